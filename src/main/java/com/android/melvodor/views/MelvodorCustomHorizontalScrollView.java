package com.android.melvodor.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

/**
 * Horizontal pager of the home-screen cards (retro, survey, spotlight), one card per display
 * width. A released swipe settles on the nearest card; leaving the retro card pauses its video.
 */
public class MelvodorCustomHorizontalScrollView extends HorizontalScrollView {

    private final int itemCount;
    private final int itemWidth;
    private int videoPosition = -1;

    public MelvodorCustomHorizontalScrollView(Context context, int itemCount, int itemWidth, int itemHeight) {
        super(context);
        this.itemCount = itemCount;
        this.itemWidth = itemWidth;
        setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemHeight));
        setHorizontalScrollBarEnabled(false);
    }

    /**
     * @param videoPosition index of the retro card among the cards, or -1 when none is shown
     */
    public void setVideoPosition(int videoPosition) {
        this.videoPosition = videoPosition;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (itemWidth > 0 && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
            int page = Math.round(getScrollX() / (float) itemWidth);
            page = Math.max(0, Math.min(page, Math.max(0, itemCount - 1)));
            smoothScrollTo(page * itemWidth, 0);
            if (videoPosition >= 0 && page != videoPosition) {
                pauseRetroVideo();
            }
            return true;
        }
        return handled;
    }

    private void pauseRetroVideo() {
        if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        ViewGroup container = (ViewGroup) getChildAt(0);
        if (videoPosition < container.getChildCount()) {
            View card = container.getChildAt(videoPosition);
            if (card instanceof MelvodorRetroView) {
                ((MelvodorRetroView) card).pauseVideo();
            }
        }
    }
}
