/*
 * Styles an activity's status bar on API 21 and above, and does nothing on older versions.
 * setFullScreen hides the bar. applyStatusBarStyle paints the bar with the stored colour resource
 * and chooses dark or light icons.
 */
package sdk.ui.try_;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarHelper {
    private Activity activity;
    private int colorResId;
    private boolean darkText;

    // 构造函数：统一管理状态栏配置
    public StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public StatusBarHelper(Activity activity, int colorResId, boolean darkText) {
        this.activity = activity;
        this.colorResId = colorResId;
        this.darkText = darkText;
    }

    // 沉浸式全屏设置
    public void setFullScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        }
    }

    // 状态栏样式应用
    public void applyStatusBarStyle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // Translucent status must be cleared and system-bar background drawing enabled, or
            // setStatusBarColor has no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(colorResId));

            // 设置深色文字
            if (darkText) {
                // setSystemUiVisibility replaces all UI flags rather than adding one, so either
                // branch also clears any flags set earlier. The light-bar flag takes effect only
                // from API 23.
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                );
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(0);
            }
        }
    }
}
