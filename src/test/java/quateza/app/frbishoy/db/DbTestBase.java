/*
 * Gives database tests a fresh database for each test and builders for the rows a sync stores.
 * Before each test the stored database is dropped and AppDatabase.getInstance opens a new one.
 * After the test the instance is closed and destroyed, so the next getInstance builds a new one.
 * All DAO and helper work goes through run, which blocks the test thread until AppController's
 * executor has finished the callable. seed uses the builders to save authors, contexts, types and
 * items in that order, and returns the saved types so tests can use their local ids.
 */
package quateza.app.frbishoy.db;

import android.content.Context;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import quateza.app.frbishoy.AppHost;
import quateza.app.frbishoy.db.enums.Format;
import quateza.app.frbishoy.db.enums.Language;
import quateza.app.frbishoy.db.enums.RepresentationQuality;
import quateza.app.frbishoy.db.enums.RepresentationState;
import quateza.app.frbishoy.db.helpers.AuthorHelper;
import quateza.app.frbishoy.db.helpers.BookmarkHelper;
import quateza.app.frbishoy.db.helpers.ItemContextHelper;
import quateza.app.frbishoy.db.helpers.ItemHelper;
import quateza.app.frbishoy.db.helpers.ItemRecommendationHelper;
import quateza.app.frbishoy.db.helpers.PreferenceHelper;
import quateza.app.frbishoy.db.helpers.RecommendationHelper;
import quateza.app.frbishoy.db.helpers.RepresentationHelper;
import quateza.app.frbishoy.db.helpers.TypeHelper;
import quateza.app.frbishoy.db.model.Author;
import quateza.app.frbishoy.db.model.Item;
import quateza.app.frbishoy.db.model.ItemContext;
import quateza.app.frbishoy.db.model.Representation;
import quateza.app.frbishoy.db.model.SubType;
import quateza.app.frbishoy.db.model.Type;
import quateza.app.frbishoy.utils.AppController;

