/*
 * Bookmark kinds, each with the code string saved in the bookmark row; AUDIO's code is "music".
 */
package quateza.app.frbishoy.db.enums;

public enum BookmarkType {

    AUDIO("music"),
    VIDEO("video"),
    PDF("pdf"),
    EPUB("epub");

    private String code;

    BookmarkType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
