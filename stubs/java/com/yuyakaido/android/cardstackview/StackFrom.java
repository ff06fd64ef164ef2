/*
 * Stand-in for com.yuyakaido.android.cardstackview.StackFrom (the side the cards stack on), from
 * the card stack library (com.yuyakaido.android:card-stack-view), which no
 * registry here serves.
 */
package com.yuyakaido.android.cardstackview;

public enum StackFrom {
    None,
    Bottom
}
