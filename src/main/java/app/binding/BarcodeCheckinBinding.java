/*
 * Wraps the inflated barcode check-in layout in an object with typed references to its title,
 * description and close views. inflate creates the layout with the given parent and hands the new
 * root to bind. bind looks up each child by ID and either builds the binding or throws naming the
 * view it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.fijisportclub.R;
import com.solnotor.sdk.theme.widget.SolnotorFrameLayout;
import com.solnotor.sdk.theme.widget.SolnotorImageView;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

/**
 * Binding for the barcode check-in fragment under a SolnotorFrameLayout root. Only the
 * three-argument inflate exists, so callers always supply a parent argument.
 */
public final class BarcodeCheckinBinding implements ViewBinding {
    /**
     * Filled from the ID btnBarcodeCardCloseView, whose name differs from this field's, so search
     * the layout by that ID.
     */
    public final SolnotorImageView closeButton;
    public final SolnotorTextView barcodeCardDescription;
    public final SolnotorTextView barcodeCardTitle;
    private final SolnotorFrameLayout rootView;

    private BarcodeCheckinBinding(SolnotorFrameLayout rootView, SolnotorTextView barcodeCardDescription, SolnotorTextView barcodeCardTitle, SolnotorImageView closeButton) {
        this.rootView = rootView;
        this.barcodeCardDescription = barcodeCardDescription;
        this.barcodeCardTitle = barcodeCardTitle;
        this.closeButton = closeButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public SolnotorFrameLayout getRoot() {
        return this.rootView;
    }

    public static BarcodeCheckinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the inflater returns the new layout itself rather
        // than the parent. The parent still supplies layout parameters, and the explicit addView
        // below does the attaching only when asked.
        View root = inflater.inflate(R.layout.fragment_barcode_checkin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BarcodeCheckinBinding bind(View rootView) {
        // i always holds the ID of the lookup in progress, so the exception names the view that
        // came back null. For example, a layout lacking barcodeCardTitle fails with that ID's
        // resource name, and the close view is never searched for.
        int i = R.id.barcodeCardDescription;
        SolnotorTextView barcodeCardDescription = (SolnotorTextView) ViewBindings.findChildViewById(rootView, R.id.barcodeCardDescription);
        if (barcodeCardDescription != null) {
            i = R.id.barcodeCardTitle;
            SolnotorTextView barcodeCardTitle = (SolnotorTextView) ViewBindings.findChildViewById(rootView, R.id.barcodeCardTitle);
            if (barcodeCardTitle != null) {
                i = R.id.btnBarcodeCardCloseView;
                SolnotorImageView closeButton = (SolnotorImageView) ViewBindings.findChildViewById(rootView, R.id.btnBarcodeCardCloseView);
                if (closeButton != null) {
                    // The root is cast to SolnotorFrameLayout only once all three children are
                    // found.
                    return new BarcodeCheckinBinding((SolnotorFrameLayout) rootView, barcodeCardDescription, barcodeCardTitle, closeButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
