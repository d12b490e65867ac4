/*
 * Turns the login page's window into a positioned popup when its config asks for dialog mode.
 * applyDialogTheme reads the size, offsets and bottom alignment from the config and passes them to
 * applyDialogLayout. That method edits the window's layout params and writes them back. In any
 * other mode the window is left as it is.
 */
package sdk.ui.try_;

import android.app.Activity;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.callenex.onelogin.sdk.ui.LoginPageConfig;

/**
 * 弹窗模式配置工具类
 * 负责处理 Dialog 模式下的窗口位置和大小
 */
public class DialogThemeHelper {

    /**
     * 应用弹窗模式主题配置
     * @param activity 目标 Activity
     * @param config   授权页配置对象
     */
    public static void applyDialogTheme(Activity activity, LoginPageConfig config) {
        boolean isDialog = false;
        int width = 0;
        int height = 0;
        int x = 0;
        int y = 0;
        boolean isBottom = false;

        try {
            isDialog = config.isDialogTheme();

            if (isDialog) {
                width = config.getDialogWidth();
                height = config.getDialogHeight();
                x = config.getDialogX();
                y = config.getDialogY();
                isBottom = config.isDialogBottom();
            }

            if (isDialog) {
                // 配置窗口布局参数 (尺寸 / 位置)
                applyDialogLayout(activity, width, height, x, y, isBottom);
            }

        } catch (Exception e) {
            // Errors from reading the config or changing the window are printed and not rethrown.
            e.printStackTrace();
        }
    }

    /**
     * 配置 Dialog 的布局参数 (宽、高、位置)
     */
    private static void applyDialogLayout(Activity activity, int width, int height, int x, int y, boolean isBottom) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        // 设置宽度 (dp -> px，仅在大于0时设置)
        if (width > 0) {
            params.width = DisplayUtil.dpToPx(activity, width);
        }

        // 设置高度
        if (height > 0) {
            params.height = DisplayUtil.dpToPx(activity, height);
        }

        // 设置水平偏移
        params.x = x;

        // 设置垂直位置
        if (isBottom) {
            // 底部对齐
            params.gravity = Gravity.BOTTOM;
        } else {
            // 设置垂直偏移
            params.y = y;
        }

        // The params object is edited in place and only reaches the window through this call. x
        // and y are set as given, without the dp-to-pixel conversion that width and height get.
        window.setAttributes(params);
    }
}
