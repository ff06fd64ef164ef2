/*
 * Stand-in for com.poovam.pinedittextfield.CirclePinField (the pin field drawn as circles), from
 * the pin field library, which no registry here serves. It behaves as PinField here; the circles
 * are not drawn.
 */
package com.poovam.pinedittextfield;

import android.content.Context;
import android.util.AttributeSet;

public class CirclePinField extends PinField {

    public CirclePinField(Context context) {
        super(context);
    }

    public CirclePinField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CirclePinField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
