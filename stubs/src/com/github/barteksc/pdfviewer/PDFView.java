// Stand-in for com.github.barteksc.pdfviewer.PDFView of barteksc's android-pdf-viewer (not served): loads the
// given PDF file, counts its pages (the "/Type /Page" objects of the file), opens the default page and moves one
// page on a vertical fling when swipe is enabled; getCurrentPage reports the page shown. A page is shown as its
// number (no rendering of page content). Options the stand-in does not use are accepted and ignored.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {

    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private final TextView pageView;
    private final GestureDetector gestureDetector;
    private boolean swipeEnabled;
    private DefaultScrollHandle scrollHandle;
    private int pageCount;
    private int currentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.GRAY);
        pageView = new TextView(context);
        pageView.setBackgroundColor(Color.WHITE);
        pageView.setTextColor(Color.BLACK);
        pageView.setGravity(Gravity.CENTER);
        addView(pageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!swipeEnabled || Math.abs(velocityY) < Math.abs(velocityX))
                    return false;
                showPage(currentPage + (velocityY < 0 ? 1 : -1));
                return true;
            }
        });
    }

    /**
     * Touches drive only the one-page fling, so there is no pinch or double-tap zoom and no
     * dragging, all of which the library's PDFView offers.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Zero-based index of the page shown. */
    public int getCurrentPage() {
        return currentPage;
    }

    /** Pages of the loaded file; 0 before a file has loaded. */
    public int getPageCount() {
        return pageCount;
    }

    private void showPage(int page) {
        if (page < 0 || page >= pageCount)
            return;
        currentPage = page;
        pageView.setText("Page " + (page + 1) + " / " + pageCount);
        if (scrollHandle != null)
            scrollHandle.setPageNum(page + 1);
    }

    public class Configurator {

        private final File file;
        private int defaultPage;
        private boolean enableSwipe = true;
        private DefaultScrollHandle scrollHandle;
        private OnLoadCompleteListener onLoadCompleteListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator pageSnap(boolean pageSnap) {
            return this;
        }

        public Configurator autoSpacing(boolean autoSpacing) {
            return this;
        }

        public Configurator pageFling(boolean pageFling) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        /** Reads the file; on a read error it logs and shows nothing, and the load listener is not called. */
        public void load() {
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            try (InputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; )
                    content.write(buffer, 0, n);
            } catch (IOException e) {
                Log.e("PDFView", "load pdf error", e);
                return;
            }
            int pages = 0;
            for (Matcher matcher = PAGE_OBJECT.matcher(new String(content.toByteArray(), StandardCharsets.ISO_8859_1)); matcher.find(); )
                pages++;
            pageCount = pages;
            swipeEnabled = enableSwipe;
            PDFView.this.scrollHandle = scrollHandle;
            if (scrollHandle != null)
                scrollHandle.setupLayout(PDFView.this);
            currentPage = 0;
            showPage(Math.min(defaultPage, pageCount - 1));
            if (onLoadCompleteListener != null)
                onLoadCompleteListener.loadComplete(pageCount);
        }
    }
}
