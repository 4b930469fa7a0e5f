/*
 * Synchronises the stored types and their subtypes with an incoming list, and runs the item
 * queries for the per-type list and the filtered search. saveAll first reconciles Type rows
 * through saveTypes, then copies the resulting row ids onto the incoming subtypes before
 * saveSubTypes reconciles those, so the two steps must stay in that order. getItemsByTypeId reads
 * a cursor of items joined to a subtype, and handleData folds consecutive rows into per-subtype
 * wrappers for headed lists. getSearchResultFiltered runs raw SQL whose WHERE clause
 * getRestOfQuery and its helpers build from the search text and id lists.
 */
package quateza.app.frbishoy.db.helpers;

import android.database.Cursor;

import androidx.sqlite.db.SimpleSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import quateza.app.frbishoy.db.AppDatabase;
import quateza.app.frbishoy.db.enums.Format;
import quateza.app.frbishoy.db.enums.Language;
import quateza.app.frbishoy.db.enums.RepresentationQuality;
import quateza.app.frbishoy.db.model.BaseEntity;
import quateza.app.frbishoy.db.model.Item;
import quateza.app.frbishoy.db.model.ItemSubType;
import quateza.app.frbishoy.db.model.Representation;
import quateza.app.frbishoy.db.model.SubType;
import quateza.app.frbishoy.db.model.Type;
import quateza.app.frbishoy.ui.types_screen.wrappers.ItemTypesDataWrapper;
import quateza.app.frbishoy.utils.NumbersUtils;

public class TypeHelper extends BaseHelper {

    private static BaseHelper helperInstance;

    private TypeHelper(AppDatabase appDatabase) {
        super(appDatabase);
    }

    /**
     * Lazily builds the shared instance; the database passed on the first call is the one kept,
     * and later arguments are ignored.
     */
    public static TypeHelper getInstance(AppDatabase appDatabase) {
        if (helperInstance == null) {
            helperInstance = new TypeHelper(appDatabase);
        }
        return (TypeHelper) helperInstance;
    }

    public List<Type> getTypes() {
        return appDatabase.typeDao().findAll();
    }

    /**
     * Returns the incoming list itself, now carrying database ids, not the rows read back. Every
     * incoming type must be found again by its externalId, or requireNonNull throws a
     * NullPointerException before any subtype is saved.
     */
    public List<Type> saveAll(List<Type> typeList) {
        //Save the Type Entity First:
        List<Type> savedTypes = saveTypes(typeList);

        //Assign the saved ids to the incoming types and collect their SubTypes:
        List<SubType> incomingSubTypes = new ArrayList<>();
        for (Type type : typeList) {
            // Match by externalId to take the row id that saveTypes inserted or kept; if
            // externalIds repeat, searchForType returns the first match.
            Type savedType = searchForType(savedTypes, type.getExternalId());
            Objects.requireNonNull(savedType);
            type.setId(savedType.getId());
            // Each subtype gets its parent's row id before saving so saveSubTypes stores the
            // typeId link; doing this after saveSubTypes would leave the stored typeId unset or
            // stale.
            for (SubType subType : type.getSubTypes()) {
                subType.setTypeId(type.getId());
            }
            incomingSubTypes.addAll(type.getSubTypes());
        }
        // Subtypes of all types are reconciled in one pass, so a stored subtype that SubType's
        // equals finds in no incoming type is deleted.
        saveSubTypes(incomingSubTypes);

        return typeList;
    }

