/*
 * Stand-in for com.google.android.exoplayer.AspectRatioFrameLayout, from ExoPlayer v1 (com.google.android.exoplayer r1.x), which no registry here
 * serves. A media player is a renderer and device, not rebuilt: this plain stand-in lets the
 * project's code compile and run.
 * It keeps the aspect ratio it is given and lays out as a plain FrameLayout.
 */
package com.google.android.exoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AspectRatioFrameLayout extends FrameLayout {

    private float videoAspectRatio;

    public AspectRatioFrameLayout(Context context) {
        super(context);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(float widthHeightRatio) {
        if (videoAspectRatio != widthHeightRatio) {
            videoAspectRatio = widthHeightRatio;
            requestLayout();
        }
    }
}