/**
 * Opens the database the way the app does (AppDatabase.getInstance, copied from the asset)
 * and runs database work on AppController's executor, as the app does: Room refuses the main
 * thread. Objects are built the way the response deserializers build them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class DbTestBase {

    /**
     * Both fields are set again in openDatabase before every test and are shared with the
     * subclasses.
     */
    protected Context context;
    protected AppDatabase db;

    @Before
    public void openDatabase() throws Exception {
        // Dropping first keeps rows from an earlier test out of this test's database.
        AppHost.dropDatabase();
        context = RuntimeEnvironment.getApplication();
        db = AppDatabase.getInstance(context);
    }

    @After
    public void closeDatabase() {
        // Closing alone would leave the singleton holding a closed database. destroyInstance
        // clears it so the next test's getInstance opens a new one.
        db.close();
        AppDatabase.destroyInstance();
    }

    protected static <T> T run(Callable<T> work) throws Exception {
        // get blocks until the work ends and rethrows any failure wrapped in an
        // ExecutionException, so an error inside the callable fails the test.
        return AppController.getExecutorService().submit(work).get();
    }

    /**
     * Each Arabic name is the English name plus " ar", so a test can tell the two apart. Sub types
     * are copied into an ArrayList because Arrays.asList gives a fixed-size list.
     */
    protected static Type type(long externalId, String name, SubType... subTypes) {
        Type type = new Type();
        type.setExternalId(externalId);
        type.setName(name);
        type.setNameAr(name + " ar");
        type.setSubTypes(new ArrayList<>(Arrays.asList(subTypes)));
        return type;
    }

    protected static SubType subType(long externalId, String name) {
        SubType subType = new SubType();
        subType.setExternalId(externalId);
        subType.setName(name);
        subType.setNameAr(name + " ar");
        return subType;
    }

    protected static Author author(long externalId, String name) {
        Author author = new Author();
        author.setExternalId(externalId);
        author.setName(name);
        author.setNameAr(name + " ar");
        return author;
    }

    protected static ItemContext context(long externalId, String name) {
        ItemContext itemContext = new ItemContext();
        itemContext.setExternalId(externalId);
        itemContext.setName(name);
        itemContext.setNameAr(name + " ar");
        return itemContext;
    }

    /** An item of the given (saved) type as a page of the items response gives it. */
    protected static Item item(long externalId, String title, Type type, long authorId, long contextId,
                               List<Long> subTypeIds, Representation... representations) {
        Item item = new Item();
        item.setExternalId(externalId);
        item.setTitleEn(title);
        item.setTitleAr(title + " ar");
        item.setDescriptionEn("About " + title);
        item.setTagsEn("tag1,tag2");
        // The type must already be saved, because its local id, not its external id, becomes the
        // item's type id.
        item.setTypeId(type.getId());
        // The author and context carry only an external id with a null name, so the item names
        // them the way a response does.
        item.setAuthor(author(authorId, null));
        item.setItemContext(context(contextId, null));
        // The sub type ids are external ids, such as 11 and 12. They are added to the list the
        // item already holds.
        item.getSubTypeIds().addAll(subTypeIds);
        item.setRepresentations(new ArrayList<>(Arrays.asList(representations)));
        return item;
    }

    /**
     * The file name is the external id, a dot and the format's code; for example, 1000 with AUDIO
     * gives "1000." followed by AUDIO's code. Every representation starts as NOT_DOWNLOADED with
     * size 1000 and high quality.
     */
    protected static Representation representation(long externalId, Format format, Language language) {
        Representation representation = new Representation();
        representation.setExternalId(externalId);
        representation.setRepresentationFormat(format);
        representation.setLanguage(language);
        representation.setQuality(RepresentationQuality.QUALITY_HIGH);
        representation.setUrl("https://media-library.example/files/" + externalId);
        representation.setFileName(externalId + "." + format.getCode());
        representation.setUpdatedAt(new Date());
        representation.setState(RepresentationState.NOT_DOWNLOADED);
        representation.setFileSize(1000);
        return representation;
    }

    /**
     * Two types with sub types, one author, one context and three items with representations,
     * saved in the order Repository.syncAll saves them.
     */
    protected List<Type> seed() throws Exception {
        return run(() -> {
            // Author 5 and context 7 are saved before the items that refer to them by those
            // external ids.
            AuthorHelper.getInstance(db).saveAll(new ArrayList<>(Arrays.asList(author(5, "Bishoy"))));
            ItemContextHelper.getInstance(db).saveAll(new ArrayList<>(Arrays.asList(context(7, "Church"))));
            // The returned list carries the local ids that item() needs below.
            List<Type> types = TypeHelper.getInstance(db).saveAll(new ArrayList<>(Arrays.asList(
                    type(1, "Sermons", subType(11, "Lent"), subType(12, "Feasts")),
                    type(2, "Books", subType(21, "Spiritual")))));
            // Item 100 links both sub types of the first type and has an English audio and an
            // Arabic epub. Item 101 has one Arabic video. Item 200 belongs to the second type and
            // has a French document.
            List<Item> items = new ArrayList<>(Arrays.asList(
                    item(100, "Prayer", types.get(0), 5, 7, Arrays.asList(11L, 12L),
                            representation(1000, Format.AUDIO, Language.ENGLISH),
                            representation(1001, Format.EPUB, Language.ARABIC)),
                    item(101, "Fasting", types.get(0), 5, 7, Arrays.asList(11L),
                            representation(1002, Format.YOUTUBE_VIDEO, Language.ARABIC)),
                    item(200, "Humility", types.get(1), 5, 7, Arrays.asList(21L),
                            representation(2000, Format.DOCUMENT, Language.FRENCH))));
            // The last argument is false here; the re-sync download test passes true with an
            // earlier date.
            ItemHelper.getInstance(db).saveAll(context, items, DateTime.now(), false);
            return types;
        });
    }

    /**
     * Returns null once the item with that external id has been removed, which tests check with
     * assertNull.
     */
    protected Item stored(long externalId) throws Exception {
        return run(() -> db.itemDao().findItemByExternalId(externalId));
    }
}
