/*
 * Room database holding sixteen entity tables at schema version 2, served as one shared instance
 * through getInstance. The 1-to-2 migration only adds a column and raises a flag. The next
 * getInstance call reads that flag, closes the open instance, deletes the file and builds again
 * from the bundled asset. On an upgraded device the steps are: build, first use opens and
 * migrates, the flag is set, and the following getInstance call rebuilds.
 */
package quateza.app.frbishoy.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import quateza.app.frbishoy.db.model.Audio;
import quateza.app.frbishoy.db.model.Author;
import quateza.app.frbishoy.db.model.AuthorDao;
import quateza.app.frbishoy.db.model.Bookmark;
import quateza.app.frbishoy.db.model.BookmarkDao;
import quateza.app.frbishoy.db.model.EpubFile;
import quateza.app.frbishoy.db.model.EpubFileDao;
import quateza.app.frbishoy.db.model.Item;
import quateza.app.frbishoy.db.model.ItemContext;
import quateza.app.frbishoy.db.model.ItemContextDao;
import quateza.app.frbishoy.db.model.ItemDao;
import quateza.app.frbishoy.db.model.ItemRecommendation;
import quateza.app.frbishoy.db.model.ItemRecommendationDao;
import quateza.app.frbishoy.db.model.ItemSubType;
import quateza.app.frbishoy.db.model.ItemSubTypeDao;
import quateza.app.frbishoy.db.model.PdfFile;
import quateza.app.frbishoy.db.model.PdfReaderDao;
import quateza.app.frbishoy.db.model.Preference;
import quateza.app.frbishoy.db.model.PreferenceDao;
import quateza.app.frbishoy.db.model.Recommendation;
import quateza.app.frbishoy.db.model.RecommendationDao;
import quateza.app.frbishoy.db.model.Representation;
import quateza.app.frbishoy.db.model.RepresentationDao;
import quateza.app.frbishoy.db.model.SubType;
import quateza.app.frbishoy.db.model.SubTypeDao;
import quateza.app.frbishoy.db.model.Track;
import quateza.app.frbishoy.db.model.TrackDao;
import quateza.app.frbishoy.db.model.Type;
import quateza.app.frbishoy.db.model.TypeDao;
import quateza.app.frbishoy.db.model.Video;
import quateza.app.frbishoy.db.model.VideoDao;

/**
 * Room checks the file's version against 2 when it opens it. A file at a version with no
 * registered migration path makes the open fail, and only 1 to 2 is registered here.
 */
@Database(entities = {Item.class, Type.class, SubType.class, ItemSubType.class, Representation.class,
        EpubFile.class, PdfFile.class, Audio.class, Video.class, Author.class, Track.class,
        Recommendation.class, ItemRecommendation.class, Preference.class, ItemContext.class,
        Bookmark.class}, version = 2, exportSchema = true)
public abstract class AppDatabase extends RoomDatabase {

    // Cached singleton, written only inside the synchronized getInstance and in destroyInstance.
    private static AppDatabase appDatabaseInstance;

    // Set inside the migration callback, which runs when Room first opens the file, not when
    // build() returns, so only a later getInstance call sees it.
    private static volatile boolean isMigratingFrom1To2 = false;

    // Serves both as the database file name and as the asset path given to createFromAsset, so the
    // bundled asset must carry this exact name.
    private static final String DB_NAME = "father_bishoy_production_db";

    // The column is NOT NULL with default 0, so every existing row gets 0 and satisfies the
    // constraint.
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE representations ADD COLUMN file_size INTEGER NOT NULL DEFAULT '0'");
            // Reached only after the ALTER succeeds; if execSQL throws, the flag stays false and
            // no rebuild follows.
            isMigratingFrom1To2 = true;
        }
    };

    public abstract ItemDao itemDao();
    public abstract TrackDao trackDao();
    public abstract TypeDao typeDao();
    public abstract SubTypeDao subTypeDao();
    public abstract ItemSubTypeDao itemSubTypeDao();
    public abstract RepresentationDao representationDao();
    public abstract EpubFileDao epubReaderDao();
    public abstract PdfReaderDao pdfReaderDao();
    public abstract VideoDao videoDao();
    public abstract AuthorDao authorDao();
    public abstract RecommendationDao recommendationDao();
    public abstract ItemRecommendationDao itemsRecommendationDao();
    public abstract PreferenceDao preferenceDao();
    public abstract ItemContextDao itemContextDao();
    public abstract BookmarkDao bookmarkDao();

    // Synchronized so that two threads cannot both build an instance or both delete the file.
    public static synchronized AppDatabase getInstance(final Context context) {
        if (appDatabaseInstance == null || isMigratingFrom1To2) {
            // After the 1 -> 2 migration the database is dropped and rebuilt from the bundled asset
            if (isMigratingFrom1To2) {
                if (appDatabaseInstance != null) {
                    // Closing first releases this instance's connection before its file is
                    // removed.
                    appDatabaseInstance.close();
                }
                // With the file gone, createFromAsset below copies the asset afresh instead of
                // reopening the migrated file.
                context.deleteDatabase(DB_NAME);
                // Cleared before building, so the next call returns the new instance instead of
                // rebuilding again.
                isMigratingFrom1To2 = false;
            }
            // build() does not open the file; opening, and any migration, happens on first use of
            // the returned instance.
            appDatabaseInstance = Room.databaseBuilder(context, AppDatabase.class, DB_NAME)
                    .addMigrations(MIGRATION_1_2)
                    .createFromAsset(DB_NAME)
                    .build();
        }
        return appDatabaseInstance;
    }

    // Drops the cached reference so the next getInstance call builds a new instance.
    public static void destroyInstance() {
        appDatabaseInstance = null;
    }
}
