/*
 * Turns an authors JSON response into an AuthorsResponse. The status fields are read first through
 * parseStatus. Then one Author is built for each element of the authors array, with its server id
 * and both names, and the list is stored on the response.
 */
package quateza.app.frbishoy.network.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import quateza.app.frbishoy.db.model.Author;

public class AuthorsResponseDeserializer extends BaseJsonDeserializer<AuthorsResponse> {

    @Override
    public AuthorsResponse deserialize(JsonParser jp, DeserializationContext ctxt)
            throws IOException {
        JsonNode node = jp.getCodec().readTree(jp);
        AuthorsResponse response = new AuthorsResponse(parseStatus(node));

        JsonNode authorNodes = node.get("authors");
        List<Author> authors = new ArrayList<>();
        // The list keeps the order of the array. A missing authors key makes get return null, and
        // the loop then throws.
        for (JsonNode authorNode : authorNodes) {
            Author author = new Author();
            // The JSON id is stored as the external id; asLong gives 0 for a value it cannot
            // convert to a number.
            author.setExternalId(authorNode.get("id").asLong());
            author.setName(authorNode.get("name").asText());
            author.setNameAr(authorNode.get("name_ar").asText());
            authors.add(author);
        }
        response.setAuthors(authors);
        return response;
    }
}
