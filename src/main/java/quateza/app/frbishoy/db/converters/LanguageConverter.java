/*
 * Room type converters that store a Language as its code string and resolve it back by exact match
 * against ENGLISH, ARABIC, FRENCH and DEUTSCH in turn.
 */
package quateza.app.frbishoy.db.converters;

import androidx.room.TypeConverter;

import quateza.app.frbishoy.db.enums.Language;

public class LanguageConverter {

    @TypeConverter
    public static Language toLanguage(String language) {
        if (language.equals(Language.ENGLISH.getCode())) {
            return Language.ENGLISH;
        } else if (language.equals(Language.ARABIC.getCode())) {
            return Language.ARABIC;
        } else if (language.equals(Language.FRENCH.getCode())) {
            return Language.FRENCH;
        } else if (language.equals(Language.DEUTSCH.getCode())) {
            return Language.DEUTSCH;
        } else {
            // Any other string throws, so a stored value outside these four codes makes reading
            // the row fail.
            throw new IllegalArgumentException("Could not recognize language: " + language);
        }
    }

    @TypeConverter
    public static String toString(Language language) {
        return language.getCode();
    }
}
