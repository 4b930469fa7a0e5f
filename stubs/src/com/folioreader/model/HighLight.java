// Stand-in for com.folioreader.model.HighLight of the FolioReader EPUB library (not served): a passage the reader
// highlighted. In this stand-in the page number is the chapter index and the rangy is "<start>$<end>", the
// character offsets of the passage in that chapter.
package com.folioreader.model;

public class HighLight {

    public enum HighLightAction {NEW}

    private final String content;
    private final String note;
    private final int pageNumber;
    private final String rangy;

    public HighLight(String content, String note, int pageNumber, String rangy) {
        this.content = content;
        this.note = note;
        this.pageNumber = pageNumber;
        this.rangy = rangy;
    }

    public String getContent() {
        return content;
    }

    public String getNote() {
        return note;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public String getRangy() {
        return rangy;
    }
}
