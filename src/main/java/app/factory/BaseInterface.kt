/*
 * An onCreate(context) hook that implementers may override; by default it does nothing.
 */
package app.factory

import android.content.Context

interface BaseInterface {
    fun onCreate(context: Context) {}
}
