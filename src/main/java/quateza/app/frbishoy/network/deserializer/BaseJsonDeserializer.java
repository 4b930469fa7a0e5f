/*
 * Lets the response deserializers read the shared status and status_code keys into a BaseResponse,
 * whose values each response type copies in its constructor.
 */
package quateza.app.frbishoy.network.deserializer;

import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import quateza.app.frbishoy.base.BaseResponse;

abstract class BaseJsonDeserializer<T> extends JsonDeserializer<T> {

    BaseResponse parseStatus(JsonNode node) {
        return new BaseResponse(node.get("status").asText(),
                node.get("status_code").asInt());
    }
}
