// Stand-in for com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener of barteksc's android-pdf-viewer
// (not served): told the page count once a document is loaded.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
