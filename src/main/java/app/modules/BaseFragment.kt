package app.modules

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/** Base of the results module's fragments: a plain Fragment, optionally with its content layout. */
open class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId)
