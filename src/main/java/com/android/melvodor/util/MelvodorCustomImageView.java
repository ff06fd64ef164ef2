/*
 * Draws an ImageView through a rounded-rectangle clip that every onDraw rebuilds from the current
 * width and height.
 */
package com.android.melvodor.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

// ImageView whose content is clipped to a rounded rectangle of the given corner radius.
public class MelvodorCustomImageView extends ImageView {

    /**
     * Static, so one value is shared by every instance; changing it alters all these views from
     * their next draw.
     */
    public static float radius=30.0f;

    public MelvodorCustomImageView(Context context) {
        super(context);
    }

    public MelvodorCustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MelvodorCustomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path pathInstance = new Path();
        pathInstance.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius,radius, Path.Direction.CW);
        // Clipping must come before super.onDraw, or the image would be drawn unclipped.
        canvas.clipPath(pathInstance);
        super.onDraw(canvas);
    }

}
