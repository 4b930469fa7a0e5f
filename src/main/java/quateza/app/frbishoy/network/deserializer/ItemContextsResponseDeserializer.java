/*
 * Mirrors the authors deserializer for the item_contexts array. It reads the status first, then
 * builds one ItemContext per element with id, name and name_ar, and stores the list on the
 * response.
 */
package quateza.app.frbishoy.network.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import quateza.app.frbishoy.db.model.ItemContext;

public class ItemContextsResponseDeserializer extends BaseJsonDeserializer<ItemContextsResponse> {

    @Override
    public ItemContextsResponse deserialize(JsonParser jp, DeserializationContext ctxt)
            throws IOException, JsonProcessingException {
        JsonNode node = jp.getCodec().readTree(jp);
        ItemContextsResponse response = new ItemContextsResponse(parseStatus(node));

        JsonNode itemContextNodes = node.get("item_contexts");
        List<ItemContext> itemContexts = new ArrayList<>();
        // The list keeps the array order. A missing item_contexts key makes get return null, and
        // the loop then throws.
        for (JsonNode itemContextNode : itemContextNodes) {
            ItemContext itemContext = new ItemContext();
            // The id is kept as the external id; asLong falls back to 0 for a value it cannot
            // convert to a number.
            itemContext.setExternalId(itemContextNode.get("id").asLong());
            itemContext.setName(itemContextNode.get("name").asText());
            itemContext.setNameAr(itemContextNode.get("name_ar").asText());
            itemContexts.add(itemContext);
        }
        response.setItemContexts(itemContexts);
        return response;
    }
}
