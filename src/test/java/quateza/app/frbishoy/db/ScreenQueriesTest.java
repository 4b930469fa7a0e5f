/*
 * Checks the reads the screens rely on after seed has stored the sample data: items of a type
 * grouped by sub type, item details, favourites, recents and downloads, filtered search, epub
 * files, today's recommendations and bookmarks. Each test seeds the data or writes through run,
 * then reads back through the helpers and DAO calls, and compares titles or external ids. The
 * private helpers at the end wrap the search call with empty filter lists. They collect titles
 * into a list when order is asserted and into a set when it is not.
 */
package quateza.app.frbishoy.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.joda.time.LocalDate;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import quateza.app.frbishoy.db.enums.BookmarkType;
import quateza.app.frbishoy.db.enums.RepresentationState;
import quateza.app.frbishoy.db.helpers.BookmarkHelper;
import quateza.app.frbishoy.db.helpers.ItemHelper;
import quateza.app.frbishoy.db.helpers.RecommendationHelper;
import quateza.app.frbishoy.db.helpers.TypeHelper;
import quateza.app.frbishoy.db.model.BaseEntity;
import quateza.app.frbishoy.db.model.Bookmark;
import quateza.app.frbishoy.db.model.EpubFile;
import quateza.app.frbishoy.db.model.Item;
import quateza.app.frbishoy.db.model.Recommendation;
import quateza.app.frbishoy.db.model.Representation;
import quateza.app.frbishoy.db.model.Type;
import quateza.app.frbishoy.ui.bookmark_screen.BookmarkItem;
import quateza.app.frbishoy.ui.types_screen.wrappers.ItemTypesDataWrapper;

/**
 * What the screens read back, through the helpers and DAO calls they use, after a sync stored it.
 */
public class ScreenQueriesTest extends DbTestBase {

    @Test
    public void itemsOfATypeGroupedBySubType() throws Exception {
        List<Type> types = seed();
        // The id passed is the local id of the first seeded type, Sermons.
        List<BaseEntity> groups = run(() -> TypeHelper.getInstance(db).getItemsByTypeId(types.get(0).getId()));

        // There is one group for each of its two sub types, in seeded order: Lent, then Feasts.
        assertEquals(2, groups.size());
        ItemTypesDataWrapper lent = (ItemTypesDataWrapper) groups.get(0);
        ItemTypesDataWrapper feasts = (ItemTypesDataWrapper) groups.get(1);
        assertEquals("Lent", lent.getSubTypeName());
        // The order of Lent's two items is not asserted, so their titles go into a set. Feasts
        // holds Prayer alone.
        assertEquals(new HashSet<>(Arrays.asList("Prayer", "Fasting")), titles(lent.getItems(), HashSet::new));
        assertEquals("Feasts", feasts.getSubTypeName());
        assertEquals(Collections.singletonList("Prayer"), titles(feasts.getItems(), ArrayList::new));
    }

    @Test
    public void itemDetailsWithRepresentations() throws Exception {
        seed();
        // Detail lookups take the local id, which is found here from external id 100.
        long prayerId = stored(100).getId();
        Item prayer = run(() -> ItemHelper.getInstance(db).findItemDetailsWithRepresentations(prayerId));

        // the epub is opened from the reader, not listed
        assertEquals(Collections.singletonList(1000L), prayer.getRepresentations().stream().map(Representation::getExternalId).collect(Collectors.toList()));
        // The author and context names come from the rows with external ids 5 and 7. The tags come
        // from splitting "tag1,tag2" at the comma.
        assertEquals("Bishoy", prayer.getAuthorName());
        assertEquals("Church", prayer.getContextName());
        assertEquals(Arrays.asList("tag1", "tag2"), prayer.getTagList());
    }

