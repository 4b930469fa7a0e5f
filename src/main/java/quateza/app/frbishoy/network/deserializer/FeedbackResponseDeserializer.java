/*
 * Reads only status and status_code from a feedback reply into a FeedbackResponse and ignores
 * every other key. This class extends JsonDeserializer directly and sets both fields itself rather
 * than going through parseStatus.
 */
package quateza.app.frbishoy.network.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

public class FeedbackResponseDeserializer extends JsonDeserializer<FeedbackResponse> {

    @Override
    public FeedbackResponse deserialize(JsonParser jp, DeserializationContext ctxt)
            throws IOException, JsonProcessingException {
        JsonNode node = jp.getCodec().readTree(jp);
        FeedbackResponse response = new FeedbackResponse();
        // asText and asInt on the two keys turn a JSON null into "null" and 0. A missing key makes
        // get return null, so the call throws.
        response.setStatus(node.get("status").asText());
        response.setStatusCode(node.get("status_code").asInt());
        return response;
    }
}
