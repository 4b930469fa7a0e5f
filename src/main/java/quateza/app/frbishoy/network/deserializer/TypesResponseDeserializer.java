/*
 * Builds a TypesResponse from JSON: the status comes from parseStatus, then each entry of the
 * "types" array becomes a Type with its external id and English and Arabic names. Each Type also
 * gets a list of SubType objects read from its nested "sub_types" array.
 */
package quateza.app.frbishoy.network.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import quateza.app.frbishoy.db.model.SubType;
import quateza.app.frbishoy.db.model.Type;

public class TypesResponseDeserializer extends BaseJsonDeserializer<TypesResponse> {

    @Override
    public TypesResponse deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        JsonNode node = p.getCodec().readTree(p);
        JsonNode typeNodes;
        TypesResponse result;

        result = new TypesResponse(parseStatus(node));

        typeNodes = node.get("types");

        List<Type> types = new ArrayList<>();

        Type type;
        for (JsonNode typeNode : typeNodes) {
            type = new Type();
            type.setExternalId(typeNode.get("id").asLong());
            type.setName(typeNode.get("name").asText());
            type.setNameAr(typeNode.get("name_ar").asText());

            // sub_types is optional; when it is absent the type still receives an empty, non-null
            // list.
            JsonNode subTypeNodes = typeNode.get("sub_types");

            // A new list is made for each type, so types never share sub-types.
            List<SubType> subTypes = new ArrayList<>();
            SubType subType;
            if(subTypeNodes != null){
                for (JsonNode subTypeNode: subTypeNodes) {
                    subType = new SubType();
                    // Sub-type ids are read with asInt, while type ids are read with asLong.
                    subType.setExternalId(subTypeNode.get("id").asInt());
                    subType.setName(subTypeNode.get("name").asText());
                    subType.setNameAr(subTypeNode.get("name_ar").asText());
                    subTypes.add(subType);
                }
            }
            type.setSubTypes(subTypes);
            types.add(type);
        }
        result.setTypes(types);

        return result;
    }
}
