/*
 * Stand-in for com.yuyakaido.android.cardstackview.CardStackView, from the card stack library (com.yuyakaido.android:card-stack-view), which no
 * registry here serves.
 * A RecyclerView whose swipe() swipes the top card away (see CardStackLayoutManager here).
 */
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CardStackView extends RecyclerView {

    public CardStackView(Context context) {
        super(context);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void swipe() {
        if (getLayoutManager() instanceof CardStackLayoutManager) {
            ((CardStackLayoutManager) getLayoutManager()).swipeTopCard();
        }
    }
}
