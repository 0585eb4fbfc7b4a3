/*
 * Converts dp values to pixels and supplies DisplayMetrics for a context. getDisplayMetrics2 takes
 * the metrics from the update manager's config privacyFieldProvider when one is set, and from the
 * context's resources otherwise. dpToPx does not go through that provider; it uses the static
 * system density instead.
 */
package com.weltetia.aura.sdk.update.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.weltetia.aura.sdk.update.AuraUpdateManager;

public class DisplayUtil {
    /**
     * 获取DisplayMetrics，优先使用privacyFieldProvider
     */
    public static DisplayMetrics getDisplayMetrics2(Context context) {
        if (AuraUpdateManager.getInstance().config.privacyFieldProvider != null) {
            return AuraUpdateManager.getInstance().config.privacyFieldProvider.getDisplayMetrics(context);
        } else {
            return context.getResources().getDisplayMetrics();
        }
    }

    /**
     * Read from the system resources once, when the class is initialized, and not refreshed
     * afterwards. Any code can overwrite it because it is public and not final.
     */
    public static float density = Resources.getSystem().getDisplayMetrics().density;
    /**
     * dp转px
     */
    public static int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds to nearest, e.g. 0.7 dp × 2 = 1.4, plus 0.5 = 1.9,
        // giving 1.
        return (int) (dp * density + 0.5f);
    }
}
