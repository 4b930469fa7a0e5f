package quateza.app.frbishoy.network.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import quateza.app.frbishoy.db.model.SubType;
import quateza.app.frbishoy.db.model.Type;

/**
 * Builds a TypesResponse from the "types" array, each type carrying its nested sub types.
 */
public class TypesResponseDeserializer extends BaseJsonDeserializer<TypesResponse> {

    @Override
    public TypesResponse deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        JsonNode jn = (JsonNode)p.getCodec().readTree(p);
        JsonNode _jn;
        TypesResponse result;

        result = new TypesResponse(parseStatus(jn));

        _jn = jn.get("types");

        List<Type> _types = new ArrayList<>();

        Type type;
        for (JsonNode jt : _jn) {
            type = new Type();
            type.setExternalId(jt.get("id").asLong());
            type.setName(jt.get("name").asText());
            type.setNameAr(jt.get("name_ar").asText());

            JsonNode _subTypesJn = jt.get("sub_types");

            // Created per type so sub types never spill across types; it stays empty when
            // "sub_types" is absent.
            List<SubType> _subTypes = new ArrayList<>();
            SubType subType;
            if(_subTypesJn != null){
                for (JsonNode st: _subTypesJn) {
                    subType = new SubType();
                    subType.setExternalId(st.get("id").asInt());
                    subType.setName(st.get("name").asText());
                    subType.setNameAr(st.get("name_ar").asText());
                    _subTypes.add(subType);
                }
            }
            type.setSubTypes(_subTypes);
            _types.add(type);
        }
        result.setTypes(_types);

        return result;
    }
}
