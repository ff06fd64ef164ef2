package com.android.melvodor.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Size;

/**
 * Screen measures: dp to pixels and the display size.
 */
public class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static Size getDisplaySizeInPx() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return new Size(metrics.widthPixels, metrics.heightPixels);
    }
}
