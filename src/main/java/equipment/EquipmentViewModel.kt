package equipment

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.solnotor.mywellness.fijisportclub.R
import config.Constants
import local.CmsLocalDataSource
import model.Equipment
import app.player.PlayerLibraryInfo
import remote.CmsRemoteDataSource
import repository.CmsRepository
import resource.Resource
import java.util.Date

class EquipmentViewModel : ViewModel() {
    private var repository: CmsRepository? = null
    /**
     * Builds the repository once per ViewModel. Later calls keep it. The application context keeps
     * the data sources from holding an Activity.
     */
    fun init(context: Context) {
        if (repository == null) {
            val content = CmsRemoteDataSource(context.applicationContext, PlayerLibraryInfo)
            val local = CmsLocalDataSource(context.applicationContext)
            repository = CmsRepository(content, local)
        }
    }

    /**
     * Call init first: a null repository throws here. Constants.discipline must also be set, or
     * the !! throws.
     */
    fun fetchEquipment(context: Context, forceFetch: Boolean): LiveData<Resource<List<Equipment>>> {
        val discipline = Constants.discipline
        val facilityUrl = context.getString(R.string.mywellness_facility_url)
        return repository!!.getEquipment(discipline!!, facilityUrl, forceFetch)
    }

    /**
     * Also needs init to have run first.
     */
    fun getLastUpdated(): LiveData<Resource<Date>> {
        return repository!!.getLastUpdateDate()
    }
}
