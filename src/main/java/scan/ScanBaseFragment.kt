package scan

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.v2.features.scan.ScanViewModel

/** A scan page of the scan screen: shares the screen's [ScanViewModel] and pauses/resumes its scanning. */
abstract class ScanBaseFragment : Fragment() {
    var viewModel: ScanViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity())[ScanViewModel::class.java]
    }

    abstract fun resumeScanning()
    abstract fun pauseScanning()
}
