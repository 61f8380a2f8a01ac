package app.delegates

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A fragment's binding (or other view-bound object, e.g. its list adapter), dropped when its view is destroyed. */
fun <T : Any> Fragment.viewBinding(): ReadWriteProperty<Fragment, T?> = object : ReadWriteProperty<Fragment, T?>, DefaultLifecycleObserver {
    private var binding: T? = null
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? = binding
    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        binding = value
        if (value != null) runCatching { thisRef.viewLifecycleOwner }.getOrNull()?.lifecycle?.addObserver(this)
    }
    override fun onDestroy(owner: LifecycleOwner) { binding = null }
}

/** The fragment's view bound with [bind] on first use (after onCreateView); bound again for a new view. */
fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> = object : ReadOnlyProperty<Fragment, T>, DefaultLifecycleObserver {
    private var binding: T? = null
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = binding ?: bind(thisRef.requireView()).also {
        binding = it
        thisRef.viewLifecycleOwner.lifecycle.addObserver(this)
    }
    override fun onDestroy(owner: LifecycleOwner) { binding = null }
}
