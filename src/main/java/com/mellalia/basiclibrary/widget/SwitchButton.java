/*
 * A toggle switch view that draws a rounded bar with a ringed ball on top. The ball sits at the
 * left end when unchecked and at the right end when checked, and the bar's color moves between the
 * close and open colors. The constructor reads the colors and the starting state from styled
 * attributes. onSizeChanged then works out the ball geometry from the view size, and onDraw uses
 * it. A click flips the state, runs a 200 ms slide and color blend, and notifies the listener.
 * setChecked animates later through post, while setChecked2 jumps straight to the end position.
 * The check flag, ball_x and the bar paint's color are shared by drawing and the animation
 * callbacks.
 */
package com.mellalia.basiclibrary.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.mellalia.basiclibrary.R;

@Deprecated
public class SwitchButton extends View implements View.OnClickListener {
    /**
     * Bar colors for the checked and unchecked states; they are also the two ends of every color
     * blend.
     */
    private final int openColor, closeColor;

    private Paint mBallPaint,mBallPaintRing, mBgPaint;
    private RectF mBgStrokeRectF;
    private float ball_x, ball_y;
    private float ballRadius;
    private int switchViewBgColor;
    private Boolean check;
    private final int switchViewBallColor;
    private final int ringColor;
    /**
     * Ball centers at the left and right ends. They stay zero until the first onSizeChanged, so
     * animations before layout have no real endpoints.
     */
    private float start_ball_x,end_ball_x;

