package app.task

import android.content.Context
import android.os.Bundle

/** A named piece of work run off the main thread: arguments in, results out, both as bundles. */
abstract class BackgroundOperation {
    abstract fun run(context: Context, bundle: Bundle): Bundle
}
