package com.android.melvodor.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

import androidx.annotation.RequiresApi;

public class CustomSurfaceView extends SurfaceView {
    public CustomSurfaceView(Context context) {
        super(context);
    }

    public CustomSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CustomSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Exceptions are dropped without logging, and the touch still counts as consumed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Generic pointer events, such as mouse hover or scroll, get the same guard and also report as
     * consumed after a failure.
     */
    @Override
    protected boolean dispatchGenericPointerEvent(MotionEvent event) {
        try {
            return super.dispatchGenericPointerEvent(event);
        } catch (Exception e) {
        }
        return true;
    }
}
