// Stand-in for com.folioreader.model.ReadPosition of the FolioReader EPUB library (not served): where a reader
// stands in a book, handed to the app through ReadPositionListener and back through FolioReader.setReadPosition.
package com.folioreader.model;

import android.os.Parcelable;

public interface ReadPosition extends Parcelable {

    String getBookId();

    String getChapterHref();

    boolean isUsingId();

    String getValue();
}
