// Stand-in for uCrop (com.yalantis.ucrop.UCrop): the crop screen options, kept in a Bundle.
package com.yalantis.ucrop;

import android.os.Bundle;

public class UCrop {
    /**
     * Keys here are bare names, unlike uCrop, which prefixes each Options key with its package
     * name.
     */
    public static class Options {
        private final Bundle bundle = new Bundle();
        public Bundle getOptionBundle() { return bundle; }
        public void setFreeStyleCropEnabled(boolean enabled) { bundle.putBoolean("freeStyleCrop", enabled); }
        public void withAspectRatio(float x, float y) { bundle.putFloat("aspectRatioX", x); bundle.putFloat("aspectRatioY", y); }
        public void withMaxResultSize(int width, int height) { bundle.putInt("maxSizeX", width); bundle.putInt("maxSizeY", height); }
        public void setToolbarColor(int color) { bundle.putInt("toolbarColor", color); }
        public void setStatusBarColor(int color) { bundle.putInt("statusBarColor", color); }
        public void setToolbarWidgetColor(int color) { bundle.putInt("toolbarWidgetColor", color); }
        public void setActiveControlsWidgetColor(int color) { bundle.putInt("activeControlsWidgetColor", color); }
    }
}