    @Test
    public void favouritesRecentsAndDownloads() throws Exception {
        seed();
        long prayerId = stored(100).getId(), fastingId = stored(101).getId(), humilityId = stored(200).getId();
        // Prayer becomes the only favourite. It is visited at 200, later than Fasting at 100, and
        // only Humility's document is marked as downloaded.
        run(() -> {
            db.itemDao().updateFavorite(prayerId, 1);
            db.itemDao().updateItemLastVisitedAt(fastingId, 100);
            db.itemDao().updateItemLastVisitedAt(prayerId, 200);
            Representation document = db.representationDao().findAllByItemId(humilityId).get(0);
            document.setState(RepresentationState.DOWNLOADED);
            db.representationDao().update(document);
            return null;
        });

        assertEquals(Collections.singletonList("Prayer"), titles(run(() -> db.itemDao().findAllFavorites()), ArrayList::new));
        assertTrue(run(() -> db.itemDao().findAllFavorites()).get(0).isFavorite());
        // Recents come newest first: Prayer at 200 before Fasting at 100. Humility was never
        // visited and is left out.
        assertEquals(Arrays.asList("Prayer", "Fasting"), titles(run(() -> db.itemDao().findRecentItems()), ArrayList::new));
        // Humility is the only item with a DOWNLOADED representation, so it is the only one
        // listed.
        assertEquals(Collections.singletonList("Humility"), titles(run(() -> db.itemDao().findDownloadedItems()), ArrayList::new));
    }

    @Test
    public void filteredSearch() throws Exception {
        seed();
        // The test takes the first stored sub type as Lent (external id 11) and the only author.
        // The search filters take their local ids as ints.
        int lentId = (int) run(() -> db.subTypeDao().findAll()).get(0).getId();
        int authorId = (int) run(() -> db.authorDao().findAll()).get(0).getId();

        // The lower-case fragment "pray" matches Prayer only.
        assertEquals(Collections.singletonList("Prayer"), titles(search("pray", none(), none(), none(), none()), ArrayList::new));
        // author names are searched too
        assertEquals(3, search("Bishoy", none(), list(authorId), none(), none()).size());
        // sub type Lent with an Arabic representation (language filter 2)
        assertEquals(new HashSet<>(Arrays.asList("Prayer", "Fasting")), titles(search("", list(lentId), none(), none(), list(2)), HashSet::new));
        // ... that is a YouTube video (format filter 2)
        assertEquals(Collections.singletonList("Fasting"), titles(search("", list(lentId), none(), list(2), list(2)), ArrayList::new));
        // An unmatched text gives an empty list, not null.
        assertTrue(search("nothing like this", none(), none(), none(), none()).isEmpty());
        // a result carries the ids of its sub types
        assertEquals(Collections.singletonList((long) lentId), search("Fasting", none(), none(), none(), none()).get(0).getSubTypeIds());
    }

    @Test
    public void epubFileStoredAgainAndFoundByBookId() throws Exception {
        // This test needs no seeded rows.
        EpubFile book = new EpubFile("/books/prayer.epub", "prayer.epub");
        book.setBookId("prayer-book");
        run(() -> {
            db.epubReaderDao().insertEpubFile(book);
            return null;
        });
        // After the path changes, the book is inserted again under the same book id. The lookup is
        // expected to return the new path, so the second insert replaces the row.
        EpubFile stored = run(() -> db.epubReaderDao().getEpubFile("prayer-book"));
        stored.setFilePath("/books/prayer-2.epub");
        run(() -> {
            db.epubReaderDao().insertEpubFile(stored);
            return null;
        });

        assertEquals("/books/prayer-2.epub", run(() -> db.epubReaderDao().getEpubFile("prayer-book")).getFilePath());
    }

