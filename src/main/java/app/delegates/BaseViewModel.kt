package app.delegates

import android.content.Context
import androidx.lifecycle.ViewModel
import app.integration.IntegrationRepository

/** Base of the app's view models (AndroidX ViewModel); the repositories they share belong here. */
open class BaseViewModel : ViewModel() {
    fun obtainIntegrationRepository(context: Context) = IntegrationRepository(context)
}
