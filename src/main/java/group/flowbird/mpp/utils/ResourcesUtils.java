/*
 * Converts between density-independent and physical pixels with the context's display density,
 * adding 0.5 before truncation to round to the nearest integer; a null context gives 0.
 */
package group.flowbird.mpp.utils;

import android.content.Context;

public class ResourcesUtils {

    private ResourcesUtils() {
        throw new UnsupportedOperationException("This is an utility class that should not be instantiated.");
    }

    public static int dpToPx(Context context, int value){
        if (context != null) {
            // Example: density 2.75 and 10 dp give 27.5 + 0.5 = 28 px.
            return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
        }
        return 0;
    }

    public static int dpToPx(Context context, float value){
        return dpToPx(context, Math.round(value));
    }

    public static int pxToDp(Context context, int value) {
        if (context != null) {
            return (int) ((float) value / context.getResources().getDisplayMetrics().density + 0.5f);
        }
        return 0;
    }
}
