/*
 * Stand-in for the PDF viewer library's scroll handle: a small label on the document view's edge
 * that PDFView keeps showing "page / pages" for the page at the top.
 */
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class DefaultScrollHandle extends TextView {

    /**
     * The library's second constructor, which takes an inverted flag, is absent here.
     */
    public DefaultScrollHandle(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
        setTextColor(Color.WHITE);
        setPadding(16, 8, 16, 8);
    }
}
