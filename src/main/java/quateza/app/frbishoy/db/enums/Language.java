package quateza.app.frbishoy.db.enums;

/**
 * Language of a representation. The code is what representations.language holds; the constant
 * names are what the backend sends, upper-cased.
 */
public enum Language {

    ENGLISH("en"),
    ARABIC("ar"),
    FRENCH("fr"),
    DEUTSCH("de");

    private String code;

    Language(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
