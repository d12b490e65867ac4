/*
 * Stand-in for LikeQQCropView (com.github.cropbitmap, a JitPack-only library not served here): shows the
 * picture scaled to the given width behind a square frame in the middle of the view; dragging moves the
 * picture under the frame, and clip() returns the part of the picture inside the frame.
 */
package com.github.cropbitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileDescriptor;

public class LikeQQCropView extends View {
    private Bitmap bitmap;
    private float left, top, lastX, lastY;
    private final Paint mask = new Paint(), frame = new Paint();

    public LikeQQCropView(Context context) { this(context, null); }

    public LikeQQCropView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public LikeQQCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mask.setColor(0x99000000);
        frame.setColor(Color.WHITE);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Decodes the picture and scales it to the given width (keeping its aspect ratio). */
    public void setBitmapForWidth(FileDescriptor fd, BitmapFactory.Options options, int width) {
        Bitmap source = BitmapFactory.decodeFileDescriptor(fd, null, options);
        if (source == null) return;
        int height = Math.max(1, Math.round(source.getHeight() * (float) width / source.getWidth()));
        bitmap = Bitmap.createScaledBitmap(source, width, height, true);
        left = Float.NaN;
        invalidate();
    }

    /** The frame: a square as large as the picture and the view allow, centred in the view. */
    private RectF frame() {
        float w = getWidth() > 0 ? getWidth() : bitmap.getWidth();
        float h = getHeight() > 0 ? getHeight() : bitmap.getHeight();
        float side = Math.min(Math.min(w, h), Math.min(bitmap.getWidth(), bitmap.getHeight()));
        return new RectF((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
    }

    /** Keeps the frame inside the picture; a new picture starts centred. */
    private void place() {
        RectF f = frame();
        if (Float.isNaN(left)) {
            left = f.centerX() - bitmap.getWidth() / 2f;
            top = f.centerY() - bitmap.getHeight() / 2f;
        }
        left = Math.min(f.left, Math.max(f.right - bitmap.getWidth(), left));
        top = Math.min(f.top, Math.max(f.bottom - bitmap.getHeight(), top));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        place();
        canvas.drawBitmap(bitmap, left, top, null);
        RectF f = frame();
        canvas.drawRect(0, 0, getWidth(), f.top, mask);
        canvas.drawRect(0, f.bottom, getWidth(), getHeight(), mask);
        canvas.drawRect(0, f.top, f.left, f.bottom, mask);
        canvas.drawRect(f.right, f.top, getWidth(), f.bottom, mask);
        canvas.drawRect(f, frame);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            left += event.getX() - lastX;
            top += event.getY() - lastY;
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    /** The part of the picture inside the frame. */
    public Bitmap clip() {
        place();
        RectF f = frame();
        int side = Math.round(f.width());
        int x = Math.max(0, Math.min(bitmap.getWidth() - side, Math.round(f.left - left)));
        int y = Math.max(0, Math.min(bitmap.getHeight() - side, Math.round(f.top - top)));
        return Bitmap.createBitmap(bitmap, x, y, side, side);
    }
}
