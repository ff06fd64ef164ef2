/*
 * Stand-in for com.github.mikephil.charting.data.Entry (one value of a chart), from MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only), which no
 * registry here serves. A chart renderer is not rebuilt: this plain stand-in keeps the data it
 * is given and draws nothing.
 */
package com.github.mikephil.charting.data;

public class Entry {

    private final float y;

    public Entry(float y) {
        this.y = y;
    }
}
