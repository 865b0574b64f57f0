/*
 * Keeps the signature in an off-screen bitmap that onSizeChanged creates and onDraw copies to the
 * screen. onTouchEvent turns each touch point into a line segment whose width falls toward
 * minWidth as the finger speeds up. drawSegment paints that segment and grows bounds, the box
 * around all strokes since the last clear. save writes the whole bitmap, or just bounds plus a
 * margin, as a PNG. Until the view has a size, touches are ignored and save throws.
 */
package com.garretec.handwrite.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garretec.handwrite.R;

import java.io.FileOutputStream;
import java.io.IOException;

// 手写签名板：画出触摸的笔迹，手指移动越快笔画越细(paintMinWidth 到 paintMaxWidth 之间)，可保存为 PNG
public class HandWriteView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Width at rest and at the start of each stroke; the default 6dp is 12px at density 2.
     */
    private final float maxWidth;
    /**
     * Width at high speed; the default is 2dp.
     */
    private final float minWidth;
    private Bitmap bitmap;
    private Canvas canvas;
    /**
     * Union of the dirty boxes of all segments; it only has meaning while sign is true.
     */
    private final Rect bounds = new Rect();
    /**
     * True once anything has been drawn since construction or the last clear; it decides whether
     * bounds is reset or extended.
     */
    private boolean sign;
    /**
     * The previous point, width and event time, which a MOVE needs in order to draw on from the
     * last point and to work out speed.
     */
    private float lastX;
    private float lastY;
    private float lastWidth;
    private long lastTime;

    public HandWriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HandWriteView);
        paint.setColor(a.getColor(R.styleable.HandWriteView_paintColor, Color.BLACK));
        maxWidth = a.getDimension(R.styleable.HandWriteView_paintMaxWidth, 6 * density);
        minWidth = a.getDimension(R.styleable.HandWriteView_paintMinWidth, 2 * density);
        a.recycle();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Bitmap old = bitmap;
        // Size is at least 1x1 because createBitmap rejects zero. Strokes already drawn are copied
        // to the top-left of the new bitmap, clipped if it is smaller.
        bitmap = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        if (old != null) canvas.drawBitmap(old, 0, 0, null);
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        if (bitmap != null) c.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before the first size change there is no canvas, so the gesture is not consumed.
        if (canvas == null) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture while the user signs.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastWidth = maxWidth;
                // A zero-length line with a round cap leaves a dot of the full width.
                drawSegment(x, y, x, y, lastWidth);
                break;
            case MotionEvent.ACTION_MOVE:
                float distance = (float) Math.hypot(x - lastX, y - lastY);
                // Speed is in pixels per millisecond; the divisor is at least 1, so two events
                // with the same time do not divide by zero.
                float speed = distance / Math.max(1, event.getEventTime() - lastTime);
                // Width drops linearly with speed and bottoms out at 3 px/ms. Example: max 12, min
                // 4 and speed 1.5 give 12 - 1.5*8/3 = 8.
                float target = Math.max(minWidth, maxWidth - speed * (maxWidth - minWidth) / 3);
                // Smoothing: moving from 12 toward 8 gives 12*0.7 + 8*0.3 = 10.8, so the width
                // changes gradually.
                lastWidth = lastWidth * 0.7f + target * 0.3f;
                drawSegment(lastX, lastY, x, y, lastWidth);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP and CANCEL return before the last point is stored, since the next gesture
                // starts again with DOWN.
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        lastX = x;
        lastY = y;
        lastTime = event.getEventTime();
        return true;
    }

    private void drawSegment(float x0, float y0, float x1, float y1, float width) {
        paint.setStrokeWidth(width);
        canvas.drawLine(x0, y0, x1, y1, paint);
        // Half the stroke width rounded up, e.g. width 5 gives 3, so the round caps stay inside
        // the box.
        int r = (int) Math.ceil(width / 2);
        Rect segment = new Rect((int) Math.min(x0, x1) - r, (int) Math.min(y0, y1) - r,
                (int) Math.max(x0, x1) + r, (int) Math.max(y0, y1) + r);
        // The first segment after a clear replaces bounds, so the box of an old signature is not
        // merged in.
        if (sign) {
            bounds.union(segment);
        } else {
            bounds.set(segment);
        }
        sign = true;
        invalidate();
    }

    public void clear() {
        if (bitmap != null) bitmap.eraseColor(Color.TRANSPARENT);
        // Resetting sign makes save keep the full bitmap and makes the next stroke start bounds
        // afresh.
        sign = false;
        invalidate();
    }

    public boolean isSign() {
        return sign;
    }

    /**
     * Writes the signature to path as a PNG; with clearBlank it is cropped to the strokes plus a
     * margin of blank pixels.
     */
    public void save(String path, boolean clearBlank, int blank, boolean isEncrypt) throws IOException {
        if (bitmap == null) throw new IOException("the view has no size yet");
        Bitmap out = bitmap;
        // With no strokes, or with clearBlank false, the whole bitmap is written.
        if (clearBlank && sign) {
            Rect crop = new Rect(bounds);
            // A negative inset grows the box by blank on every side: bounds (100,50,300,120) with
            // blank 10 becomes (90,40,310,130), a 220x90 PNG once clipped to the view.
            crop.inset(-blank, -blank);
            if (!crop.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) throw new IOException("nothing drawn in the view");
            out = Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
        }
        FileOutputStream stream = new FileOutputStream(path);
        try {
            // PNG is lossless, so the quality value has no effect; the stream is closed in finally
            // even if writing fails.
            out.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } finally {
            stream.close();
        }
    }
}
