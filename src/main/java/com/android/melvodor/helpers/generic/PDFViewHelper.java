/*
 * Thin PDFView subclass with only the attribute constructor, so layouts can inflate it.
 */
package com.android.melvodor.helpers.generic;

import android.content.Context;
import android.util.AttributeSet;

import com.github.barteksc.pdfviewer.PDFView;

public class PDFViewHelper extends PDFView {
    public PDFViewHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
