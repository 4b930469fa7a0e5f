/*
 * Response that adds a list of recommendations to the base status fields. The package-private
 * constructor copies status and status code from an already-read BaseResponse, and the
 * package-private setter fills the list for getRecommendations.
 */
package quateza.app.frbishoy.network.deserializer;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

import quateza.app.frbishoy.base.BaseResponse;
import quateza.app.frbishoy.db.model.Recommendation;

/**
 * Built only by RecommendationsResponseDeserializer, like ItemContextsResponse.
 */
@JsonDeserialize(using = RecommendationsResponseDeserializer.class)
public class RecommendationsResponse extends BaseResponse {
    /**
     * Stays null until setRecommendations is called.
     */
    private List<Recommendation> recommendations;

    RecommendationsResponse(BaseResponse baseResponse) {
        super(baseResponse.getStatus(), baseResponse.getStatusCode());
    }

    void setRecommendations(List<Recommendation> recommendations) {
        this.recommendations = recommendations;
    }

    public List<Recommendation> getRecommendations() {
        return recommendations;
    }
}
