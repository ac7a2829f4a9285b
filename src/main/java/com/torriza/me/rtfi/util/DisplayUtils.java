package com.torriza.me.rtfi.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen measurements in pixels.
 */
public class DisplayUtils {

    /**
     * Height of the system status bar, or 0 when the system defines no such dimension.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Converts dp to whole pixels with the display density, rounding to the nearest pixel.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
