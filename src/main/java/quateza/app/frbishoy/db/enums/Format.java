/*
 * Content formats, each with the code string FormatConverter writes to the database.
 */
package quateza.app.frbishoy.db.enums;

public enum  Format {

    AUDIO("audio"),
    YOUTUBE_VIDEO("Youtube Video"),
    EPUB("epub"),
    DOCUMENT("document"),
    IMAGE("image");

    private String code;

    Format(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns true when this constant is among the arguments; with no arguments it returns false.
     */
    public boolean isIncludedIn(Format... formats) {
        for (Format format : formats) {
            if (format == this) return true;
        }

        return false;
    }
}
