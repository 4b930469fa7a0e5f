package quateza.app.frbishoy.network.deserializer;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * The feedback reply. FeedbackViewModel reads only the HTTP code, so only the deserializer sets
 * these fields.
 */
@JsonDeserialize(using = FeedbackResponseDeserializer.class)
public class FeedbackResponse {
    private String status;
    private int statusCode;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
