package app.asyncop

import android.content.Context
import android.os.Bundle
import app.task.BackgroundOperation

/** Background operations by name; [execute] runs one on the calling thread (call it off the main thread). */
class AsyncOpManager private constructor(private val context: Context) {
    private val ops = mutableMapOf<String, Class<out BackgroundOperation>>()

    fun register(name: String, op: Class<out BackgroundOperation>) {
        ops[name] = op
    }

    /** The operation registered under [name], or null. */
    fun find(name: String): Class<out BackgroundOperation>? = ops[name]

    fun execute(name: String, bundle: Bundle): Bundle =
        (ops[name] ?: throw IllegalArgumentException("No operation $name")).getDeclaredConstructor().newInstance().run(context, bundle)

    companion object {
        @Volatile private var instance: AsyncOpManager? = null

        @JvmStatic
        fun getInstance(context: Context): AsyncOpManager =
            instance ?: synchronized(this) { instance ?: AsyncOpManager(context.applicationContext).also { instance = it } }
    }
}
