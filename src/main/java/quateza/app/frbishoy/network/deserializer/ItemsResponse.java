/*
 * Response that adds a list of items to the base status fields. The package-private constructor
 * copies status and status code from a BaseResponse, and the package-private setter fills the
 * list.
 */
package quateza.app.frbishoy.network.deserializer;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

import quateza.app.frbishoy.base.BaseResponse;
import quateza.app.frbishoy.db.model.Item;

/**
 * Built only by ItemsResponseDeserializer, like ItemContextsResponse.
 */
@JsonDeserialize(using = ItemsResponseDeserializer.class)
public class ItemsResponse extends BaseResponse {
    /**
     * Stays null until setItems is called.
     */
    private List<Item> items;

    ItemsResponse(BaseResponse baseResponse) {
        super(baseResponse.getStatus(), baseResponse.getStatusCode());
    }

    void setItems(List<Item> items) {
        this.items = items;
    }

    public List<Item> getItems() {
        return items;
    }
}
