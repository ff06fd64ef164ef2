/*
 * TextView that draws its text in the Roboto_Light.ttf typeface loaded from the app assets. Every
 * constructor stores the Context before calling init(), because init() reads the assets through
 * that field.
 */
package com.android.melvodor.wooqertalk;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomLightTextView extends TextView {
	private Context context;

	public CustomLightTextView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	private void init() {
		Typeface tf = Typeface.createFromAsset(context.getAssets(),
				"Roboto_Light.ttf");
		setTypeface(tf);
	}

	public CustomLightTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		init();
	}

	public CustomLightTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		init();
	}

}
