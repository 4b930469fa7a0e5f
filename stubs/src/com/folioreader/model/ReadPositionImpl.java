// Stand-in for com.folioreader.model.ReadPositionImpl of the FolioReader EPUB library (not served): the plain
// Parcelable ReadPosition (the app also stores it as Gson JSON). In this stand-in the value is the character
// offset in the chapter.
package com.folioreader.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ReadPositionImpl implements ReadPosition {

    private final String bookId;
    private final String chapterHref;
    private final boolean usingId;
    private final String value;

    public ReadPositionImpl(String bookId, String chapterHref, boolean usingId, String value) {
        this.bookId = bookId;
        this.chapterHref = chapterHref;
        this.usingId = usingId;
        this.value = value;
    }

    @Override
    public String getBookId() {
        return bookId;
    }

    @Override
    public String getChapterHref() {
        return chapterHref;
    }

    @Override
    public boolean isUsingId() {
        return usingId;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookId);
        dest.writeString(chapterHref);
        dest.writeInt(usingId ? 1 : 0);
        dest.writeString(value);
    }

    public static final Parcelable.Creator<ReadPositionImpl> CREATOR = new Parcelable.Creator<ReadPositionImpl>() {
        @Override
        public ReadPositionImpl createFromParcel(Parcel in) {
            return new ReadPositionImpl(in.readString(), in.readString(), in.readInt() == 1, in.readString());
        }

        @Override
        public ReadPositionImpl[] newArray(int size) {
            return new ReadPositionImpl[size];
        }
    };
}
