/*
 * Builds an ItemsResponse from one page of items. For each element of the items array it fills an
 * Item with optional dates, English and Arabic texts, joined tags, author and context objects
 * holding only ids, sub-type ids and a flat list of representations. Representations arrive
 * grouped under one key per format and are read in a fixed format order. Each one is marked as not
 * downloaded. Repository.syncItems later sets each item's type id.
 */
package quateza.app.frbishoy.network.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

import quateza.app.frbishoy.db.enums.Format;
import quateza.app.frbishoy.db.enums.Language;
import quateza.app.frbishoy.db.enums.RepresentationQuality;
import quateza.app.frbishoy.db.enums.RepresentationState;
import quateza.app.frbishoy.db.model.Author;
import quateza.app.frbishoy.db.model.Item;
import quateza.app.frbishoy.db.model.ItemContext;
import quateza.app.frbishoy.db.model.Representation;
import quateza.app.frbishoy.utils.StringUtils;

public class ItemsResponseDeserializer extends BaseJsonDeserializer<ItemsResponse> {

    @Override
    public ItemsResponse deserialize(JsonParser jp, DeserializationContext ctxt)
            throws IOException {
        JsonNode node = jp.getCodec().readTree(jp);
        ItemsResponse response = new ItemsResponse(parseStatus(node));

        JsonNode itemNodes = node.get("items");
        List<Item> items = new ArrayList<>();
        for (JsonNode itemNode : itemNodes) {
            Item item = new Item();
            item.setExternalId(itemNode.get("id").asLong());
            // A JSON null leaves the date unset. A present value is parsed by Joda's
            // DateTime.parse as ISO 8601 and stored as a java.util.Date.
            if (!itemNode.get("production_date").isNull()) {
                Date productionDate = DateTime.parse(itemNode.get("production_date")
                        .asText())
                        .toDate();
                item.setProductionDate(productionDate);
            }

            if (!itemNode.get("deleted_at").isNull()) {
                Date deletedAt = DateTime.parse(itemNode.get("deleted_at").asText())
                        .toDate();
                item.setDeletedAt(deletedAt);
            }

            item.setTitleEn(itemNode.get("en_title").asText());
            item.setDescriptionEn(itemNode.get("en_description").asText());
            item.setOccasionEn(itemNode.get("en_occasion").asText());

            // Both tag keys go through parseTags. The text of each array element is collected in
            // order and passed to StringUtils.join with a comma separator.
            item.setTagsEn(parseTags(itemNode, "en_tags"));

            item.setTitleAr(itemNode.get("ar_title").asText());
            item.setDescriptionAr(itemNode.get("ar_description").asText());
            item.setOccasionAr(itemNode.get("ar_occasion").asText());
            item.setTagsAr(parseTags(itemNode, "ar_tags"));
            item.setContentEn(itemNode.get("en_content").asText());
            item.setContentAr(itemNode.get("ar_content").asText());

            // Only the external ids of author and context are known here
            Author author = new Author();
            // Apart from the external id, both objects keep their default field values.
            author.setExternalId(itemNode.get("author_id").asLong());
            item.setAuthor(author);
            ItemContext itemContext = new ItemContext();
            itemContext.setExternalId(itemNode.get("item_context_id").asLong());
            item.setItemContext(itemContext);

            // When sub_type_ids is absent, the item keeps whatever list getSubTypeIds starts with.
            // Ids are appended to that list, not set as a new one.
            JsonNode subTypeIdNodes = itemNode.get("sub_type_ids");
            if (subTypeIdNodes != null) {
                for (JsonNode subTypeIdNode : subTypeIdNodes) {
                    item.getSubTypeIds().add(subTypeIdNode.asLong());
                }
            }

            // An absent or null representations value leaves the item with an empty list rather
            // than null.
            List<Representation> representations = new ArrayList<>();
            JsonNode representationsNode = itemNode.get("representations");
            if (representationsNode != null && !representationsNode.isNull()) {
                // The order of these calls fixes the order of the list: all images, then audio,
                // EPUB, YouTube video and documents. A format whose key is missing adds nothing.
                addRepresentationsWithFormat(Format.IMAGE, representationsNode, representations);
                addRepresentationsWithFormat(Format.AUDIO, representationsNode, representations);
                addRepresentationsWithFormat(Format.EPUB, representationsNode, representations);
                addRepresentationsWithFormat(Format.YOUTUBE_VIDEO, representationsNode, representations);
                addRepresentationsWithFormat(Format.DOCUMENT, representationsNode, representations);
            }

            item.setRepresentations(representations);
            items.add(item);
        }
        response.setItems(items);
        return response;
    }

