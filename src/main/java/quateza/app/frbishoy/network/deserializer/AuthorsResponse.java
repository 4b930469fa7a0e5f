/*
 * Response that adds a list of authors to the base status fields. The package-private constructor
 * copies status and status code from an already-read BaseResponse, and the package-private setter
 * fills the list.
 */
package quateza.app.frbishoy.network.deserializer;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

import quateza.app.frbishoy.base.BaseResponse;
import quateza.app.frbishoy.db.model.Author;

/**
 * Built only by AuthorsResponseDeserializer, like ItemContextsResponse.
 */
@JsonDeserialize(using = AuthorsResponseDeserializer.class)
public class AuthorsResponse extends BaseResponse {
    /**
     * Stays null until setAuthors is called.
     */
    private List<Author> authors;

    AuthorsResponse(BaseResponse baseResponse) {
        super(baseResponse.getStatus(), baseResponse.getStatusCode());
    }

    void setAuthors(List<Author> authors) {
        this.authors = authors;
    }

    public List<Author> getAuthors() {
        return authors;
    }
}
