/*
 * Holds the "items" array of a video response, which Gson maps into VideoItemResponse objects.
 */
package quateza.app.frbishoy.network.deserializer;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoResponse {
    @SerializedName("items")
    private List<VideoItemResponse> items;

    public List<VideoItemResponse> getVideoItems(){
        return items;
    }
}
