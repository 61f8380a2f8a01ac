// Stand-in for androidx.databinding.adapters.Converters (color int to Drawable conversion).
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {
    public static ColorDrawable convertColorToDrawable(int color) { return new ColorDrawable(color); }
}
