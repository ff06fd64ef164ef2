/*
 * Text view that draws icons from a second bundled icon font, taking its text as a hex code point.
 * Each constructor calls the parent first and then sets the typeface. A static typeface is loaded
 * lazily through the application context and reused by every instance.
 */
package com.android.melvodor.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.melvodor.wooqertalk.MelvodorApplication;

public class LinearIcon extends AppCompatTextView {

    /**
     * Filled on the first getTypeFace call and reused afterwards.
     */
    private static Typeface typeface;

    public LinearIcon(Context context) {
        super(context);
        initLinearIconTypeFace();
    }

    private static Typeface getTypeFace() {
        if (null == typeface)
            typeface = Typeface.createFromAsset(MelvodorApplication.getAppContext().getAssets(), "fonts/Linear02.ttf");
        return typeface;
    }

    private void initLinearIconTypeFace() {
        // In the layout preview the font comes from the view's context, loaded anew on each call
        // instead of being cached.
        if (this.isInEditMode())
            this.setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "fonts/Linear02.ttf"));
        else
            setTypeface(getTypeFace());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // For example, "e60a" is wrapped as "&#xe60a;", and Html.fromHtml decodes it to one
        // character that the icon font renders.
        super.setText(Html.fromHtml("&#x" + text + ";"), type);
    }

    public LinearIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLinearIconTypeFace();
    }

    public LinearIcon(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        initLinearIconTypeFace();
    }
}