    /**
     * Default size in dp, used when the parent does not demand an exact size.
     */
    private static final int DEF_W = 120;
    private static final int DEF_H = 60;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Values come from the layout attributes, then the theme, then the def_switch_view style;
        // the getColor fallbacks apply only when none of these sets an attribute.
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SwitchView, defStyleAttr, R.style.def_switch_view);
        openColor = array.getColor(R.styleable.SwitchView_switch_open_bg_color, Color.DKGRAY);
        closeColor = array.getColor(R.styleable.SwitchView_switch_close_bg_color, Color.GRAY);
        ringColor = array.getColor(R.styleable.SwitchView_switch_ball_ring_color, Color.GRAY);
        switchViewBallColor = array.getColor(R.styleable.SwitchView_switch_ball_color, Color.WHITE);
        check = array.getBoolean(R.styleable.SwitchView_switch_check, false);
        // The bar starts in the color that matches the initial state, so the first draw needs no
        // animation.
        switchViewBgColor = !check ? closeColor : openColor;
        array.recycle();
        initData();
    }

    private void initData() {
        mBallPaint = createPaint(switchViewBallColor, Paint.Style.FILL, 0);
        mBallPaintRing = createPaint(ringColor, Paint.Style.STROKE, 1);
        mBgPaint = createPaint(switchViewBgColor, Paint.Style.FILL, 0);
        // The view handles its own clicks; a caller's setOnClickListener would replace the toggle
        // behavior.
        setOnClickListener(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The ball's diameter equals the view height, so it touches the top and bottom. For a
        // 240x120 px view: radius 60, center y 60, start x 60, end x 180.
        ball_y = h / 2f;
        ballRadius = h / 2f;
        start_ball_x = h / 2f;
        end_ball_x = w - h / 2f;

        // Placing the ball from the current state here makes a state set before layout show up in
        // the right place.
        ball_x = check ? end_ball_x : start_ball_x;
        float offset = 0f;
        mBgStrokeRectF = new RectF(offset, offset, w - offset, h - offset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = widthMeasureSpec, height = heightMeasureSpec;
        // AT_MOST and UNSPECIFIED are both replaced with an exact default. At density 2.0 that is
        // 120 dp = 240 px wide and 60 dp = 120 px high. EXACTLY specs pass through unchanged.
        if (widthSpecMode == MeasureSpec.AT_MOST || widthSpecMode == MeasureSpec.UNSPECIFIED) {
            width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEF_W, getResources().getDisplayMetrics());
            width = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        if (heightSpecMode == MeasureSpec.AT_MOST || heightSpecMode == MeasureSpec.UNSPECIFIED) {
            height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEF_H, getResources().getDisplayMetrics());
            height = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawSwitchBg(canvas);
        drawSwitchBall(canvas);
    }

    /**
     * 绘制圆形
     */
    private void drawSwitchBall(Canvas canvas) {
        // The fill is drawn first, then a 1 px ring at the same radius, so the ring outlines the
        // ball's edge.
        canvas.drawCircle(ball_x, ball_y, ballRadius, mBallPaint);
        canvas.drawCircle(ball_x, ball_y, ballRadius, mBallPaintRing);
    }

    /**
     * 绘制圆角
     */
    private void drawSwitchBg(Canvas canvas) {
        // The corner radius is half the height, which makes both bar ends semicircles that line up
        // with the ball at either end.
        canvas.drawRoundRect(mBgStrokeRectF, ball_y, ball_y, mBgPaint);
    }

    private Paint createPaint(int color, Paint.Style style, int strokeWith) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStrokeWidth(strokeWith);
        p.setDither(true);
        p.setAntiAlias(true);
        p.setStyle(style);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setStrokeJoin(Paint.Join.ROUND);
        return p;
    }

    public void setChecked(Boolean check) {
        if (this.check != check) {
            // The runnable runs later on the UI thread, and check is only updated inside it, so
            // isChecked() returns the old value until it runs. This path does not notify the
            // listener. Before the first layout the ends are not known yet, so the state is set
            // without animation and onSizeChanged places the ball.
            post(() -> {
                if (!isLaidOut()) {
                    setChecked2(check);
                    return;
                }
                this.check = check;
                if (check) {
                    animate(start_ball_x, end_ball_x, closeColor, openColor);
                } else {
                    animate(end_ball_x, start_ball_x, openColor, closeColor);
                }
            });
        }
    }

    /**
     * Jumps to the final ball position and color with no animation and no listener call;
     * postInvalidate lets this be called off the UI thread.
     */
    public void setChecked2(Boolean check) {
        if (this.check != check) {
            this.check = check;
            if (check) {
                ball_x = end_ball_x;
                switchViewBgColor = openColor;
            } else {
                ball_x = start_ball_x;
                switchViewBgColor = closeColor;
            }
            mBgPaint.setColor(switchViewBgColor);
            postInvalidate();
        }
    }

    public boolean isChecked() {
        return this.check;
    }

    private OnCheckedChangeListener mOnCheckedChangeListener;

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.mOnCheckedChangeListener = onCheckedChangeListener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton switchButton, boolean isChecked);
    }

    @Override
    public void onClick(View v) {
        // The state is flipped before animating, so the listener already receives the new value.
        // The slide always starts from a fixed end, not from where the ball currently is.
        this.check = !this.check;
        if (check) {
            animate(start_ball_x, end_ball_x, closeColor, openColor);
        } else {
            animate(end_ball_x, start_ball_x, openColor, closeColor);
        }
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, check);
        }
    }

    /**
     * 动画更新
     */
    private void animate(float startBallX, float endBallX, int startBgColor, int endBgColor) {
        // The ball position and the bar color run together over the same 200 ms. ArgbEvaluator
        // blends each color channel separately. Each update sets shared state and requests a
        // redraw.
        ValueAnimator ballAnimator = ValueAnimator.ofFloat(startBallX, endBallX);
        ballAnimator.addUpdateListener(animation -> {
            ball_x = (float) animation.getAnimatedValue();
            postInvalidate();
        });
        ValueAnimator bgColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), startBgColor, endBgColor);
        bgColorAnimator.addUpdateListener(animation -> {
            switchViewBgColor = (int) animation.getAnimatedValue();
            mBgPaint.setColor(switchViewBgColor);
            postInvalidate();
        });

        AnimatorSet enimatorSet = new AnimatorSet();
        enimatorSet.playTogether(ballAnimator, bgColorAnimator);
        enimatorSet.setDuration(200);
        enimatorSet.addListener(new AnimatorListenerAdapter() {
            // The view is not clickable while the set runs, so taps during the animation do not
            // start a second, overlapping one; clicking is turned back on when the set ends.
            @Override
            public void onAnimationStart(Animator animation) {
                setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setClickable(true);
            }
        });
        enimatorSet.start();
    }

}
