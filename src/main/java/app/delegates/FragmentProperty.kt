/*
 * Holds a nullable value for a fragment and clears it in the fragment's onDestroy. The delegate
 * observes the fragment's lifecycle only while it holds a value, and it stops observing once
 * cleared.
 */
package app.delegates

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A fragment-held value, dropped when the fragment is destroyed. */
fun <T> Fragment.fragmentProperty(): ReadWriteProperty<Fragment, T?> = object : ReadWriteProperty<Fragment, T?>, DefaultLifecycleObserver {
    private var value: T? = null
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? = value
    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        // The observer is added only when going from null to non-null, so setting values in a row
        // registers it once.
        if (this.value == null && value != null) thisRef.lifecycle.addObserver(this)
        this.value = value
    }
    override fun onDestroy(owner: LifecycleOwner) { value = null; owner.lifecycle.removeObserver(this) }
}
