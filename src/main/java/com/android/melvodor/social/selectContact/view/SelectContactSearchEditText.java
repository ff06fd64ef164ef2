/*
 * An EditText for contact search where the back key first clears any typed text and each delete
 * press is reported to a listener. onKeyPreIme catches back before the keyboard does. An inner
 * InputConnection wrapper turns soft-keyboard backspaces into DEL key events and fires the
 * listener on each one.
 */
package com.android.melvodor.social.selectContact.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

public class SelectContactSearchEditText extends EditText {
    private OnBackPressEvent onBackPressEvent;

    public SelectContactSearchEditText(Context context) {
        super(context);
    }

    public SelectContactSearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectContactSearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SelectContactSearchEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public OnBackPressEvent getOnBackPressEvent() {
        return onBackPressEvent;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Wraps the keyboard's connection so deletes pass through ZanyInputConnection; true makes
        // the wrapper mutable.
        return new ZanyInputConnection(super.onCreateInputConnection(outAttrs), true);
    }


    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Both back down and back up arrive here. With text "ab", the down event clears the text
        // and is consumed. The up event then finds the text empty and falls through to the default
        // handling.
        if(event.getKeyCode() ==KeyEvent.KEYCODE_BACK && !getText().toString().isEmpty()){
            setText("");
            return true;
        }

        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnBackPressEvent(OnBackPressEvent onBackPressEvent) {
        this.onBackPressEvent = onBackPressEvent;
    }

    private class ZanyInputConnection extends InputConnectionWrapper {

        public ZanyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {


            // Rewrites a one-character backspace as a DEL down and up pair so it passes through
            // sendKeyEvent and fires the listener. The && skips the up event if the down send
            // fails.
            if (beforeLength == 1 && afterLength == 0) {
                // backspace
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }

            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // The listener is called without a null check, so setOnBackPressEvent must run first.
            // It fires on each DEL down, even when the text is already empty.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                onBackPressEvent.onBackPressEvent();
            }

            return super.sendKeyEvent(event);
        }
    }

    public interface OnBackPressEvent {
        void onBackPressEvent();
    }
}
