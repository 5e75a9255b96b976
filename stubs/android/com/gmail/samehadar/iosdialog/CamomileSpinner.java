/*
 * Stand-in for the iOS-style spinner library (com.gmail.samehadar.iosdialog), which no registry
 * serves: a plain view that draws an arc and turns it while started.
 */
package com.gmail.samehadar.iosdialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CamomileSpinner extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private boolean running;
    private boolean clockwise = true;
    private float angle;
    private long frameMillis = 16;

    public CamomileSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.GRAY);
    }

    public void start() {
        running = true;
        invalidate();
    }

    public void stop() {
        running = false;
    }

    /** Sets the arc colour, the time one frame of the turn takes, and the turning direction. */
    public void recreateWithParams(Context context, int color, int frameMillis, boolean clockwise) {
        paint.setColor(color);
        this.frameMillis = frameMillis;
        this.clockwise = clockwise;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, angle, 270, false, paint);
        if (running && getVisibility() == VISIBLE) {
            angle = (angle + (clockwise ? 12 : -12)) % 360;
            postInvalidateDelayed(frameMillis);
        }
    }
}
