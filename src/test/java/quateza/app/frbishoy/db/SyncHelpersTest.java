/*
 * Checks that saving a second list through the helpers, after seed, brings the stored rows in line
 * with that list by external id. Each test sends a list that renames, adds, leaves out or
 * tombstones rows, then reads back and compares local ids, names and links. recommendation builds
 * recommendations dated around today for this class and for ScreenQueriesTest. externalIds
 * collects the external ids of representations into a set.
 */
package quateza.app.frbishoy.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import quateza.app.frbishoy.db.enums.Format;
import quateza.app.frbishoy.db.enums.Language;
import quateza.app.frbishoy.db.enums.RepresentationState;
import quateza.app.frbishoy.db.helpers.AuthorHelper;
import quateza.app.frbishoy.db.helpers.ItemContextHelper;
import quateza.app.frbishoy.db.helpers.ItemHelper;
import quateza.app.frbishoy.db.helpers.RecommendationHelper;
import quateza.app.frbishoy.db.helpers.TypeHelper;
import quateza.app.frbishoy.db.model.Author;
import quateza.app.frbishoy.db.model.Item;
import quateza.app.frbishoy.db.model.ItemRecommendation;
import quateza.app.frbishoy.db.model.Recommendation;
import quateza.app.frbishoy.db.model.Representation;
import quateza.app.frbishoy.db.model.SubType;
import quateza.app.frbishoy.db.model.Type;

/**
 * The helpers make the stored rows mirror what the backend sends, matched by external id: unknown
 * ones are inserted, known ones updated in place (keeping the local id), missing or deleted ones
 * removed.
 */
public class SyncHelpersTest extends DbTestBase {

    @Test
    public void typesAndSubTypes() throws Exception {
        List<Type> first = seed();
        // The new list keeps type 1, renamed and left with only sub type 12. It leaves out type 2
        // with its sub types and adds type 3 with sub type 31.
        run(() -> TypeHelper.getInstance(db).saveAll(new ArrayList<>(Arrays.asList(
                type(1, "Homilies", subType(12, "Great feasts")), type(3, "Music", subType(31, "Hymns"))))));

        List<Type> types = run(() -> db.typeDao().findAll());
        assertEquals(Arrays.asList("Homilies", "Music"), types.stream().map(Type::getName).collect(Collectors.toList()));
        // Type 1 keeps the local id it got in seed.
        assertEquals(first.get(0).getId(), types.get(0).getId());
        List<SubType> subTypes = run(() -> db.subTypeDao().findAll());
        assertEquals(Arrays.asList(12L, 31L), subTypes.stream().map(SubType::getExternalId).collect(Collectors.toList()));
        assertEquals("Great feasts", subTypes.get(0).getName());
        // Sub type 12 is renamed and still points at type 1's local id.
        assertEquals(Long.valueOf(first.get(0).getId()), subTypes.get(0).getTypeId());
        // a removed type takes its items along; a removed sub type its links
        assertNull(stored(200));
        // Prayer had links to sub types 11 and 12; only the link to 12 is expected to remain.
        long prayerId = stored(100).getId();
        assertEquals(1, run(() -> db.itemSubTypeDao().findItemSubTypesByItemId(prayerId)).size());
    }

    @Test
    public void authorsAndContexts() throws Exception {
        seed();
        // This is the local id of author 5, checked below to stay the same after the rename.
        long bishoyId = run(() -> db.authorDao().findAll()).get(0).getId();
        run(() -> {
            // Author 5 is renamed and author 6 added. The context list sends only 8, so context 7
            // is expected to go.
            AuthorHelper.getInstance(db).saveAll(new ArrayList<>(Arrays.asList(author(5, "Anba Bishoy"), author(6, "Macarius"))));
            ItemContextHelper.getInstance(db).saveAll(new ArrayList<>(Arrays.asList(context(8, "Monastery"))));
            return null;
        });

        List<Author> authors = run(() -> db.authorDao().findAll());
        assertEquals(2, authors.size());
        assertEquals(bishoyId, authors.get(0).getId());
        assertEquals("Anba Bishoy", authors.get(0).getName());
        // The new author comes second, after the kept one.
        assertEquals(6, authors.get(1).getExternalId());
        assertEquals(8, run(() -> db.itemContextDao().findAll()).get(0).getExternalId());
        // items of a removed context lose the link, not the item
        assertNull(stored(100).getItemContextId());
    }

