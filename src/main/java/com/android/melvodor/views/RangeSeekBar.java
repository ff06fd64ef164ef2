package com.android.melvodor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar from 0 to the video's duration with two thumbs that pick a range of at most
 * maxRangeLength. The range starts at absoluteMin..maxRangeLength; the listener hears each change
 * when a thumb is let go. seek_min tells which thumb was moved last (true for the start thumb).
 */
public class RangeSeekBar<T extends Number> extends View {

    public static boolean seek_min = true;

    private final T absoluteMinValue;
    private final double absoluteMin, absoluteMax, maxRangeLength;
    private double selectedMin, selectedMax;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius, lineHeight, padding;
    private Boolean pressedMinThumb;
    private OnRangeSeekBarChangeListener<T> listener;

    public RangeSeekBar(T absoluteMinValue, T maxRangeLength, T absoluteMaxValue, Context context) {
        super(context);
        this.absoluteMinValue = absoluteMinValue;
        this.absoluteMin = absoluteMinValue.doubleValue();
        this.absoluteMax = Math.max(absoluteMin, absoluteMaxValue.doubleValue());
        this.maxRangeLength = maxRangeLength.doubleValue();
        this.selectedMin = absoluteMin;
        this.selectedMax = Math.min(absoluteMax, absoluteMin + this.maxRangeLength);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        lineHeight = 4 * density;
        padding = thumbRadius;
        setFocusable(true);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Puts the end thumb back at the given value of the bar (clamped to the bar and the range).
     */
    public void setNormalizedMaxValue(double value) {
        selectedMax = Math.max(selectedMin, Math.min(absoluteMax, Math.min(value, selectedMin + maxRangeLength)));
        invalidate();
    }

    public T getSelectedMinValue() {
        return toValue(selectedMin);
    }

    public T getSelectedMaxValue() {
        return toValue(selectedMax);
    }

    @SuppressWarnings("unchecked")
    private T toValue(double value) {
        if (absoluteMinValue instanceof Integer) {
            return (T) Integer.valueOf((int) Math.round(value));
        } else if (absoluteMinValue instanceof Long) {
            return (T) Long.valueOf(Math.round(value));
        } else if (absoluteMinValue instanceof Float) {
            return (T) Float.valueOf((float) value);
        }
        return (T) Double.valueOf(value);
    }

    private float valueToScreen(double value) {
        double span = absoluteMax - absoluteMin;
        double normalized = span == 0 ? 0 : (value - absoluteMin) / span;
        return (float) (padding + normalized * (getWidth() - 2 * padding));
    }

    private double screenToValue(float x) {
        float width = getWidth() - 2 * padding;
        double normalized = width <= 0 ? 0 : Math.min(1, Math.max(0, (x - padding) / width));
        return absoluteMin + normalized * (absoluteMax - absoluteMin);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, (int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(padding, centerY - lineHeight / 2, getWidth() - padding, centerY + lineHeight / 2, paint);
        float minX = valueToScreen(selectedMin), maxX = valueToScreen(selectedMax);
        paint.setColor(Color.rgb(0x33, 0xB5, 0xE5));
        canvas.drawRect(minX, centerY - lineHeight / 2, maxX, centerY + lineHeight / 2, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(minX, centerY, thumbRadius, paint);
        canvas.drawCircle(maxX, centerY, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedMinThumb = Math.abs(x - valueToScreen(selectedMin)) <= Math.abs(x - valueToScreen(selectedMax));
                seek_min = pressedMinThumb;
                getParent().requestDisallowInterceptTouchEvent(true);
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedMinThumb != null) {
                    moveThumb(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedMinThumb != null) {
                    moveThumb(x);
                    pressedMinThumb = null;
                    if (listener != null) {
                        listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The moved thumb cannot pass the other one; the other one follows when the range would grow
     * beyond maxRangeLength.
     */
    private void moveThumb(float x) {
        double value = screenToValue(x);
        if (pressedMinThumb) {
            selectedMin = Math.min(value, selectedMax);
            if (selectedMax - selectedMin > maxRangeLength) {
                selectedMax = selectedMin + maxRangeLength;
            }
        } else {
            selectedMax = Math.max(value, selectedMin);
            if (selectedMax - selectedMin > maxRangeLength) {
                selectedMin = selectedMax - maxRangeLength;
            }
        }
        invalidate();
    }

    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }
}
