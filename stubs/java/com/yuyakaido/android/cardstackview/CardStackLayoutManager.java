/*
 * Stand-in for com.yuyakaido.android.cardstackview.CardStackLayoutManager, from the card stack library (com.yuyakaido.android:card-stack-view), which no
 * registry here serves.
 * Plain: the cards are laid out in a row (no stack drawing, no drag); the top card is the one at
 * getTopPosition(), and CardStackView.swipe() moves past it and tells the listener.
 */
package com.yuyakaido.android.cardstackview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CardStackLayoutManager extends LinearLayoutManager {

    private final CardStackListener listener;
    private int topPosition;
    private StackFrom stackFrom = StackFrom.None;
    private int visibleCount = 3;
    private float translationInterval = 8.0f;
    private boolean canScrollHorizontal = true;
    private boolean canScrollVertical = true;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        super(context, HORIZONTAL, false);
        this.listener = listener;
    }

    public int getTopPosition() {
        return topPosition;
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
    }

    public void setTranslationInterval(float translationInterval) {
        this.translationInterval = translationInterval;
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        this.canScrollHorizontal = canScrollHorizontal;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }

    @Override
    public boolean canScrollHorizontally() {
        return canScrollHorizontal && super.canScrollHorizontally();
    }

    /** The top card leaves to the right: the next card becomes the top one. */
    void swipeTopCard() {
        if (topPosition < getItemCount()) {
            topPosition++;
            scrollToPositionWithOffset(topPosition, 0);
            listener.onCardSwiped(Direction.Right);
        }
    }
}