    @Test
    public void itemsWithSubTypesAndRepresentations() throws Exception {
        List<Type> types = seed();
        Item prayer = stored(100);
        // The second stored sub type is taken as Feasts, external id 12.
        long feastsId = run(() -> db.subTypeDao().findAll()).get(1).getId();
        // Prayer is renamed and left only in sub type 12. It keeps audio 1000, loses epub 1001 and
        // gains image 1003.
        Item update = item(100, "Morning prayer", types.get(0), 5, 7, Arrays.asList(12L),
                representation(1000, Format.AUDIO, Language.ENGLISH), representation(1003, Format.IMAGE, Language.ENGLISH));
        // This is a tombstone: item 200 sent with deletedAt set.
        Item tombstone = item(200, "Humility", types.get(1), 5, 7, Arrays.asList(21L));
        tombstone.setDeletedAt(new Date());
        run(() -> {
            ItemHelper.getInstance(db).saveAll(context, new ArrayList<>(Arrays.asList(update, tombstone)), DateTime.now(), false);
            return null;
        });

        Item after = stored(100);
        assertEquals(prayer.getId(), after.getId());
        assertEquals("Morning prayer", after.getTitleEn());
        assertEquals(feastsId, run(() -> db.itemSubTypeDao().findItemSubTypesByItemId(prayer.getId())).get(0).getSubTypeId());
        assertEquals(1, run(() -> db.itemSubTypeDao().findItemSubTypesByItemId(prayer.getId())).size());
        assertEquals(new HashSet<>(Arrays.asList(1000L, 1003L)), externalIds(run(() -> db.representationDao().findAllByItemId(prayer.getId()))));
        assertNull(stored(200));
        // Across all items, 1001 is gone from Prayer and 2000 went with its deleted item.
        // Fasting's 1002 stays, although Fasting was not in this list.
        assertEquals(new HashSet<>(Arrays.asList(1000L, 1002L, 1003L)), externalIds(run(() -> db.representationDao().findAll())));
    }

    @Test
    public void itemOfAContextNotStoredKeepsNoContext() throws Exception {
        List<Type> types = seed();
        // item_context_id null in the response reads as external id 0, which no stored context has
        Item vigil = item(102, "Vigil", types.get(0), 5, 0, Arrays.asList(11L));
        run(() -> {
            ItemHelper.getInstance(db).saveAll(context, new ArrayList<>(Arrays.asList(vigil)), DateTime.now(), false);
            return null;
        });

        assertEquals("Vigil", stored(102).getTitleEn());
        // The item is stored, but without a context.
        assertNull(stored(102).getItemContextId());
    }

    @Test
    public void updatedDownloadThatCannotBeFetchedAgainIsNotDownloaded() throws Exception {
        List<Type> types = seed();
        long prayerId = stored(100).getId();
        // Marks Prayer's audio as downloaded before the update arrives.
        run(() -> {
            Representation audio = db.representationDao().findAllByItemIdExceptEpub(prayerId).get(0);
            audio.setState(RepresentationState.DOWNLOADED);
            db.representationDao().update(audio);
            return null;
        });
        // a phone without a download manager
        ((ShadowContextImpl) Shadow.extract(((Application) context).getBaseContext())).removeSystemService(Context.DOWNLOAD_SERVICE);
        Item update = item(100, "Prayer", types.get(0), 5, 7, Arrays.asList(11L, 12L), representation(1000, Format.AUDIO, Language.ENGLISH));
        run(() -> {
            // The update's representation is dated now, later than the sync date of yesterday that
            // is passed along with true. The test then expects the stored audio to go back to
            // NOT_DOWNLOADED.
            ItemHelper.getInstance(db).saveAll(context, new ArrayList<>(Arrays.asList(update)), DateTime.now().minusDays(1), true);
            return null;
        });

        assertEquals(RepresentationState.NOT_DOWNLOADED, run(() -> db.representationDao().findAllByItemIdExceptEpub(prayerId)).get(0).getState());
    }

