package quateza.app.frbishoy.network.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import quateza.app.frbishoy.db.model.Recommendation;

/**
 * Builds a RecommendationsResponse from the "recommendations" array; every entry must carry id,
 * title, deleted_at, start_date, end_date, both messages and default.
 */
public class RecommendationsResponseDeserializer  extends BaseJsonDeserializer<RecommendationsResponse> {

    @Override
    public RecommendationsResponse deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        JsonNode jn = (JsonNode)p.getCodec().readTree(p);
        JsonNode _jn;
        RecommendationsResponse result;

        result = new RecommendationsResponse(parseStatus(jn));

        _jn = jn.get("recommendations");

        List<Recommendation> _recommendations = new ArrayList<>();
        List<Long> itemExternalIds = new ArrayList<>();

        Recommendation recommendation;
        for (JsonNode jt : _jn) {
            recommendation = new Recommendation();
            recommendation.setExternalId(jt.get("id").asLong());
            recommendation.setTitle(jt.get("title").asText());
            // A JSON null deleted_at leaves the deleted date unset.
            if (!jt.get("deleted_at").isNull()) {
                recommendation.setDeletedAt(DateTime.parse(jt.get("deleted_at").asText()).toDate());
            }
            recommendation.setStartDate(DateTime.parse(jt.get("start_date").asText()).toDate());
            recommendation.setEndDate(DateTime.parse(jt.get("end_date").asText()).toDate());
            recommendation.setMessageEn(jt.get("en_message").asText());
            recommendation.setMessageAr(jt.get("ar_message").asText());
            // Any non-zero "default" counts as true, e.g. 2 becomes true and 0 becomes false.
            recommendation.setDefaultRecommendation(jt.get("default").asInt() != 0);

            JsonNode itemExternalIdsNode = jt.get("items");
            // A missing "items" key gives the recommendation an empty id list.
            if(itemExternalIdsNode != null){
                for (JsonNode n: itemExternalIdsNode) {
                    itemExternalIds.add(n.asLong());
                }
            }
            recommendation.setItemExternalIds(itemExternalIds);
            _recommendations.add(recommendation);
            // A fresh list per entry; reusing one list would make every recommendation share and
            // pile up all item ids.
            itemExternalIds = new ArrayList<>();
        }

        result.setRecommendations(_recommendations);

        return result;
    }
}
