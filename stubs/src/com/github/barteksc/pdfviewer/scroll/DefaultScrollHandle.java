// Stand-in for com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle of barteksc's android-pdf-viewer (not
// served): a label at the side of the PDFView showing the current page number.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

public class DefaultScrollHandle extends RelativeLayout {

    private final TextView pageNumber;

    public DefaultScrollHandle(Context context) {
        super(context);
        pageNumber = new TextView(context);
        pageNumber.setTextColor(Color.BLACK);
        pageNumber.setBackgroundColor(Color.LTGRAY);
        pageNumber.setPadding(16, 8, 16, 8);
        addView(pageNumber);
        setVisibility(INVISIBLE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /** Called by PDFView: places the handle at its right edge. */
    public void setupLayout(PDFView pdfView) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.addRule(CENTER_VERTICAL);
        pageNumber.setGravity(Gravity.CENTER);
        if (getParent() == null)
            pdfView.addView(this, params);
    }

    /** Called by PDFView with the one-based page number. */
    public void setPageNum(int page) {
        pageNumber.setText(String.valueOf(page));
    }
}
