/*
 * Builds a rounded-rectangle background whose paint draws a coloured shadow, for a view to use as
 * its background. Resource ids are resolved through the view's context. The direction argument
 * picks the padding and the vertical shadow offset, and the shape is wrapped in a LayerDrawable
 * inset to leave room for the shadow. The view is also switched to a software layer as a side
 * effect.
 */
package com.android.melvodor.helpers.generic;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;

public class ShadowUtils {

    public static Drawable generateBackgroundWithShadow(View view, @ColorRes int fillColor, @DimenRes int backgroundCornerRadiusRes,
                                                        @ColorRes int shadowColorRes, @DimenRes int shadowSizeRes, int shadowDirectionIdentifier) {

        float cornerRadius = view.getContext().getResources().getDimension(backgroundCornerRadiusRes);
        int shadowSize = (int) view.getContext().getResources().getDimension(shadowSizeRes);

        int shadowColor = ContextCompat.getColor(view.getContext(), shadowColorRes);
        int backgroundColor = ContextCompat.getColor(view.getContext(), fillColor);

        float r = cornerRadius;
        // The same radius is used on all four corners, given as x and y pairs for each corner.
        float[] outerR = new float[]{r, r, r, r, r, r, r, r};

        Paint mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setShadowLayer(r, 0, 0, Color.TRANSPARENT);

        Rect backgroundPadding = new Rect();
        // The padding keeps the view's content clear of the shadow: shadowSize on both sides, with
        // the direction choosing top and bottom.
        backgroundPadding.left = shadowSize;
        backgroundPadding.right = shadowSize;


        int shadowOffsetAngle;
        // Directions are matched against Gravity constants; anything other than CENTER or TOP,
        // BOTTOM included, takes the default. With shadowSize 6: CENTER pads 6 top and bottom with
        // no offset, TOP pads 12 top and 6 bottom with offset -2, and the default pads 6 top and
        // 12 bottom with offset 2.
        switch (shadowDirectionIdentifier) {
            case Gravity.CENTER: {
                backgroundPadding.top = shadowSize;
                backgroundPadding.bottom = shadowSize;
                shadowOffsetAngle = 0;
            }
            break;
            case Gravity.TOP: {
                backgroundPadding.top = shadowSize * 2;
                backgroundPadding.bottom = shadowSize;
                // Integer division truncates toward zero: shadowSize 7 gives -7 / 3 = -2.
                shadowOffsetAngle = -1 * shadowSize / 3;
            }
            break;
            default: {
                backgroundPadding.top = shadowSize;
                backgroundPadding.bottom = shadowSize * 2;
                shadowOffsetAngle = shadowSize / 3;
            }
            break;
        }

        RoundRectShape mShape = new RoundRectShape(outerR, null, null);
        ShapeDrawable mDrawable = new ShapeDrawable();
        mDrawable.setPadding(backgroundPadding);
        mDrawable.getPaint().setColor(backgroundColor);
        // The blur radius is a third of the corner radius, and the offset is applied as dy, so the
        // shadow moves only vertically.
        mDrawable.getPaint().setShadowLayer(r / 3, 0, shadowOffsetAngle, shadowColor);

        // Shadow layers on shapes need software rendering
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, mDrawable.getPaint());

        mDrawable.setShape(mShape);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{mDrawable});

        // The inset is fixed at shadowSize on the sides and twice that above and below whatever
        // the direction, so the shape sits within that margin of the drawable's bounds.
        layerDrawable.setLayerInset(0, shadowSize, shadowSize * 2, shadowSize, shadowSize * 2);

        return layerDrawable;
    }
}
