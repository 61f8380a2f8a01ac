/*
 * Each call builds a new repository on the application context and emits one success value from
 * the IO dispatcher.
 */
package logout

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import cache.LoginCache
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import config.LoginConfig
import kotlinx.coroutines.Dispatchers
import resource.Resource
import app.session.AppDataCleaner

/** The stored session as the sign-in sees it, and the local sign-out (the member's data on the phone goes with it). */
class LogoutViewModel : ViewModel() {
    private fun repository(context: Context) =
        LoginRepository(context, LoginCache(context), LoginConfig(context))

    fun getSessionState(context: Context): LiveData<Resource<LoginRepository.SessionState>> {
        // The application context keeps the coroutine from holding the caller.
        val app = context.applicationContext
        return liveData(Dispatchers.IO) { emit(Resource.success(repository(app).getSessionState())) }
    }

    fun logout(context: Context): LiveData<Resource<Boolean>> {
        val app = context.applicationContext
        return liveData(Dispatchers.IO) {
            val ended = repository(app).logout()
            // Runs whatever logout answered, and the emitted value is that answer; if logout
            // throws, nothing is wiped or emitted.
            AppDataCleaner.wipeAppData(app, true)
            emit(Resource.success(ended))
        }
    }
}
