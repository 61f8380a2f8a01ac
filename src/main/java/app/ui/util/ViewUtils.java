/*
 * Static helpers for view animation, drawable tinting, colour arithmetic, dp conversion,
 * visibility and text styling. None of them keeps state; each acts only on the view, drawable or
 * colour passed in. The tint helpers all go through tintDrawable, and both entry animations first
 * force alpha to 0.
 */
package app.ui.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;

import com.solnotor.mywellness.fijisportclub.R;

public class ViewUtils {
    public static void fadeIn(View view, long duration, long startDelay) {
        // Forcing alpha to 0 first makes the animation start from invisible whatever the view's
        // current alpha, so the start value read on the next line is always 0.
        view.setAlpha(0.0f);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), 1.0f);
        animator.setDuration(duration);
        AnimatorSet animSet = new AnimatorSet();
        // The decelerating curve and the delay are set on the set, which applies them to its
        // single alpha animator.
        animSet.setInterpolator(new DecelerateInterpolator());
        animSet.setStartDelay(startDelay);
        animSet.playTogether(animator);
        animSet.start();
    }

    public static void popIn(View view, long duration) {
        view.setAlpha(0.0f);
        // Scale runs from 0 to 1 with an overshoot curve, so the view briefly grows past full size
        // before settling, while alpha rises linearly.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 0.0f, 1.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 0.0f, 1.0f);
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), 1.0f);
        animatorX.setDuration(duration);
        animatorX.setInterpolator(new OvershootInterpolator());
        animatorY.setDuration(duration);
        animatorY.setInterpolator(new OvershootInterpolator());
        animatorAlpha.setDuration(duration);
        animatorAlpha.setInterpolator(new LinearInterpolator());
        AnimatorSet animSet = new AnimatorSet();
        // The delay is fixed at 200 ms whatever duration is passed.
        animSet.setStartDelay(200L);
        animSet.playTogether(animatorX, animatorY, animatorAlpha);
        animSet.start();
    }

    public static LinearLayout createVerticalLayout(Context context, int width, int height) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        // 1 is LinearLayout.VERTICAL.
        linearLayout.setOrientation(1);
        return linearLayout;
    }

    public static Drawable getTintedDrawable(Context context, int drawableRes, int color) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        return tintDrawable(drawable, color);
    }

    public static Drawable getTintedBackIcon(Context context, int color) {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_back_dark);
        return tintDrawable(drawable, color);
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        Drawable wrapDrawable = DrawableCompat.wrap(drawable);
        // mutate gives the wrapped drawable its own state, so tinting it does not recolour other
        // drawables loaded from the same resource.
        wrapDrawable.mutate();
        DrawableCompat.setTint(wrapDrawable, color);
        return wrapDrawable;
    }

    public static boolean isColorDark(int color) {
        // Luminance runs from 0 for black to 1 for white, and anything below the midpoint counts
        // as dark; pure red, at about 0.21, is dark.
        return ColorUtils.calculateLuminance(color) < 0.5d;
    }

    public static int withAlpha(int color, float alpha) {
        // Scales the existing alpha instead of replacing it. An opaque colour (255) with alpha 0.5
        // gets round(127.5) = 128, while red, green and blue are kept unchanged.
        int newA = Math.round(Color.alpha(color) * alpha);
        int R2 = Color.red(color);
        int G2 = Color.green(color);
        int B2 = Color.blue(color);
        return Color.argb(newA, R2, G2, B2);
    }

    public static void tintMenuItemIcon(MenuItem item, int color) {
        Drawable icon = item.getIcon();
        // The tinted wrapper replaces the original icon on the item.
        Drawable tintedIcon = tintDrawable(icon, color);
        item.setIcon(tintedIcon);
    }

    /** Shows the indicator view while checked and hides it otherwise. */
    public static void setChecked(View indicator, boolean checked) {
        indicator.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    public static int getColor(View view, int colorRes) {
        return ContextCompat.getColor(view.getContext(), colorRes);
    }

    public static int getDimensionPx(View view, int dimenRes) {
        // Resolves the dimension to whole pixels for the current density.
        return view.getResources().getDimensionPixelSize(dimenRes);
    }

    public static int dpToPx(View view, int dp) {
        // Rounds to the nearest pixel; for example, 16 dp at density 2.75 gives 44 px.
        return Math.round(dp * view.getResources().getDisplayMetrics().density);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void setVisible(View view, boolean visible) {
        // GONE, as in hide, removes the view from layout rather than leaving an empty space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    /** The app's default button text: standard size, bold, as written. */
    public static void applyDefaultStyle(android.widget.TextView view) {
        view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 15);
        // Derives a bold typeface from the current one, keeping its family.
        view.setTypeface(android.graphics.Typeface.create(view.getTypeface(), android.graphics.Typeface.BOLD));
        view.setAllCaps(false);
    }
}
