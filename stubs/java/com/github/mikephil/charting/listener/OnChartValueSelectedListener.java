/*
 * Stand-in for com.github.mikephil.charting.listener.OnChartValueSelectedListener, from MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only), which no
 * registry here serves. A chart renderer is not rebuilt: this plain stand-in keeps the data it
 * is given and draws nothing.
 */
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
