/*
 * An image view that holds a linear-interpolated animation and starts or stops it through
 * runnables. The runnables are posted to a Handler on the main looper, so startAnimation and
 * stopAnimation may be called from any thread.
 */
package com.callenex.onelogin.sdk.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import sdk.ui.try_.HideLoadingRunnable;
import sdk.ui.try_.ShowLoadingRunnable;

/**
 * An image view that plays the callenex_anim_loading animation. The animation is looked up by name
 * at runtime, so the app must ship that anim resource.
 */
public class LoadingView extends AppCompatImageView {
    public Animation mAnimation = null;
    private LinearInterpolator mLinearInterpolator = null;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread calls
     * start or stop.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    public LoadingView(Context context) {
        super(context);
        initView(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * All three constructors call this, so the animation is set before any start call. If the
     * resource is missing, getIdentifier returns 0 and loadAnimation throws
     * Resources.NotFoundException.
     */
    private void initView(Context context) {
        //通过代码方式加载名为submail_anim_loading的动画文件
        mAnimation = AnimationUtils.loadAnimation(context, context.getResources().getIdentifier("callenex_anim_loading", "anim", context.getPackageName()));

        //线性渐变
        mLinearInterpolator = new LinearInterpolator();
        mAnimation.setInterpolator(mLinearInterpolator);
    }

    //启动动画的方法
    public void startAnimation() {
        try {
            // Posting means the runnable runs later on the UI thread, after this call has
            // returned.
            uiHandler.post(new ShowLoadingRunnable(this));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //停止动画的方法
    public void stopAnimation() {
        try {
            uiHandler.post(new HideLoadingRunnable(this));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
