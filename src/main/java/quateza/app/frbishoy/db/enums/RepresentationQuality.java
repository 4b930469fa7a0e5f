/*
 * Three quality levels, each with the lowercase text that QualityConverter stores and matches when
 * reading a row.
 */
package quateza.app.frbishoy.db.enums;

public enum RepresentationQuality {

    QUALITY_HIGH("high"),
    QUALITY_MEDIUM("medium"),
    QUALITY_LOW("low");

    private String quality;

    RepresentationQuality(String quality) {
        this.quality = quality;
    }

    public String getQuality() {
        return quality;
    }
}
