/*
 * Wraps showing a LoadingView as a Runnable: the view becomes visible and restarts its own
 * mAnimation.
 */
package sdk.ui.try_;

import android.view.View;

import com.callenex.onelogin.sdk.ui.LoadingView;

public class ShowLoadingRunnable implements Runnable{
    private LoadingView view;

    public ShowLoadingRunnable(LoadingView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.VISIBLE);
        view.startAnimation(view.mAnimation);
    }
}
