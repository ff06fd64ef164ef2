package com.android.melvodor.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.android.melvodor.util.WLogger;

/**
 * EditText that swallows exceptions from key, touch and click handling, and stays out of the
 * accessibility tree.
 */
public class CustomEditText extends AppCompatEditText {
    public CustomEditText(Context context) {
        super(context);
        // Set in every constructor so the flag holds whether the view is built in code or
        // inflated.
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    public CustomEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    public CustomEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * After a caught exception this returns true, reporting the key as handled so it is not passed
     * on to other views.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        try {
            return super.dispatchKeyEvent(event);
        } catch (Exception e) {
            Log.e(CustomEditText.class.getSimpleName(),e.getMessage());
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            return super.onKeyDown(keyCode, event);
        } catch (Exception e) {
            Log.e(CustomEditText.class.getSimpleName(),e.getMessage());
        }
        return true;
    }

    /**
     * Same guard for touch dispatch. A failure still counts as consumed, so the parent does not
     * receive the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
            WLogger.e(CustomEditText.class.getSimpleName(),e.getMessage());
        }
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
            WLogger.e(CustomEditText.class.getSimpleName(),e.getMessage());
        }
        return true;
    }

    /**
     * A click that throws still reports that a listener handled it.
     */
    @Override
    public boolean performClick() {
        try {
            return super.performClick();
        } catch (Exception e) {
            Log.e(CustomEditText.class.getSimpleName(),e.getMessage());
        }
        return true;
    }

}
