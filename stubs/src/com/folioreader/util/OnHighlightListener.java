// Stand-in for com.folioreader.util.OnHighlightListener of the FolioReader EPUB library (not served): told of each
// highlight the reader makes.
package com.folioreader.util;

import com.folioreader.model.HighLight;

public interface OnHighlightListener {
    void onHighlight(HighLight highlight, HighLight.HighLightAction type);
}
