/*
 * Room type converters for RepresentationQuality using its text value; unlike the other converters
 * here, unknown text maps to null instead of throwing.
 */
package quateza.app.frbishoy.db.converters;

import androidx.room.TypeConverter;

import quateza.app.frbishoy.db.enums.RepresentationQuality;

public class QualityConverter {

    @TypeConverter
    public static RepresentationQuality toQuality(String quality) {
        if (quality.equals(RepresentationQuality.QUALITY_HIGH.getQuality())) {
            return RepresentationQuality.QUALITY_HIGH;
        } else if (quality.equals(RepresentationQuality.QUALITY_MEDIUM.getQuality())) {
            return RepresentationQuality.QUALITY_MEDIUM;
        } else if (quality.equals(RepresentationQuality.QUALITY_LOW.getQuality())) {
            return RepresentationQuality.QUALITY_LOW;
        } else {
            return null;
        }
    }

    @TypeConverter
    public static String toString(RepresentationQuality quality) {
        // Null is written as the text "null", which toQuality reads back as null because it
        // matches none of "high", "medium" or "low".
        return quality == null ? "null" : quality.getQuality();
    }
}
