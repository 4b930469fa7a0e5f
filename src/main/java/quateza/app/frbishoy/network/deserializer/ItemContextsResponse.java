/*
 * Holds the parsed item contexts along with the status copied from a BaseResponse. Its constructor
 * and setter are package-private, so only code in this package fills it. @JsonDeserialize makes
 * Jackson build it through ItemContextsResponseDeserializer.
 */
package quateza.app.frbishoy.network.deserializer;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

import quateza.app.frbishoy.base.BaseResponse;
import quateza.app.frbishoy.db.model.ItemContext;

@JsonDeserialize(using = ItemContextsResponseDeserializer.class)
public class ItemContextsResponse extends BaseResponse {
    private List<ItemContext> itemContexts;

    ItemContextsResponse(BaseResponse baseResponse) {
        super(baseResponse.getStatus(), baseResponse.getStatusCode());
    }

    void setItemContexts(List<ItemContext> itemContexts) {
        this.itemContexts = itemContexts;
    }

    public List<ItemContext> getItemContexts() {
        return itemContexts;
    }
}
