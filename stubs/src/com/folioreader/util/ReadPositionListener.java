// Stand-in for com.folioreader.util.ReadPositionListener of the FolioReader EPUB library (not served): told where
// the reader stands each time the reader screen is left.
package com.folioreader.util;

import com.folioreader.model.ReadPosition;

public interface ReadPositionListener {
    void saveReadPosition(ReadPosition readPosition);
}