    /**
     * Reconciles the Type table in four steps: delete stored rows absent from the incoming list,
     * insert incoming types with unknown externalIds, update known ones, then read everything
     * back. Example: stored externalIds 1 and 2, incoming 2 and 3: 3 is inserted, and stored row 2
     * takes the incoming attributes while keeping its own id.
     */
    private List<Type> saveTypes(List<Type> typeList) {
        //insert or update Types and return saved list:
        List<Type> savedTypes = appDatabase.typeDao().findAll();
        List<Type> nonCurrent = new ArrayList<>(savedTypes);
        // removeAll compares with Type's equals, not with searchForType, so what counts as absent
        // here depends on that equals.
        nonCurrent.removeAll(typeList);
        //Delete the ones who does not exist on the incoming list:
        appDatabase.typeDao().deleteAll(nonCurrent);
        //Separate the incoming list into updated and inserted types:
        List<Type> insertTypes = new ArrayList<>();
        List<Type> updateTypes = new ArrayList<>();
        for (Type type : typeList) {
            Type savedType = searchForType(savedTypes, type.getExternalId());
            if (savedType == null) {
                insertTypes.add(type);
            } else {
                // Attributes are copied onto the stored object rather than updating the incoming
                // one, so the update carries the stored row's id.
                savedType.setAttributes(type);
                updateTypes.add(savedType);
            }
        }
        //insert the new ones and update the rest:
        appDatabase.typeDao().insertAll(insertTypes);
        appDatabase.typeDao().updateAll(updateTypes);
        //return the list after it has been inserted and updated:
        return appDatabase.typeDao().findAll();
    }

    /**
     * Same delete, insert and update scheme as saveTypes, keyed on SubType externalId, but nothing
     * is read back because the caller needs no subtype ids.
     */
    private void saveSubTypes(List<SubType> subTypes) {
        //insert or update SubTypes:
        List<SubType> savedSubTypes = appDatabase.subTypeDao().findAll();
        List<SubType> nonCurrentSubTypes = new ArrayList<>(savedSubTypes);
        nonCurrentSubTypes.removeAll(subTypes);
        //Delete the ones who does not exist on the incoming list:
        appDatabase.subTypeDao().deleteAll(nonCurrentSubTypes);
        //Separate the incoming list into updated and inserted subTypes:
        List<SubType> insertSubType = new ArrayList<>();
        List<SubType> updateSubTypes = new ArrayList<>();
        for (SubType subType : subTypes) {
            SubType savedType = searchForSubType(savedSubTypes, subType.getExternalId());
            if (savedType == null) {
                insertSubType.add(subType);
            } else {
                savedType.setAttributes(subType);
                updateSubTypes.add(savedType);
            }
        }
        //insert the new ones and update the rest:
        appDatabase.subTypeDao().insertAll(insertSubType);
        appDatabase.subTypeDao().updateAll(updateSubTypes);
    }

    /**
     * Linear scan returning the first type whose externalId equals id, or null when none does;
     * callers treat null as a new type.
     */
    private Type searchForType(List<Type> types, long id) {
        for (Type type : types) {
            if (type.getExternalId() == id) {
                return type;
            }
        }
        return null;
    }

    private SubType searchForSubType(List<SubType> subTypes, long id) {
        for (SubType subType : subTypes) {
            if (subType.getExternalId() == id) {
                return subType;
            }
        }
        return null;
    }

    /**
     * Builds each Item and its SubType from the cursor columns, then groups them with handleData;
     * an empty cursor yields an empty list, never null.
     */
    public List<BaseEntity> getItemsByTypeId(long typeId) {
        List<Item> items = new ArrayList<>();
        List<BaseEntity> returnedItemTypesWrapperList = new ArrayList<>();
        // try-with-resources closes the cursor even if getColumnIndexOrThrow throws for a missing
        // column name.
        try (Cursor data = appDatabase.itemDao().findItemsByTypeId(typeId)) {
            while (data.moveToNext()) {
                Item item = new Item();

                int indexId = data.getColumnIndexOrThrow("id");
                int indexTypeId = data.getColumnIndexOrThrow("type_id");
                int indexIsFavorite = data.getColumnIndexOrThrow("is_favorite");
                int indexTitleEn = data.getColumnIndexOrThrow("title_en");
                int indexTitleAr = data.getColumnIndexOrThrow("title_ar");
                int indexSubTypeId = data.getColumnIndexOrThrow("sub_type_id");
                // name and name_ar come from the subtype side of the query; only the subtype's id
                // and these two names are filled, so its other fields keep their defaults.
                int indexSubTypeName = data.getColumnIndexOrThrow("name");
                int indexSubTypeNameAr = data.getColumnIndexOrThrow("name_ar");

                item.setId(data.getInt(indexId));
                item.setTypeId(data.getLong(indexTypeId));
                // The flag is stored as an integer; any nonzero value counts as favourite.
                item.setFavorite(data.getInt(indexIsFavorite) != 0);
                item.setTitleEn(data.getString(indexTitleEn));
                item.setTitleAr(data.getString(indexTitleAr));

                SubType subType = new SubType();
                subType.setId(data.getInt(indexSubTypeId));
                subType.setName(data.getString(indexSubTypeName));
                subType.setNameAr(data.getString(indexSubTypeNameAr));

                item.setSubType(subType);
                items.add(item);
            }
        }
        if (!items.isEmpty()) {
            returnedItemTypesWrapperList = handleData(items);
        }
        return returnedItemTypesWrapperList;
    }

