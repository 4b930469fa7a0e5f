/*
 * Turns a JSON response into a RecommendationsResponse: the status comes from the inherited
 * parseStatus, then each element of the "recommendations" array becomes a Recommendation with its
 * id, title, dates, English and Arabic messages, default flag and the external ids of its items.
 * Date strings are parsed with Joda's DateTime.parse and stored as java.util.Date values.
 */
package quateza.app.frbishoy.network.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import quateza.app.frbishoy.db.model.Recommendation;

public class RecommendationsResponseDeserializer  extends BaseJsonDeserializer<RecommendationsResponse> {

    @Override
    public RecommendationsResponse deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        JsonNode node = p.getCodec().readTree(p);
        JsonNode recommendationNodes;
        RecommendationsResponse result;

        result = new RecommendationsResponse(parseStatus(node));

        // The array is walked directly, and each element must carry id, title, deleted_at,
        // start_date, end_date, en_message, ar_message and default keys, because get returns null
        // for a missing key.
        recommendationNodes = node.get("recommendations");

        List<Recommendation> recommendations = new ArrayList<>();
        List<Long> itemExternalIds = new ArrayList<>();

        Recommendation recommendation;
        for (JsonNode recommendationNode : recommendationNodes) {
            recommendation = new Recommendation();
            recommendation.setExternalId(recommendationNode.get("id").asLong());
            recommendation.setTitle(recommendationNode.get("title").asText());
            // deleted_at may be JSON null, which leaves deletedAt unset; start_date and end_date
            // are always parsed.
            if (!recommendationNode.get("deleted_at").isNull()) {
                recommendation.setDeletedAt(DateTime.parse(recommendationNode.get("deleted_at").asText()).toDate());
            }
            recommendation.setStartDate(DateTime.parse(recommendationNode.get("start_date").asText()).toDate());
            recommendation.setEndDate(DateTime.parse(recommendationNode.get("end_date").asText()).toDate());
            recommendation.setMessageEn(recommendationNode.get("en_message").asText());
            recommendation.setMessageAr(recommendationNode.get("ar_message").asText());
            // Any non-zero "default" value, such as 1, marks the default recommendation, and 0
            // does not.
            recommendation.setDefaultRecommendation(recommendationNode.get("default").asInt() != 0);

            JsonNode itemExternalIdsNode = recommendationNode.get("items");
            // Without an "items" key the recommendation still gets an empty id list.
            if(itemExternalIdsNode != null){
                for (JsonNode itemExternalIdNode: itemExternalIdsNode) {
                    itemExternalIds.add(itemExternalIdNode.asLong());
                }
            }
            recommendation.setItemExternalIds(itemExternalIds);
            recommendations.add(recommendation);
            // A fresh list is required because the previous one now belongs to the recommendation
            // just added; reusing it would pile every recommendation's ids into one shared list.
            itemExternalIds = new ArrayList<>();
        }

        result.setRecommendations(recommendations);

        return result;
    }
}
