/*
 * Builds a DescriptionView bound to this aspiration, with equal padding on all four sides taken
 * from the element_spacing dimension.
 */
package app.aspirations

import android.content.Context
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.aspirations.model.Aspiration
import com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.aspirations.DescriptionView

fun Aspiration.createAspirationView(context: Context): DescriptionView {
    val topDescriptionView = DescriptionView(context)
    topDescriptionView.aspiration = this
    // getDimension yields pixels as a float; toInt truncates it.
    context.resources.getDimension(R.dimen.element_spacing).toInt().let {
        topDescriptionView.setPadding(it, it, it, it)
    }
    return topDescriptionView
}
