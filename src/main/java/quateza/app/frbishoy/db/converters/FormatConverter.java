/*
 * Room type converters that store a Format as its code string and read it back by comparing the
 * stored text with each constant's code in turn.
 */
package quateza.app.frbishoy.db.converters;

import androidx.room.TypeConverter;

import quateza.app.frbishoy.db.enums.Format;

public class FormatConverter {

    @TypeConverter
    public static Format toFormat(String code) {
        // Comparison is exact and case-sensitive, so "Youtube Video" matches but "youtube video"
        // throws; a null column value throws NullPointerException at this call.
        if (code.equals(Format.AUDIO.getCode())) {
            return Format.AUDIO;
        } else if (code.equals(Format.YOUTUBE_VIDEO.getCode())) {
            return Format.YOUTUBE_VIDEO;
        } else if (code.equals(Format.EPUB.getCode())) {
            return Format.EPUB;
        } else if (code.equals(Format.DOCUMENT.getCode())) {
            return Format.DOCUMENT;
        } else if (code.equals(Format.IMAGE.getCode())) {
            return Format.IMAGE;
        } else {
            throw new IllegalArgumentException("Could not recognize state: " + code);
        }
    }

    @TypeConverter
    public static String toString(Format format) {
        return format.getCode();
    }
}