    @Test
    public void recommendationsWithTheirItems() throws Exception {
        seed();
        run(() -> {
            // Recommendation 50 links items 100 and 101 by external id, which gives two link rows.
            RecommendationHelper.getInstance(db).saveAll(new ArrayList<>(Arrays.asList(recommendation(50, "Lent", 100, 101))));
            return null;
        });
        long lentId = run(() -> db.recommendationDao().findAll()).get(0).getId();
        assertEquals(2, run(() -> db.itemsRecommendationDao().getItemRecommendationByRecommendationId(lentId)).size());

        run(() -> {
            // The same external id comes with a new title and items 101 and 200. The links are
            // expected to be replaced, not added to.
            RecommendationHelper.getInstance(db).saveAll(new ArrayList<>(Arrays.asList(recommendation(50, "Lent week", 101, 200))));
            return null;
        });
        List<Recommendation> stored = run(() -> db.recommendationDao().findAll());
        assertEquals(lentId, stored.get(0).getId());
        assertEquals("Lent week", stored.get(0).getTitle());
        Set<Long> linked = run(() -> db.itemsRecommendationDao().getItemRecommendationByRecommendationId(lentId)).stream()
                .map(ItemRecommendation::getItemId).collect(Collectors.toSet());
        // The links hold local item ids, so the expected set is built from the stored items.
        assertEquals(new HashSet<>(Arrays.asList(stored(101).getId(), stored(200).getId())), linked);

        // A tombstone needs no items; it is sent together with a new recommendation, 51.
        Recommendation tombstone = recommendation(50, "Lent week");
        tombstone.setDeletedAt(new Date());
        run(() -> {
            RecommendationHelper.getInstance(db).saveAll(new ArrayList<>(Arrays.asList(tombstone, recommendation(51, "Feast", 100))));
            return null;
        });
        stored = run(() -> db.recommendationDao().findAll());
        assertEquals(1, stored.size());
        assertEquals(51, stored.get(0).getExternalId());
        // Once the recommendation is deleted, its link rows are gone too.
        assertEquals(0, run(() -> db.itemsRecommendationDao().getItemRecommendationByRecommendationId(lentId)).size());
    }

    /** A recommendation running from yesterday to tomorrow, as the recommendations response gives it. */
    static Recommendation recommendation(long externalId, String title, long... itemExternalIds) {
        // LocalDate.toDate gives midnight in the default zone, so the recommendation runs from
        // midnight yesterday to midnight tomorrow.
        Recommendation recommendation = new Recommendation();
        recommendation.setExternalId(externalId);
        recommendation.setTitle(title);
        recommendation.setStartDate(LocalDate.now().minusDays(1).toDate());
        recommendation.setEndDate(LocalDate.now().plusDays(1).toDate());
        recommendation.setMessageEn(title + " message");
        List<Long> ids = new ArrayList<>();
        // Copies the varargs into a mutable list, which is empty when no ids are given.
        for (long id : itemExternalIds) ids.add(id);
        recommendation.setItemExternalIds(ids);
        return recommendation;
    }

    private static Set<Long> externalIds(List<quateza.app.frbishoy.db.model.Representation> representations) {
        // The set drops order because the tests compare representations regardless of order.
        return representations.stream().map(r -> r.getExternalId()).collect(Collectors.toSet());
    }
}
