package unnamed;

import android.content.Context;

/**
 * Converts dp to px using the screen density.
 */
public final class DensityUtils {

    public static int dpToPx(Context context, double dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5);
    }



}
