// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (android:text setter).
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /** Sets the text unless it is unchanged (null counts as empty; spanned text must be equal). */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) return;
        if (text != null && (text instanceof Spanned ? text.equals(old) : TextUtils.equals(text, old))) return;
        view.setText(text);
    }
}
