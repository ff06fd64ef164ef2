/*
 * Stand-in for com.yuyakaido.android.cardstackview.Direction (which way a card left), from the card stack library (com.yuyakaido.android:card-stack-view), which no
 * registry here serves.
 */
package com.yuyakaido.android.cardstackview;

public enum Direction {
    Left,
    Right,
    Top,
    Bottom
}
