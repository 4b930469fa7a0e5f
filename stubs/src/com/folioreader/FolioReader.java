// Stand-in for com.folioreader.FolioReader of the FolioReader EPUB library (not served): holds the listeners the
// app registers and opens a book in the given FolioActivity; FolioActivity reports read positions, highlights and
// closing back through it. The real library gets its context from a ContentProvider; this one asks the process
// for its Application.
package com.folioreader;

import android.content.Context;
import android.content.Intent;

import com.folioreader.model.HighLight;
import com.folioreader.model.ReadPosition;
import com.folioreader.ui.folio.activity.FolioActivity;
import com.folioreader.util.OnHighlightListener;
import com.folioreader.util.ReadPositionListener;

public class FolioReader {

    public static final String EXTRA_BOOK_PATH = "com.folioreader.extra.BOOK_PATH";
    public static final String EXTRA_READ_POSITION = "com.folioreader.extra.READ_POSITION";
    public static final String EXTRA_RANGY = "com.folioreader.extra.RANGY";
    public static final String EXTRA_PAGE_NUMBER = "com.folioreader.extra.PAGE_NUMBER";

    private static FolioReader singleton;

    private OnHighlightListener onHighlightListener;
    private ReadPositionListener readPositionListener;
    private OnClosedListener onClosedListener;
    private ReadPosition readPosition;

    public interface OnClosedListener {
        void onFolioReaderClosed();
    }

    public static synchronized FolioReader get() {
        if (singleton == null)
            singleton = new FolioReader();
        return singleton;
    }

    public static synchronized void stop() {
        singleton = null;
    }

    public FolioReader setOnHighlightListener(OnHighlightListener listener) {
        onHighlightListener = listener;
        return this;
    }

    public FolioReader setReadPositionListener(ReadPositionListener listener) {
        readPositionListener = listener;
        return this;
    }

    public FolioReader setOnClosedListener(OnClosedListener listener) {
        onClosedListener = listener;
        return this;
    }

    public FolioReader setReadPosition(ReadPosition readPosition) {
        this.readPosition = readPosition;
        return this;
    }

    /** Opens the book at path in activityClass, at the read position set before, or at the rangy of chapter pageNumber. */
    public FolioReader openBookWithCustomActivity(String path, Class<? extends FolioActivity> activityClass, String rangy, int pageNumber) {
        Context context = applicationContext();
        Intent intent = new Intent(context, activityClass)
                .putExtra(EXTRA_BOOK_PATH, path)
                .putExtra(EXTRA_READ_POSITION, readPosition)
                .putExtra(EXTRA_RANGY, rangy)
                .putExtra(EXTRA_PAGE_NUMBER, pageNumber)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return this;
    }

    // +++ called by FolioActivity +++

    public void reportReadPosition(ReadPosition position) {
        if (readPositionListener != null)
            readPositionListener.saveReadPosition(position);
    }

    public void reportHighlight(HighLight highLight) {
        if (onHighlightListener != null)
            onHighlightListener.onHighlight(highLight, HighLight.HighLightAction.NEW);
    }

    public void reportClosed() {
        if (onClosedListener != null)
            onClosedListener.onFolioReaderClosed();
    }

    private static Context applicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