    @Test
    public void recommendationsWithItemsForToday() throws Exception {
        seed();
        // current runs from yesterday to tomorrow and links items 100 and 101.
        Recommendation current = SyncHelpersTest.recommendation(50, "Lent", 100, 101);
        Recommendation future = SyncHelpersTest.recommendation(51, "Next feast", 200);
        // future starts in seven days, so it does not cover today.
        future.setStartDate(LocalDate.now().plusDays(7).toDate());
        future.setEndDate(LocalDate.now().plusDays(8).toDate());
        // fallback has no items and starts in 30 days. It is marked as the default, so it is still
        // expected to be returned, after current.
        Recommendation fallback = SyncHelpersTest.recommendation(52, "Always");
        fallback.setStartDate(LocalDate.now().plusDays(30).toDate());
        fallback.setDefaultRecommendation(true);
        List<Recommendation> found = run(() -> {
            RecommendationHelper.getInstance(db).saveAll(new ArrayList<>(Arrays.asList(current, future, fallback)));
            return RecommendationHelper.getInstance(db).findRecommendationsWithItems();
        });

        // Only current and fallback come back, in that order; future is left out.
        assertEquals(Arrays.asList("Lent", "Always"), found.stream().map(Recommendation::getTitle).collect(Collectors.toList()));
        assertEquals(new HashSet<>(Arrays.asList("Prayer", "Fasting")), titles(found.get(0).getItems(), HashSet::new));
        assertTrue(found.get(1).getItems().isEmpty());
        // searchForCurrentRecommendation is given only the first entry, which covers today.
        assertEquals("Lent", RecommendationHelper.getInstance(db).searchForCurrentRecommendation(found.subList(0, 1)).getTitle());
        assertEquals("Always", RecommendationHelper.getInstance(db).searchForDefaultRecommendation(found).getTitle());
    }

    @Test
    public void bookmarksOfARepresentation() throws Exception {
        seed();
        long prayerId = stored(100).getId();
        // For item 100, the list that leaves out the epub holds only the audio, and the bookmark
        // refers to that audio's local id.
        long audioId = run(() -> db.representationDao().findAllByItemIdExceptEpub(prayerId)).get(0).getId();
        run(() -> {
            // Saves position 42000 and id 9 for the audio. The four trailing arguments are passed
            // as null.
            BookmarkHelper.getInstance(db).saveBookmark("Opening", 42000, BookmarkType.AUDIO, audioId, 9, null, null, null, null);
            return null;
        });

        List<Bookmark> bookmarks = run(() -> db.bookmarkDao().findAllByRepresentationId(audioId));
        assertEquals(1, bookmarks.size());
        assertEquals(9, bookmarks.get(0).getMusicId());
        assertEquals(42000f, bookmarks.get(0).getBookmarkPosition(), 0);
        List<BookmarkItem> items = run(() -> db.bookmarkDao().getAllBookmarks());
        assertEquals("Prayer", items.get(0).getTitleEn());
        // The joined bookmark list reports an AUDIO bookmark with type "music" and the item's
        // English title.
        assertEquals("music", items.get(0).getType());
    }

    /**
     * Only the sub type, author, format and language filters are exposed. The other two filter
     * lists are passed empty.
     */
    private List<Item> search(String text, ArrayList<Integer> subTypes, ArrayList<Integer> authors,
                              ArrayList<Integer> formats, ArrayList<Integer> languages) throws Exception {
        return run(() -> TypeHelper.getInstance(db).getSearchResultFiltered(text, subTypes, authors, none(), formats, languages, none()));
    }

    private static ArrayList<Integer> none() {
        return new ArrayList<>();
    }

    /**
     * Returns a mutable ArrayList because getSearchResultFiltered takes ArrayList parameters.
     */
    private static ArrayList<Integer> list(int value) {
        return new ArrayList<>(Collections.singletonList(value));
    }

    /**
     * The supplier chooses the collection: an ArrayList keeps the order for comparison, and a
     * HashSet ignores it.
     */
    private static <C extends java.util.Collection<String>> C titles(List<Item> items, java.util.function.Supplier<C> into) {
        return items.stream().map(Item::getTitleEn).collect(Collectors.toCollection(into));
    }
}
