/*
 * Wraps hiding a LoadingView as a Runnable: INVISIBLE keeps its layout space, and its running
 * animation is cleared.
 */
package sdk.ui.try_;

import android.view.View;

import com.callenex.onelogin.sdk.ui.LoadingView;

public class HideLoadingRunnable implements Runnable{
    private LoadingView view;

    public HideLoadingRunnable(LoadingView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.INVISIBLE);
        view.clearAnimation();
    }
}
