package app.delegates

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Fragment property delegates for values that live as long as the fragment's view (bindings, adapters). */
object ViewBindingDelegates {

    /** A nullable value dropped when the fragment's view is destroyed. */
    @JvmStatic
    fun <T> viewBinding(fragment: Fragment): ReadWriteProperty<Fragment, T?> = object : ReadWriteProperty<Fragment, T?>, DefaultLifecycleObserver {
        private var value: T? = null
        override fun getValue(thisRef: Fragment, property: KProperty<*>): T? = value
        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
            this.value = value
            if (value != null) fragment.viewLifecycleOwner.lifecycle.addObserver(this)
        }
        override fun onDestroy(owner: LifecycleOwner) { value = null; owner.lifecycle.removeObserver(this) }
    }

    /** Same as [viewBinding]: a value of [fragment] cleared with its view. */
    @JvmStatic
    fun <T, F : Fragment> autoCleared(fragment: F): ReadWriteProperty<Fragment, T?> = viewBinding(fragment)
}
