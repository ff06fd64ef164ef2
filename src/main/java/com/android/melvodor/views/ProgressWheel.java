package com.android.melvodor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular progress view: a rim with an arc of the given number of degrees (0-360) and a text in
 * the middle.
 */
public class ProgressWheel extends View {

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBounds = new RectF();

    private int progress = 0;
    private String text = "";

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(4 * density);
        rimPaint.setColor(Color.parseColor("#DDDDDD"));
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(4 * density);
        barPaint.setColor(Color.parseColor("#2E7D32"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
    }

    /**
     * @param degrees sweep of the arc, 0 to 360
     */
    public synchronized void setProgress(int degrees) {
        progress = degrees;
        postInvalidate();
    }

    /**
     * @param degrees  sweep of the arc, 0 to 360
     * @param fraction the same progress as a share of 1; it picks the colour of the arc
     */
    public void setProgress(int degrees, double fraction) {
        if (fraction < 0.34) {
            barPaint.setColor(Color.parseColor("#C62828"));
        } else if (fraction < 0.67) {
            barPaint.setColor(Color.parseColor("#EF8F00"));
        } else {
            barPaint.setColor(Color.parseColor("#2E7D32"));
        }
        setProgress(degrees);
    }

    public synchronized void setText(String text) {
        this.text = text == null ? "" : text;
        postInvalidate();
    }

    public synchronized void resetCount() {
        progress = 0;
        text = "0%";
        postInvalidate();
    }

    /**
     * Advances the arc by one degree; it may be called from a background thread.
     */
    public synchronized void incrementProgress() {
        progress++;
        if (progress > 360) {
            progress = 0;
        }
        text = Math.round(progress * 100 / 360f) + "%";
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int sweep;
        String label;
        synchronized (this) {
            sweep = progress;
            label = text;
        }
        float inset = rimPaint.getStrokeWidth();
        circleBounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(circleBounds, 360, 360, false, rimPaint);
        canvas.drawArc(circleBounds, -90, sweep, false, barPaint);
        float textY = circleBounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(label, circleBounds.centerX(), textY, textPaint);
    }
}
