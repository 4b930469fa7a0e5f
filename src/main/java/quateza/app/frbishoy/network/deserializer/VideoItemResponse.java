package quateza.app.frbishoy.network.deserializer;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the video-details "items" array, read by Gson like VideoResponse. Only the parts
 * VideoAdapter shows are mapped: title, medium thumbnail and duration.
 */
public class VideoItemResponse {
    @SerializedName("snippet")
    private Snippet snippet;
    @SerializedName("contentDetails")
    private VideoDetails videoDetails;

    public Snippet getSnippet() {
        return snippet;
    }

    public VideoDetails getVideoDetails() {
        return videoDetails;
    }

    public static class Snippet {
        @SerializedName("title")
        private String title;
        @SerializedName("thumbnails")
        private Thumbnails thumbnails;

        public String getTitle() {
            return title;
        }

        public Thumbnails getThumbnails() {
            return thumbnails;
        }
    }

    public static class Thumbnails {
        @SerializedName("medium")
        private Thumbnail medium;

        public Thumbnail getMedium() {
            return medium;
        }
    }

    public static class Thumbnail {
        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class VideoDetails {
        /**
         * ISO-8601 duration such as "PT4M13S".
         */
        @SerializedName("duration")
        private String duration;

        public String getDuration() {
            return duration;
        }
    }
}
