package com.mellalia.basiclibrary.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: 竖直显示五项，中间一项为选中；拖动后停在最近的一项并回调 OnWheelChangedListener。
 */
public class WheelView extends View {
    public interface OnWheelChangedListener {
        void onChanged(WheelView view, int oldIndex, int newIndex);
    }

    private static final int VISIBLE_ITEMS = 5;
    private final List<CharSequence> entries = new ArrayList<>();
    private int currentIndex;
    private float offset;
    private float downY;
    private int downIndex;
    private OnWheelChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
    }

    public List<? extends CharSequence> getEntries() {
        return entries;
    }

    public void setEntries(List<? extends CharSequence> list) {
        entries.clear();
        if (list != null) entries.addAll(list);
        if (currentIndex >= entries.size()) currentIndex = Math.max(0, entries.size() - 1);
        invalidate();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int index) {
        if (entries.isEmpty()) return;
        currentIndex = Math.max(0, Math.min(index, entries.size() - 1));
        offset = 0;
        invalidate();
    }

    public CharSequence getCurrentItem() {
        return entries.isEmpty() ? "" : entries.get(currentIndex);
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        return paint.getTextSize() * 2.5f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float ih = itemHeight();
        float center = getHeight() / 2f;
        canvas.drawLine(0, center - ih / 2, getWidth(), center - ih / 2, linePaint);
        canvas.drawLine(0, center + ih / 2, getWidth(), center + ih / 2, linePaint);
        for (int i = 0; i < entries.size(); i++) {
            float y = center + (i - currentIndex) * ih + offset;
            if (y < -ih || y > getHeight() + ih) continue;
            boolean selected = Math.abs(y - center) < ih / 2;
            paint.setColor(selected ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            canvas.drawText(entries.get(i).toString(), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downIndex = currentIndex;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int steps = Math.round((event.getY() - downY) / itemHeight());
                select(downIndex - steps);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void select(int index) {
        int old = currentIndex;
        setCurrentIndex(index);
        if (old != currentIndex && listener != null) listener.onChanged(this, old, currentIndex);
    }
}
