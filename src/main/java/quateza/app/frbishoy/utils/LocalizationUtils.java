package quateza.app.frbishoy.utils;

public class LocalizationUtils {
       /**
     * @return True if the content language is English, False otherwise.
     */
    public static boolean isEnglish() {
        // The stored preference defaults to "en", so an unset preference counts as English.
        return SharedPreferencesManager.getInstance().getLanguagePreference().equals("en");
    }

    /**
     * @return True if the content language is Arabic, False otherwise.
     */
    public static boolean isArabic() {
        return SharedPreferencesManager.getInstance().getLanguagePreference().equals("ar");
    }

}
