/*
 * EditText subclass that keeps the Context it is built with in a field; init() uses that Context's
 * assets to load Roboto_Condensed.ttf as a Typeface and applies it to the view.
 */
package com.android.melvodor.wooqertalk;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class CustomEditText extends EditText {
	private Context context;

	public CustomEditText(Context context) {
		super(context);
		this.context = context;
	}

	private void init() {
		Typeface tf = Typeface.createFromAsset(context.getAssets(),
				"Roboto_Condensed.ttf");
		setTypeface(tf);
	}
	
	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
	}

	public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

}
