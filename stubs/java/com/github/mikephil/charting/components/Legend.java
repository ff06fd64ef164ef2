/*
 * Stand-in for com.github.mikephil.charting.components.Legend, from MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only), which no
 * registry here serves. A chart renderer is not rebuilt: this plain stand-in keeps the data it
 * is given and draws nothing.
 */
package com.github.mikephil.charting.components;

public class Legend {

    private float xEntrySpace = 6f;
    private float yEntrySpace;
    private float yOffset = 5f;
    private float textSize = 10f;

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }

    public void setYOffset(float offset) {
        yOffset = offset;
    }

    public void setTextSize(float size) {
        textSize = size;
    }
}
