/*
 * Empty class with no fields or methods, holding no behaviour.
 */
package com.android.melvodor.report;

public class DemoClass {}
