package quateza.app.frbishoy.db.enums;

/**
 * App language; the code equals the stored language preference.
 */
public enum Locale {

    EN("en"),
    AR("ar");

    private String code;

    Locale(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
