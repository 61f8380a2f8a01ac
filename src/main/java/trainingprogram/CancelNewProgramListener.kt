/*
 * Hands back a refusal from a MaterialDialog button through the LiveData passed in.
 */
package trainingprogram

import androidx.lifecycle.MutableLiveData
import com.afollestad.materialdialogs.MaterialDialog

/** The dialog's cancel button: answers false. */
class CancelNewProgramListener(private val result: MutableLiveData<Boolean>) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        // Setting value directly must happen on the main thread.
        result.value = false
    }
}
