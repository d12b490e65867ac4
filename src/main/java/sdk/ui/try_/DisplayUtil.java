package sdk.ui.try_;

import android.content.Context;

public class DisplayUtil {
    /**
     * dp to px at the screen density, rounded.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
