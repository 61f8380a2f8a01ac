package app.player;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.graphics.ColorUtils;

import com.squareup.picasso.Callback;

/**
 * Picasso callback that reads how bright the image loaded into the view is and reports it once
 * through onPaletteResolved. When the image fails or cannot be read, defaultLight is reported.
 */
public abstract class ImageViewCallback implements Callback {
    private final ImageView imageView;
    private final boolean defaultLight;

    public ImageViewCallback(ImageView imageView, boolean defaultLight) {
        this.imageView = imageView;
        this.defaultLight = defaultLight;
    }

    /** isLight: the image is bright on average, so dark content reads on it. */
    public abstract void onPaletteResolved(boolean isLight);

    @Override
    public void onSuccess() {
        Drawable drawable = imageView.getDrawable();
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
            onPaletteResolved(defaultLight);
            return;
        }
        onPaletteResolved(isLight(((BitmapDrawable) drawable).getBitmap()));
    }

    @Override
    public void onError() {
        onPaletteResolved(defaultLight);
    }

    /** Average luminance over a grid of up to 16 x 16 sampled pixels, light above one half. */
    static boolean isLight(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if (w == 0 || h == 0) return false;
        int stepX = Math.max(1, w / 16), stepY = Math.max(1, h / 16);
        double sum = 0;
        int count = 0;
        for (int y = 0; y < h; y += stepY) {
            for (int x = 0; x < w; x += stepX) {
                int pixel = bitmap.getPixel(x, y);
                sum += ColorUtils.calculateLuminance(Color.rgb(Color.red(pixel), Color.green(pixel), Color.blue(pixel)));
                count++;
            }
        }
        return sum / count > 0.5;
    }
}
