/*
 * Rewrites the user-facing message of a failed barcode request and passes every other result
 * through untouched; the same Resource instance is mutated and returned, not copied.
 */
package app.barcode

import android.content.Context
import resource.Resource
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.arch.core.Status
import retrofit2.HttpException

private class BarcodeErrorMapper(
    private val context: Context
) : (Resource<Unit>) -> Resource<Unit> {

    /**
     * Only ERROR results are changed: an HttpException with code 409 gets its own text, while any
     * other HTTP code or any non-HTTP error gets the generic barcode error text.
     */
    override fun invoke(it: Resource<Unit>): Resource<Unit> {
        val context = this.context
        when (it.status) {
            Status.ERROR -> {
                it.message = when (it.error) {
                    is HttpException -> {
                        when ((it.error as HttpException).code()) {
                            409 -> {
                                context.getString(R.string.barcode_input_error_409_description)
                            }
                            else -> {
                                context.getString(R.string.barcode_input_error_description)
                            }
                        }
                    }
                    else -> context.getString(R.string.barcode_input_error_description)
                }
            }
            else -> {}
        }
        // Returned even when nothing changed, so the function can sit in a map chain.
        return it
    }
}
