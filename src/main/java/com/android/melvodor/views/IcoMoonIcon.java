/*
 * Text view that shows glyphs from a bundled icon font, with the text taken as a hex code point.
 * Every constructor runs the parent setup first and then applies the typeface. The font is loaded
 * once into a static field through the application context and shared by all instances.
 */
package com.android.melvodor.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.melvodor.wooqertalk.MelvodorApplication;

public class IcoMoonIcon extends AppCompatTextView {

    /**
     * Created on first use by getTypeFace and kept for the life of the process.
     */
    private static Typeface typeface;

    public IcoMoonIcon(Context context) {
        super(context);
        initIcoMoonTypeFace();
    }

    private static Typeface getTypeFace() {
        if (null == typeface)
            typeface = Typeface.createFromAsset(MelvodorApplication.getAppContext().getAssets(), "fonts/IcoMoon-Ultimate.ttf");
        return typeface;
    }

    private void initIcoMoonTypeFace() {
        // Edit mode (layout preview) reads the font through the view's own context and bypasses
        // the static cache.
        if (this.isInEditMode())
            this.setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "fonts/IcoMoon-Ultimate.ttf"));
        else
            this.setTypeface(getTypeFace());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The text must be a hex code point: "e900" becomes "&#xe900;", which Html.fromHtml turns
        // into that single character, drawn as a glyph by the icon font.
        super.setText(Html.fromHtml("&#x" + text + ";"), type);
    }

    public IcoMoonIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initIcoMoonTypeFace();
    }

    public IcoMoonIcon(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        initIcoMoonTypeFace();
    }
}
