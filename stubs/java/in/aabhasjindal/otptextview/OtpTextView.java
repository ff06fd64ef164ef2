/*
 * Stand-in for the OTP text view library's in.aabhasjindal.otptextview.OtpTextView (the library is
 * not served here). Working: one number field of 4 digits; every edit calls
 * OTPListener.onInteractionListener and the fourth digit calls onOTPComplete(otp). showSuccess and
 * showError tint the field, resetState takes the tint off. Called members only.
 */
package in.aabhasjindal.otptextview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

public class OtpTextView extends FrameLayout {

    private static final int OTP_LENGTH = 4;

    private final EditText otpField;
    private OTPListener otpListener;

    public OtpTextView(Context context) {
        this(context, null);
    }

    public OtpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        otpField = new EditText(context);
        otpField.setInputType(InputType.TYPE_CLASS_NUMBER);
        otpField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(OTP_LENGTH)});
        addView(otpField, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        otpField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (otpListener == null) {
                    return;
                }
                otpListener.onInteractionListener();
                if (s.length() == OTP_LENGTH) {
                    otpListener.onOTPComplete(s.toString());
                }
            }
        });
    }

    public void setOtpListener(OTPListener otpListener) {
        this.otpListener = otpListener;
    }

    public void setOTP(String otp) {
        otpField.setText(otp);
    }

    public void showSuccess() {
        otpField.setTextColor(Color.parseColor("#2E7D32"));
    }

    public void showError() {
        otpField.setTextColor(Color.parseColor("#C62828"));
    }

    public void resetState() {
        otpField.setTextColor(Color.BLACK);
    }

    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        return otpField.requestFocus(direction, previouslyFocusedRect);
    }
}
