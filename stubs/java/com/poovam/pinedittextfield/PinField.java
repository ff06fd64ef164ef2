/*
 * Stand-in for com.poovam.pinedittextfield.PinField (com.poovam:pin-edittext-field), which no
 * registry here serves. Small working version: an EditText that takes up to the number of fields
 * (4) characters and calls its OnTextCompleteListener when that many are typed; the listener's
 * true answer closes the keyboard. The fields are not drawn apart: it shows as a plain EditText.
 */
package com.poovam.pinedittextfield;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

public class PinField extends AppCompatEditText {

    private static final int DEFAULT_NUMBER_OF_FIELDS = 4;

    private OnTextCompleteListener onTextCompleteListener;

    public PinField(Context context) {
        super(context);
        init();
    }

    public PinField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(DEFAULT_NUMBER_OF_FIELDS)});
    }

    public void setOnTextCompleteListener(OnTextCompleteListener listener) {
        onTextCompleteListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (onTextCompleteListener != null && text != null && text.length() == DEFAULT_NUMBER_OF_FIELDS) {
            boolean shouldCloseKeyboard = onTextCompleteListener.onTextComplete(text.toString());
            if (shouldCloseKeyboard) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindowToken(), 0);
                }
            }
        }
    }

    public interface OnTextCompleteListener {
        /** Returns true to close the keyboard. */
        boolean onTextComplete(String enteredText);
    }
}