    //This method is to modify/wrapp the data to enable displaying data (card,Header)
    private List<BaseEntity> handleData(List<Item> items) {
        // Groups runs of consecutive items that share a subtype id into one wrapper holding the
        // header name and its items, so the input must already be ordered by subtype. Example:
        // subtype ids 5, 5, 7, 5 give three wrappers: 5 with two items, 7 with one, and 5 again
        // with one.
        List<ItemTypesDataWrapper> itemTypesDataWrappers = new ArrayList<>();
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            // A new wrapper starts on the first item or when the subtype id differs from the
            // previous item's; otherwise the item joins the wrapper at index, which is always the
            // last one added.
            if (i == 0 || items.get(i).getSubType().getId() != items.get(i - 1).getSubType().getId()) {
                ItemTypesDataWrapper itemTypesDataWrapper = new ItemTypesDataWrapper();
                itemTypesDataWrapper.setSubTypeName(items.get(i).getSubType().getLocalizedName());
                itemTypesDataWrapper.setSubTypeId(items.get(i).getSubType().getId());
                List<Item> itemList = new ArrayList<>();
                itemList.add(items.get(i));
                itemTypesDataWrappers.add(itemTypesDataWrapper);
                itemTypesDataWrapper.setItems(itemList);
                index++;
            } else {
                itemTypesDataWrappers.get(index).getItems().add(items.get(i));
            }
        }
        // Copying into a new list widens the element type to BaseEntity for the caller.
        return new ArrayList<>(itemTypesDataWrappers);
    }

    /**
     * Runs a free-text and filter search over items. When the text contains Arabic digits, a copy
     * with English digits is also searched; otherwise, if it has English digits, a copy with
     * Arabic digits is. Text holding both kinds gets only the Arabic-to-English copy.
     */
    public List<Item> getSearchResultFiltered(String search, ArrayList<Integer> subTypeIds,
                                              ArrayList<Integer> authorIds,
                                              ArrayList<Integer> contextIds,
                                              ArrayList<Integer> representationsIds,
                                              ArrayList<Integer> languageIds,
                                              ArrayList<Integer> repQualities) {

        String convertedNumberString = null;

        if (NumbersUtils.INSTANCE.containsArabicNumber(search)) {
            convertedNumberString = NumbersUtils.INSTANCE.convertNumbersToEnglish(search);
        } else if (NumbersUtils.INSTANCE.containsEnglishNumber(search)) {
            convertedNumberString = NumbersUtils.INSTANCE.convertNumbersToArabic(search);
        }

        // DISTINCT is needed because the left joins to item_subtypes and representations give one
        // row per subtype and representation combination of an item.
        String query = "SELECT DISTINCT items.* FROM items LEFT OUTER JOIN item_subtypes on item_subtypes.item_id = items.id " +
                "LEFT OUTER JOIN representations on representations.item_id = items.id LEFT OUTER JOIN authors on authors.id = items.author_id LEFT OUTER JOIN contexts on contexts.id = items.item_context_id "
                + getRestOfQuery(search, convertedNumberString, subTypeIds, authorIds, contextIds, representationsIds, languageIds, repQualities);
        SimpleSQLiteQuery simpleSQLiteQuery = new SimpleSQLiteQuery(query);
        List<Item> items = new ArrayList<>();
        try (Cursor data = appDatabase.itemDao().getSearchFiltered(simpleSQLiteQuery)) {
            while (data.moveToNext()) {
                Item item = new Item();
                // Only the id, favourite flag and titles are read from the row; typeId stays unset
                // here, unlike in getItemsByTypeId.
                int indexId = data.getColumnIndexOrThrow("id");
                int indexIsFavorite = data.getColumnIndexOrThrow("is_favorite");
                int indexTitleEn = data.getColumnIndexOrThrow("title_en");
                int indexTitleAr = data.getColumnIndexOrThrow("title_ar");
                item.setId(data.getInt(indexId));
                item.setFavorite(data.getInt(indexIsFavorite) != 0);
                item.setTitleEn(data.getString(indexTitleEn));
                item.setTitleAr(data.getString(indexTitleAr));
                // Two extra queries per result row fill the subtype ids and representations, so
                // the cost grows with the number of matches.
                List<ItemSubType> subTypes = appDatabase.itemSubTypeDao().findItemSubTypesByItemId(item.getId());
                List<Long> itemSubTypeIds = new ArrayList<>();
                for (int i = 0; i < subTypes.size(); i++) {
                    itemSubTypeIds.add(subTypes.get(i).getSubTypeId());
                }
                item.setSubTypeIds(itemSubTypeIds);
                item.setRepresentations(appDatabase.representationDao().findAllByItemIdExceptEpub(item.getId()));
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Builds everything after the FROM joins: an optional parenthesised OR group of LIKE matches
     * on the search text and its digit-converted copy, then one IN clause per non-empty filter
     * list joined by AND, then the ORDER BY. Example: search x, subTypeIds [3, 4], other lists
     * empty gives WHERE (items.title_ar LIKE '%x%' OR ... authors.name LIKE '%x%') AND
     * item_subtypes.sub_type_id IN(3,4 )ORDER by external_id.
     */
    private String getRestOfQuery(String search, String convertedSearch, ArrayList<Integer> subTypeIds,
                                  ArrayList<Integer> authorIds, ArrayList<Integer> contextIds,
                                  ArrayList<Integer> representationsIds,
                                  ArrayList<Integer> languageIds,
                                  ArrayList<Integer> repQualities) {
        //Escape single quotes so the search text stays inside the LIKE literals:
        search = search.replace("'", "''");
        // The converted copy is escaped as well, since it is pasted into the same literals.
        if (convertedSearch != null) {
            convertedSearch = convertedSearch.replace("'", "''");
        }
        StringBuilder stringBuilder = new StringBuilder();
        // An empty search adds no text condition, so the filters alone make up the WHERE clause.
        if (!search.isEmpty()) {
            stringBuilder.append("WHERE ");
            stringBuilder.append("(items.title_ar LIKE '%").append(search).append("%' OR items.title_en LIKE '%").append(search).append("%' OR");
            stringBuilder.append(" items.description_ar LIKE '%").append(search).append("%' OR items.description_en LIKE '%").append(search).append("%' OR");
            stringBuilder.append(" items.tags_ar LIKE '%").append(search).append("%' OR items.tags_en LIKE '%").append(search).append("%' OR");
            stringBuilder.append(" contexts.name_ar LIKE '%").append(search).append("%' OR contexts.name LIKE '%").append(search).append("%' OR");
            stringBuilder.append(" items.occasion_ar LIKE '%").append(search).append("%' OR items.occasion_en LIKE '%").append(search).append("%' OR");
            stringBuilder.append(" items.content_en LIKE '%").append(search).append("%' OR items.content_ar LIKE '%").append(search).append("%' OR");
            stringBuilder.append(" authors.name_ar LIKE '%").append(search).append("%' OR authors.name LIKE '%").append(search).append("%'");
            // The converted copy extends the same OR group, and its last append closes the
            // parenthesis opened above; otherwise the else branch closes it. Either way the AND
            // filters apply to the whole group.
            if (convertedSearch != null) {
                stringBuilder.append(" OR items.title_ar LIKE '%").append(convertedSearch).append("%' OR items.title_en LIKE '%").append(convertedSearch).append("%' OR");
                stringBuilder.append(" items.description_ar LIKE '%").append(convertedSearch).append("%' OR items.description_en LIKE '%").append(convertedSearch).append("%' OR");
                stringBuilder.append(" items.tags_ar LIKE '%").append(convertedSearch).append("%' OR items.tags_en LIKE '%").append(convertedSearch).append("%' OR");
                stringBuilder.append(" contexts.name_ar LIKE '%").append(convertedSearch).append("%' OR contexts.name LIKE '%").append(convertedSearch).append("%' OR");
                stringBuilder.append(" items.occasion_ar LIKE '%").append(convertedSearch).append("%' OR items.occasion_en LIKE '%").append(convertedSearch).append("%' OR");
                stringBuilder.append(" items.content_en LIKE '%").append(convertedSearch).append("%' OR items.content_ar LIKE '%").append(convertedSearch).append("%' OR");
                stringBuilder.append(" authors.name_ar LIKE '%").append(convertedSearch).append("%' OR authors.name LIKE '%").append(convertedSearch).append("%')");
            } else {
                stringBuilder.append(")");
            }
        }

        if (!subTypeIds.isEmpty()) {
            // An empty builder means no clause yet, so the first filter writes WHERE and later
            // ones AND; the same check repeats for each filter.
            if (stringBuilder.length() == 0) {
                stringBuilder.append("WHERE item_subtypes.sub_type_id IN(");
            } else {
                stringBuilder.append(" AND item_subtypes.sub_type_id IN(");
            }
            handleString(stringBuilder, subTypeIds);
        }

        if (!authorIds.isEmpty()) {
            if (stringBuilder.length() == 0) {
                stringBuilder.append(" WHERE items.author_id IN (");
            } else {
                stringBuilder.append(" AND items.author_id IN (");
            }
            handleString(stringBuilder, authorIds);
        }

        if (!contextIds.isEmpty()) {
            if (stringBuilder.length() == 0) {
                stringBuilder.append(" WHERE items.item_context_id IN (");
            } else {
                stringBuilder.append(" AND items.item_context_id IN (");
            }
            handleString(stringBuilder, contextIds);
        }

        // The format, quality and language filters all test the same joined representations row,
        // so an item matches only if a single representation satisfies every selected filter at
        // once.
        if (!representationsIds.isEmpty()) {
            if (stringBuilder.length() == 0) {
                stringBuilder.append(" WHERE representations.representation_format IN (");
            } else {
                stringBuilder.append(" AND representations.representation_format IN (");
            }
            handleRepresentationStrings(stringBuilder, representationsIds);
        }

        if (!repQualities.isEmpty()) {
            if (stringBuilder.length() == 0) {
                stringBuilder.append(" WHERE representations.representation_quality IN (");
            } else {
                stringBuilder.append(" AND representations.representation_quality IN (");
            }
            handleQualityStrings(stringBuilder, repQualities);
        }
        // The language clause comes last among the filters; the helper returns the same builder it
        // received.
        stringBuilder = appendLanguageQuery(languageIds, stringBuilder);

        // Appended in every case; with no search and no filters, the whole tail is just this ORDER
        // BY.
        stringBuilder.append("ORDER by external_id");
        return stringBuilder.toString();
    }


    /**
     * Adds the language IN clause with the same WHERE-or-AND rule as the other filters.
     */
    private StringBuilder appendLanguageQuery(ArrayList<Integer> languageIds, StringBuilder stringBuilder) {
        if (!languageIds.isEmpty()) {
            if (stringBuilder.length() == 0) {
                stringBuilder.append(" WHERE representations.language IN (");
            } else {
                stringBuilder.append(" AND representations.language IN (");
            }
            handleLanguagesStrings(stringBuilder, languageIds);
        }
        return stringBuilder;
    }


    /**
     * Example: ids [3, 4] append 3,4 ). Every caller checks for an empty list first, so the clause
     * never reads IN( ).
     */
    private void handleString(StringBuilder stringBuilder, ArrayList<Integer> ids) {
        for (int i = 0; i < ids.size(); i++) {
            if (i == 0) {
                stringBuilder.append(ids.get(i));
            } else {
                stringBuilder.append(",").append(ids.get(i));
            }
        }
        stringBuilder.append(" )");
    }

    /**
     * Same comma joining as handleString, but each code becomes a quoted format string from
     * getRepresentationString.
     */
    private void handleRepresentationStrings(StringBuilder stringBuilder, ArrayList<Integer> formatCodes) {
        for (int i = 0; i < formatCodes.size(); i++) {
            if (i == 0) {
                stringBuilder.append(getRepresentationString(formatCodes.get(i)));
            } else {
                stringBuilder.append(",").append(getRepresentationString(formatCodes.get(i)));
            }
        }
        stringBuilder.append(" )");
    }

    private void handleLanguagesStrings(StringBuilder stringBuilder, ArrayList<Integer> languageCodes) {
        for (int i = 0; i < languageCodes.size(); i++) {
            if (i == 0) {
                stringBuilder.append(getLanguageString(languageCodes.get(i)));
            } else {
                stringBuilder.append(",").append(getLanguageString(languageCodes.get(i)));
            }
        }
        stringBuilder.append(" )");
    }

    /**
     * Maps the language ids in Representation's constants to quoted Language codes for the SQL
     * literal; an unknown id gives '' so the IN list stays well-formed.
     */
    private String getLanguageString(int languageCode) {
        String type;
        switch (languageCode) {
            case Representation.ENGLISH_LANGUAGE_ID:
                type = "'" + Language.ENGLISH.getCode() + "'";
                break;
            case Representation.ARABIC_LANGUAGE_ID:
                type = "'" + Language.ARABIC.getCode() + "'";
                break;
            case Representation.FRENCH_LANGUAGE_ID:
                type = "'" + Language.FRENCH.getCode() + "'";
                break;
            case Representation.GERMAN_LANGUAGE_ID:
                type = "'" + Language.DEUTSCH.getCode() + "'";
                break;
            default:
                type = "''";
        }
        return type;
    }

    /**
     * Fixed mapping: 1 AUDIO, 2 YOUTUBE_VIDEO, 3 EPUB, 4 DOCUMENT, 5 IMAGE, each as its quoted
     * Format code; any other number gives ''. The Integer is unboxed for the switch, so a null
     * element throws NullPointerException.
     */
    private String getRepresentationString(Integer formatCode) {
        String type;
        switch (formatCode) {
            case 1:
                type = "'" + Format.AUDIO.getCode() + "'";
                break;
            case 2:
                type = "'" + Format.YOUTUBE_VIDEO.getCode() + "'";
                break;
            case 3:
                type = "'" + Format.EPUB.getCode() + "'";
                break;
            case 4:
                type = "'" + Format.DOCUMENT.getCode() + "'";
                break;
            case 5:
                type = "'" + Format.IMAGE.getCode() + "'";
                break;
            default:
                type = "''";
        }
        return type;
    }

    private void handleQualityStrings(StringBuilder stringBuilder, List<Integer> repQualities) {
        for (int i = 0; i < repQualities.size(); i++) {
            if (i == 0) {
                stringBuilder.append(getQualityString(repQualities.get(i)));
            } else {
                stringBuilder.append(",").append(getQualityString(repQualities.get(i)));
            }
        }
        stringBuilder.append(" )");
    }

    /**
     * Maps the quality ids in Representation's constants to quoted RepresentationQuality values,
     * and unknown ids to ''. A null element throws NullPointerException when it is unboxed for the
     * switch.
     */
    private String getQualityString(Integer qualityCode) {
        String type;
        switch (qualityCode) {
            case Representation.HIGH_QUALITY_ID:
                type = "'" + RepresentationQuality.QUALITY_HIGH.getQuality() + "'";
                break;
            case Representation.MEDIUM_QUALITY_ID:
                type = "'" + RepresentationQuality.QUALITY_MEDIUM.getQuality() + "'";
                break;
            case Representation.LOW_QUALITY_ID:
                type = "'" + RepresentationQuality.QUALITY_LOW.getQuality() + "'";
                break;
            default:
                type = "''";

        }
        return type;
    }
}
