// Stand-in for androidx.databinding.adapters.ViewBindingAdapter (android:background, android:onClick + clickable).
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {
    /**
     * Lacks the library's setBackgroundDrawable fallback for old Android.
     */
    public static void setBackground(View view, Drawable drawable) { view.setBackground(drawable); }

    public static void setOnClick(View view, View.OnClickListener clickListener, boolean clickable) {
        view.setOnClickListener(clickListener);
        view.setClickable(clickable);
    }
}