    // Joins the tag array under the given key into one comma separated string
    private String parseTags(JsonNode node, String tagsKeyName) {
        List<String> tags = new ArrayList<>();
        for (JsonNode tagNode : node.get(tagsKeyName)) {
            tags.add(tagNode.asText());
        }
        return StringUtils.join(",", tags);
    }

    private void addRepresentationsWithFormat(
            Format format, JsonNode representationsNode, List<Representation> representations) {
        // Each group is looked up under its format's code. A missing or JSON-null group is
        // skipped.
        JsonNode representationsNodeWithFormat = representationsNode.get(format.getCode());
        if (representationsNodeWithFormat != null
                && !representationsNodeWithFormat.isNull()) {
            for (JsonNode representationNode : representationsNodeWithFormat) {
                Representation representation = parseRepresentation(representationNode, format);
                representations.add(representation);
            }
        }
    }

    /**
     * Builds one representation of the given format from its JSON node. Every result starts as
     * NOT_DOWNLOADED and not currently downloaded, whatever is already on the device.
     */
    private Representation parseRepresentation(JsonNode currentRepresentationNode, Format format) {
        Representation representation = new Representation();
        representation.setExternalId(currentRepresentationNode.get("id").asLong());
        representation.setRepresentationFormat(format);
        representation.setUrl(currentRepresentationNode.get("url").asText());
        // explicit_path, when present and not null, is stored as the implicit URL; otherwise that
        // field stays unset.
        if (currentRepresentationNode.get("explicit_path") != null && !currentRepresentationNode.get("explicit_path").isNull()) {
            representation.setImplicitUrl(currentRepresentationNode.get("explicit_path").asText());
        }

        representation.setFileName(currentRepresentationNode.get("file_name").asText());
        String updatedAtAsString = currentRepresentationNode.get("updated_at").asText();
        // updated_at has to be present and parseable. A missing key throws on asText, and a JSON
        // null reaches DateTime.parse as the text "null", which throws; either way the whole page
        // fails to deserialize.
        Date updatedAt = DateTime.parse(updatedAtAsString).toDate();
        representation.setUpdatedAt(updatedAt);

        // A quality text that matches none of the three enum values leaves the quality unset.
        String qualityAsString = currentRepresentationNode.get("quality").asText();
        if (qualityAsString != null) {
            if (qualityAsString.equals(RepresentationQuality.QUALITY_HIGH.getQuality())) {
                representation.setQuality(RepresentationQuality.QUALITY_HIGH);
            } else if (qualityAsString.equals(RepresentationQuality.QUALITY_MEDIUM.getQuality())) {
                representation.setQuality(RepresentationQuality.QUALITY_MEDIUM);
            } else if (qualityAsString.equals(RepresentationQuality.QUALITY_LOW.getQuality())) {
                representation.setQuality(RepresentationQuality.QUALITY_LOW);
            }
        }

        representation.setState(RepresentationState.NOT_DOWNLOADED);
        representation.setCurrentlyDownloaded(false);
        representation.setFileName(currentRepresentationNode.get("file_name").asText());
        // file_size is read only when the key exists; a JSON null there gives asLong 0.
        if (currentRepresentationNode.get("file_size") != null) {
            representation.setFileSize(currentRepresentationNode.get("file_size").asLong());
        }

        // asInt turns a JSON null into 0.
        representation.setDuration(currentRepresentationNode.get("duration_in_seconds").asInt());

        // Languages may arrive in their native spelling; map them to the enum names
        String languageAsString = currentRepresentationNode.get("language").asText();
        // Two native spellings are rewritten before upper-casing. For example, "français" becomes
        // "french" and then FRENCH.
        if (languageAsString.equals("fran\u00e7ais"))
            languageAsString = "french";

        if (languageAsString.equals("\u0627\u0644\u0639\u0631\u0628\u064a\u0629"))
            languageAsString = "arabic";

        // Locale.ROOT keeps the upper-casing independent of the device locale. A text that matches
        // no Language constant makes valueOf throw IllegalArgumentException, which propagates out
        // of deserialize.
        representation.setLanguage(Language.valueOf(languageAsString.toUpperCase(Locale.ROOT)));
        return representation;
    }

}
