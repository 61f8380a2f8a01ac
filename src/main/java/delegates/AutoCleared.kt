package delegates

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A nullable property of a screen that is set back to null when the screen is destroyed (adapters, bindings). */
fun <T> autoCleared(): ReadWriteProperty<LifecycleOwner, T?> = object : ReadWriteProperty<LifecycleOwner, T?>, DefaultLifecycleObserver {
    private var value: T? = null
    private var owner: LifecycleOwner? = null

    override fun getValue(thisRef: LifecycleOwner, property: KProperty<*>): T? = value

    override fun setValue(thisRef: LifecycleOwner, property: KProperty<*>, value: T?) {
        if (owner == null) { owner = thisRef; thisRef.lifecycle.addObserver(this) }
        this.value = value
    }

    override fun onDestroy(owner: LifecycleOwner) {
        value = null
        owner.lifecycle.removeObserver(this)
        this.owner = null
    }
}

/** The non-null form for [owner]'s own properties: read before it is set, or after [owner] is destroyed, it throws. */
fun <T : Any> autoCleared(@Suppress("UNUSED_PARAMETER") owner: LifecycleOwner): ReadWriteProperty<LifecycleOwner, T> = object : ReadWriteProperty<LifecycleOwner, T> {
    private val cleared = autoCleared<T>()

    override fun getValue(thisRef: LifecycleOwner, property: KProperty<*>): T =
        cleared.getValue(thisRef, property) ?: throw IllegalStateException("${property.name} is not set")

    override fun setValue(thisRef: LifecycleOwner, property: KProperty<*>, value: T) = cleared.setValue(thisRef, property, value)
}
