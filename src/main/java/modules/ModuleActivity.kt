package modules

import app.home.BaseActivity

/** Base of the results module's screens: the app's BaseActivity (toolbar tint, fragments, errors). */
open class ModuleActivity : BaseActivity()
