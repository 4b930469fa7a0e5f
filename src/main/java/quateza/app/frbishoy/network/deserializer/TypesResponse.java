/*
 * Response that adds a list of types to the base status fields. The package-private constructor
 * copies status and status code from a BaseResponse, and the package-private setter fills the
 * list.
 */
package quateza.app.frbishoy.network.deserializer;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

import quateza.app.frbishoy.base.BaseResponse;
import quateza.app.frbishoy.db.model.Type;

/**
 * Built only by TypesResponseDeserializer, like ItemContextsResponse.
 */
@JsonDeserialize(using = TypesResponseDeserializer.class)
public class TypesResponse extends BaseResponse {
    /**
     * Stays null until setTypes is called.
     */
    private List<Type> types;

    TypesResponse(BaseResponse baseResponse) {
        super(baseResponse.getStatus(), baseResponse.getStatusCode());
    }

    void setTypes(List<Type> types) {
        this.types = types;
    }

    public List<Type> getTypes() {
        return types;
    }
}
