/*
 * Stand-in for com.github.mikephil.charting.formatter.PercentFormatter (a value written as a
 * percentage), from MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only), which no
 * registry here serves. A chart renderer is not rebuilt: this plain stand-in keeps the data it
 * is given and draws nothing.
 */
package com.github.mikephil.charting.formatter;

public class PercentFormatter extends ValueFormatter {
}
