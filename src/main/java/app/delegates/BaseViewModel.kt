package app.delegates

import androidx.lifecycle.ViewModel

/** Base of the app's view models (AndroidX ViewModel); the repositories they share belong here. */
open class BaseViewModel : ViewModel()
