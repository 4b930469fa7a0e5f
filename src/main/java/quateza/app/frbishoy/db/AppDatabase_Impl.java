/*
 * Implements the app's Room database: it creates a fifteen-table SQLite schema with its indices
 * and foreign keys, checks an existing database file against that schema, and hands out DAO
 * objects. createOpenHelper wraps a RoomOpenHelper delegate whose callbacks create or drop the
 * tables, switch on foreign key enforcement each time a connection opens, and compare every table
 * with its expected TableInfo before the database is used. createInvalidationTracker registers the
 * same fifteen tables so observers can be told about writes, and clearAllTables empties them in a
 * single transaction. Each DAO getter builds its instance lazily under a lock on this object and
 * caches it in a volatile field, so all callers share one DAO of each kind per database object.
 */
package quateza.app.frbishoy.db;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import quateza.app.frbishoy.db.model.AuthorDao;
import quateza.app.frbishoy.db.model.AuthorDao_Impl;
import quateza.app.frbishoy.db.model.BookmarkDao;
import quateza.app.frbishoy.db.model.BookmarkDao_Impl;
import quateza.app.frbishoy.db.model.EpubFileDao;
import quateza.app.frbishoy.db.model.EpubFileDao_Impl;
import quateza.app.frbishoy.db.model.ItemContextDao;
import quateza.app.frbishoy.db.model.ItemContextDao_Impl;
import quateza.app.frbishoy.db.model.ItemDao;
import quateza.app.frbishoy.db.model.ItemDao_Impl;
import quateza.app.frbishoy.db.model.ItemRecommendationDao;
import quateza.app.frbishoy.db.model.ItemRecommendationDao_Impl;
import quateza.app.frbishoy.db.model.ItemSubTypeDao;
import quateza.app.frbishoy.db.model.ItemSubTypeDao_Impl;
import quateza.app.frbishoy.db.model.PdfReaderDao;
import quateza.app.frbishoy.db.model.PdfReaderDao_Impl;
import quateza.app.frbishoy.db.model.PreferenceDao;
import quateza.app.frbishoy.db.model.PreferenceDao_Impl;
import quateza.app.frbishoy.db.model.RecommendationDao;
import quateza.app.frbishoy.db.model.RecommendationDao_Impl;
import quateza.app.frbishoy.db.model.RepresentationDao;
import quateza.app.frbishoy.db.model.RepresentationDao_Impl;
import quateza.app.frbishoy.db.model.SubTypeDao;
import quateza.app.frbishoy.db.model.SubTypeDao_Impl;
import quateza.app.frbishoy.db.model.TrackDao;
import quateza.app.frbishoy.db.model.TrackDao_Impl;
import quateza.app.frbishoy.db.model.TypeDao;
import quateza.app.frbishoy.db.model.TypeDao_Impl;
import quateza.app.frbishoy.db.model.VideoDao;
import quateza.app.frbishoy.db.model.VideoDao_Impl;

/**
 * Concrete database class: it fills in the abstract DAO accessors of AppDatabase and the schema
 * hooks of RoomDatabase, and relies on base class state such as mCallbacks, mDatabase and the open
 * helper returned by createOpenHelper.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each of these volatile fields caches one DAO, starts as null, and is set at most once inside a
  // synchronized block in its getter. The volatile modifier lets a thread that skips the lock see
  // a fully constructed DAO rather than a half-initialised one.
  private volatile ItemDao _itemDao;

  private volatile TypeDao _typeDao;

  private volatile SubTypeDao _subTypeDao;

  private volatile RecommendationDao _recommendationDao;

  private volatile ItemRecommendationDao _itemRecommendationDao;

  private volatile AuthorDao _authorDao;

  private volatile ItemContextDao _itemContextDao;

  private volatile RepresentationDao _representationDao;

  private volatile ItemSubTypeDao _itemSubTypeDao;

  private volatile BookmarkDao _bookmarkDao;

  private volatile TrackDao _trackDao;

  private volatile EpubFileDao _epubFileDao;

  private volatile PdfReaderDao _pdfReaderDao;

  private volatile VideoDao _videoDao;

  private volatile PreferenceDao _preferenceDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built for schema version 2, which RoomOpenHelper uses when deciding whether
    // a migration is needed. The first hash string passed after the delegate must match the value
    // that createAllTables writes into room_master_table, because on open the helper compares the
    // stored hash with it; the second string is accepted as an alternative stored value.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Called once when the database file is new, or after dropAllTables during a destructive
      // migration. Every statement uses IF NOT EXISTS, so rerunning it on a database that already
      // has some tables leaves those tables and their rows alone.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // items refers to authors, contexts and types before those tables exist; SQLite allows
        // this because foreign keys are checked only when rows change. Removing an author or
        // context sets author_id or item_context_id to NULL, while removing a type deletes its
        // items, and that delete cascades further: for example, deleting type 3 removes every item
        // with type_id 3, their representations, those representations' bookmarks, and the item's
        // rows in item_recommendations and item_subtypes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `external_id` INTEGER NOT NULL, `production_date` INTEGER, `author_id` INTEGER, `item_context_id` INTEGER, `type_id` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `title_ar` TEXT, `description_ar` TEXT, `occasion_ar` TEXT, `tags_ar` TEXT, `title_en` TEXT, `description_en` TEXT, `occasion_en` TEXT, `tags_en` TEXT, `last_visited_at` INTEGER NOT NULL, `content_en` TEXT, `content_ar` TEXT, FOREIGN KEY(`author_id`) REFERENCES `authors`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`item_context_id`) REFERENCES `contexts`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`type_id`) REFERENCES `types`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // external_id is unique among items, so a second row with the same external_id breaks this
        // index. Whether that raises an error or replaces the row depends on the conflict strategy
        // of the insert that writes it.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_items_external_id` ON `items` (`external_id`)");
        // Indices on the foreign key columns let SQLite find child rows quickly when a parent
        // author, context or type is deleted and the SET NULL or CASCADE action runs, and they
        // also serve joins and filters on these ids.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_items_author_id` ON `items` (`author_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_items_item_context_id` ON `items` (`item_context_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_items_type_id` ON `items` (`type_id`)");
        // Plain B-tree indices on the content, title, description, tag and occasion text columns
        // in both languages. They help equality, ordering and range comparisons, but a LIKE
        // pattern that starts with a wildcard cannot use them and still scans the table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_items_content_en` ON `items` (`content_en`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_items_content_ar` ON `items` (`content_ar`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_items_title_ar` ON `items` (`title_ar`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_items_title_en` ON `items` (`title_en`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_items_description_ar` ON `items` (`description_ar`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_items_description_en` ON `items` (`description_en`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_items_tags_ar` ON `items` (`tags_ar`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_items_tags_en` ON `items` (`tags_en`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_items_occasion_en` ON `items` (`occasion_en`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_items_occasion_ar` ON `items` (`occasion_ar`)");
        // contexts is a parent of items.item_context_id. Deleting a context leaves its items in
        // place with a NULL context, because the items foreign key uses SET NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contexts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `external_id` INTEGER NOT NULL, `name` TEXT, `name_ar` TEXT, `created_at` INTEGER, `updated_at` INTEGER)");
        // As with items, external_id is the unique key for each context, and the name columns get
        // plain indices for lookups by name in either language.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_contexts_external_id` ON `contexts` (`external_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contexts_name_ar` ON `contexts` (`name_ar`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contexts_name` ON `contexts` (`name`)");
        // Recommendations have no foreign keys of their own; items link to them only through
        // item_recommendations. The camel-case columns defaultRecommendation and extraNotes must
        // be spelled exactly this way, because onValidateSchema expects these names.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recommendations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `external_id` INTEGER NOT NULL, `title` TEXT, `start_date` INTEGER, `end_date` INTEGER, `defaultRecommendation` INTEGER NOT NULL, `extraNotes` TEXT, `published_at` INTEGER, `drafted_at` INTEGER, `created_at` INTEGER, `updated_at` INTEGER, `message_en` TEXT, `message_ar` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_recommendations_external_id` ON `recommendations` (`external_id`)");
        // Each representation belongs to exactly one item through the NOT NULL item_id, so an
        // insert with an item_id that matches no items row fails while foreign keys are on, and
        // deleting the item deletes its representations. Bookmarks in turn cascade from
        // representations.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `representations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `external_id` INTEGER NOT NULL, `url` TEXT, `file_name` TEXT, `created_at` INTEGER, `updated_at` INTEGER, `item_id` INTEGER NOT NULL, `representable_id` INTEGER, `representable_type` TEXT, `language` TEXT, `representation_format` TEXT, `representation_quality` TEXT, `representation_state` INTEGER, `download_manager_id` INTEGER NOT NULL, `is_currently_downloading` INTEGER NOT NULL, `location_position` REAL, `epub_read_position` TEXT, `path` TEXT, `implicit_url` TEXT, `file_size` INTEGER NOT NULL, `duration` INTEGER NOT NULL, FOREIGN KEY(`item_id`) REFERENCES `items`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The item_id index supports both the cascade from items and lookups of all
        // representations of an item. external_id is unique, and format, quality and language get
        // plain indices for filtering.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_representations_item_id` ON `representations` (`item_id`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_representations_external_id` ON `representations` (`external_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_representations_representation_format` ON `representations` (`representation_format`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_representations_representation_quality` ON `representations` (`representation_quality`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_representations_language` ON `representations` (`language`)");
        // Unlike the other lookup tables, types.external_id is nullable. Its unique index still
        // admits any number of rows with a NULL external_id, because SQLite treats NULLs as
        // distinct in unique indices.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `types` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `external_id` INTEGER, `name` TEXT, `name_ar` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_types_external_id` ON `types` (`external_id`)");
        // A sub-type may have a NULL type_id, in which case it is tied to no type; otherwise
        // deleting its type deletes it, and that delete cascades into item_subtypes through
        // sub_type_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sub_types` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `external_id` INTEGER NOT NULL, `name` TEXT, `name_ar` TEXT, `type_id` INTEGER, FOREIGN KEY(`type_id`) REFERENCES `types`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sub_types_external_id` ON `sub_types` (`external_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_sub_types_type_id` ON `sub_types` (`type_id`)");
        // Join table between items and recommendations. Both ids are NOT NULL and cascade, so a
        // link row disappears when either side is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `item_recommendations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_id` INTEGER NOT NULL, `recommendation_id` INTEGER NOT NULL, FOREIGN KEY(`item_id`) REFERENCES `items`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`recommendation_id`) REFERENCES `recommendations`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The composite unique index forbids linking the same item to the same recommendation
        // twice, for example a second row (item_id 5, recommendation_id 9).
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_item_recommendations_item_id_recommendation_id` ON `item_recommendations` (`item_id`, `recommendation_id`)");
        // The composite index leads with item_id, so it cannot serve lookups or cascades by
        // recommendation_id alone; this separate index covers that column.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_item_recommendations_recommendation_id` ON `item_recommendations` (`recommendation_id`)");
        // authors is the parent of items.author_id. Deleting an author keeps the author's items
        // and clears their author_id to NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `authors` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `external_id` INTEGER NOT NULL, `name` TEXT, `name_ar` TEXT, `created_at` INTEGER, `updated_at` INTEGER)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_authors_external_id` ON `authors` (`external_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_authors_name` ON `authors` (`name`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_authors_name_ar` ON `authors` (`name_ar`)");
        // Join table between items and sub-types with the same layout as item_recommendations:
        // cascading NOT NULL ids, a unique pair index, and a second index for the non-leading
        // sub_type_id column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `item_subtypes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_id` INTEGER NOT NULL, `sub_type_id` INTEGER NOT NULL, FOREIGN KEY(`item_id`) REFERENCES `items`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`sub_type_id`) REFERENCES `sub_types`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_item_subtypes_item_id_sub_type_id` ON `item_subtypes` (`item_id`, `sub_type_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_item_subtypes_sub_type_id` ON `item_subtypes` (`sub_type_id`)");
        // musics_table uses music_id rather than id as its primary key and has no foreign keys or
        // indices, so its rows stand apart from the items tree.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `musics_table` (`music_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `music_name` TEXT, `music_duration` INTEGER NOT NULL, `music_cover_image` TEXT, `music_url` TEXT, `music_artist` TEXT, `music_last_pause` INTEGER NOT NULL, `path` TEXT)");
        // Of the bookmark's id columns only representation_id is a foreign key; music_id,
        // video_id, pdf_id and epub_id are NOT NULL integers with no constraint. Because
        // representation_id is NOT NULL and checked, while foreign keys are on every bookmark has
        // to point at an existing representation, and deleting that representation deletes the
        // bookmark.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bookmark_table` (`bookmark_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location_position` REAL NOT NULL, `book_id` TEXT, `chapter_href` TEXT, `using_id` INTEGER NOT NULL, `value` TEXT, `note` TEXT, `music_id` INTEGER NOT NULL, `video_id` INTEGER NOT NULL, `pdf_id` INTEGER NOT NULL, `epub_id` INTEGER NOT NULL, `type` TEXT, `representation_id` INTEGER NOT NULL, `start_range` TEXT, `end_range` TEXT, `date_added` TEXT, `epub_rangy` TEXT, FOREIGN KEY(`representation_id`) REFERENCES `representations`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // epub_table, pdf_table and videos_table have no foreign keys and no indices beyond their
        // primary keys, so nothing cascades into or out of them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `epub_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `file_path` TEXT, `book_id` TEXT, `chapter_href` TEXT, `using_id` INTEGER NOT NULL, `value` TEXT, `name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pdf_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `file_path` TEXT, `page` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `videos_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `video_id` TEXT, `video_title` TEXT, `video_channel_title` TEXT, `video_duration` TEXT, `video_thumbnail_url` TEXT, `video_last_known_position` REAL NOT NULL, `description` TEXT, `date` TEXT)");
        // preferences holds only a NOT NULL last_synced_at next to its id. Nothing in the schema
        // limits it to one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `preferences` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `last_synced_at` INTEGER NOT NULL)");
        // room_master_table is Room's own bookkeeping table and is not part of the app schema
        // checked in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps a single row, so a rerun overwrites the hash
        // instead of adding a second row. The hash literal must stay identical to the first hash
        // passed to RoomOpenHelper below, or opening the database will report an identity
        // mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '937a1f63e403a1bc9f81a9748d33b308')");
      }

      // Used by RoomOpenHelper for a destructive migration: it drops all fifteen app tables, then
      // tells registered callbacks so they can react. room_master_table is left in place, and the
      // following createAllTables call rewrites its row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `items`");
        _db.execSQL("DROP TABLE IF EXISTS `contexts`");
        _db.execSQL("DROP TABLE IF EXISTS `recommendations`");
        _db.execSQL("DROP TABLE IF EXISTS `representations`");
        _db.execSQL("DROP TABLE IF EXISTS `types`");
        _db.execSQL("DROP TABLE IF EXISTS `sub_types`");
        _db.execSQL("DROP TABLE IF EXISTS `item_recommendations`");
        _db.execSQL("DROP TABLE IF EXISTS `authors`");
        _db.execSQL("DROP TABLE IF EXISTS `item_subtypes`");
        _db.execSQL("DROP TABLE IF EXISTS `musics_table`");
        _db.execSQL("DROP TABLE IF EXISTS `bookmark_table`");
        _db.execSQL("DROP TABLE IF EXISTS `epub_table`");
        _db.execSQL("DROP TABLE IF EXISTS `pdf_table`");
        _db.execSQL("DROP TABLE IF EXISTS `videos_table`");
        _db.execSQL("DROP TABLE IF EXISTS `preferences`");
        // mCallbacks is null when no callbacks were registered on the builder, so the loop is
        // guarded. Callbacks run in registration order, after the drops.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new database, so registered callbacks can seed data into
      // tables that already exist.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open of a connection, after creation or migration and validation have
      // succeeded.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection in the base class field that RoomDatabase reads for its own
        // operations.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the invalidation tracker on this connection so that later writes to the tracked
        // tables can be reported to observers.
        internalInitInvalidationTracker(_db);
        // User callbacks run last, so they see foreign keys enabled and the tracker ready.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations. The library call removes FTS sync triggers so a migration can
      // change tables freely; the shadow table map in createInvalidationTracker is empty, which
      // means this schema declares no FTS tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks every table, in the same order as createAllTables, against the layout this class
      // expects, and returns at the first table that differs. RoomOpenHelper turns a false result
      // into an exception, so a database whose migration left any column, foreign key or index
      // different from these definitions will not open.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The HashMap capacity equals the column count, here 18, and is only a sizing hint. Each
        // table check follows the same steps: build the expected columns, foreign keys and
        // indices, read the actual table, and compare.
        final HashMap<String, TableInfo.Column> _columnsItems = new HashMap<String, TableInfo.Column>(18);
        // The Column arguments are the name, the type affinity, whether it is NOT NULL, the
        // primary key position (1 for the sole key column, 0 otherwise) and the default value,
        // null here. For example, is_favorite is expected as INTEGER NOT NULL, so a file where it
        // is nullable fails validation.
        _columnsItems.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("external_id", new TableInfo.Column("external_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("production_date", new TableInfo.Column("production_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("author_id", new TableInfo.Column("author_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("item_context_id", new TableInfo.Column("item_context_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("type_id", new TableInfo.Column("type_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("title_ar", new TableInfo.Column("title_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("description_ar", new TableInfo.Column("description_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("occasion_ar", new TableInfo.Column("occasion_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("tags_ar", new TableInfo.Column("tags_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("title_en", new TableInfo.Column("title_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("description_en", new TableInfo.Column("description_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("occasion_en", new TableInfo.Column("occasion_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("tags_en", new TableInfo.Column("tags_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("last_visited_at", new TableInfo.Column("last_visited_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("content_en", new TableInfo.Column("content_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItems.put("content_ar", new TableInfo.Column("content_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns. They must match the REFERENCES
        // clauses in createAllTables, for example authors with SET NULL on delete.
        final HashSet<TableInfo.ForeignKey> _foreignKeysItems = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysItems.add(new TableInfo.ForeignKey("authors", "SET NULL", "NO ACTION", Arrays.asList("author_id"), Arrays.asList("id")));
        _foreignKeysItems.add(new TableInfo.ForeignKey("contexts", "SET NULL", "NO ACTION", Arrays.asList("item_context_id"), Arrays.asList("id")));
        _foreignKeysItems.add(new TableInfo.ForeignKey("types", "CASCADE", "NO ACTION", Arrays.asList("type_id"), Arrays.asList("id")));
        // Index arguments are the index name, whether it is unique, and the column list in order.
        // The fourteen entries mirror the CREATE INDEX statements for items, and a missing,
        // renamed or differently unique index is a mismatch.
        final HashSet<TableInfo.Index> _indicesItems = new HashSet<TableInfo.Index>(14);
        _indicesItems.add(new TableInfo.Index("index_items_external_id", true, Arrays.asList("external_id")));
        _indicesItems.add(new TableInfo.Index("index_items_author_id", false, Arrays.asList("author_id")));
        _indicesItems.add(new TableInfo.Index("index_items_item_context_id", false, Arrays.asList("item_context_id")));
        _indicesItems.add(new TableInfo.Index("index_items_type_id", false, Arrays.asList("type_id")));
        _indicesItems.add(new TableInfo.Index("index_items_content_en", false, Arrays.asList("content_en")));
        _indicesItems.add(new TableInfo.Index("index_items_content_ar", false, Arrays.asList("content_ar")));
        _indicesItems.add(new TableInfo.Index("index_items_title_ar", false, Arrays.asList("title_ar")));
        _indicesItems.add(new TableInfo.Index("index_items_title_en", false, Arrays.asList("title_en")));
        _indicesItems.add(new TableInfo.Index("index_items_description_ar", false, Arrays.asList("description_ar")));
        _indicesItems.add(new TableInfo.Index("index_items_description_en", false, Arrays.asList("description_en")));
        _indicesItems.add(new TableInfo.Index("index_items_tags_ar", false, Arrays.asList("tags_ar")));
        _indicesItems.add(new TableInfo.Index("index_items_tags_en", false, Arrays.asList("tags_en")));
        _indicesItems.add(new TableInfo.Index("index_items_occasion_en", false, Arrays.asList("occasion_en")));
        _indicesItems.add(new TableInfo.Index("index_items_occasion_ar", false, Arrays.asList("occasion_ar")));
        // TableInfo.read takes the table's actual definition from SQLite's catalogue. If the table
        // is missing, the read result carries no columns and so is not equal to the expected one.
        final TableInfo _infoItems = new TableInfo("items", _columnsItems, _foreignKeysItems, _indicesItems);
        final TableInfo _existingItems = TableInfo.read(_db, "items");
        // Equality compares the table name, column map, foreign keys and indices together. A
        // single difference, such as an extra column added by a migration, makes the check fail.
        if (!_infoItems.equals(_existingItems)) {
          // The message names the table and its entity class, then prints both the expected and
          // the found TableInfo, so the difference can be read straight from the thrown error.
          return new RoomOpenHelper.ValidationResult(false, "items(quateza.app.frbishoy.db.model.Item).\n"
                  + " Expected:\n" + _infoItems + "\n"
                  + " Found:\n" + _existingItems);
        }
        // contexts expects six columns, no foreign keys, and three indices: a unique one on
        // external_id and plain ones on name_ar and name.
        final HashMap<String, TableInfo.Column> _columnsContexts = new HashMap<String, TableInfo.Column>(6);
        _columnsContexts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContexts.put("external_id", new TableInfo.Column("external_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContexts.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContexts.put("name_ar", new TableInfo.Column("name_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContexts.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContexts.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContexts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContexts = new HashSet<TableInfo.Index>(3);
        _indicesContexts.add(new TableInfo.Index("index_contexts_external_id", true, Arrays.asList("external_id")));
        _indicesContexts.add(new TableInfo.Index("index_contexts_name_ar", false, Arrays.asList("name_ar")));
        _indicesContexts.add(new TableInfo.Index("index_contexts_name", false, Arrays.asList("name")));
        final TableInfo _infoContexts = new TableInfo("contexts", _columnsContexts, _foreignKeysContexts, _indicesContexts);
        final TableInfo _existingContexts = TableInfo.read(_db, "contexts");
        if (!_infoContexts.equals(_existingContexts)) {
          return new RoomOpenHelper.ValidationResult(false, "contexts(quateza.app.frbishoy.db.model.ItemContext).\n"
                  + " Expected:\n" + _infoContexts + "\n"
                  + " Found:\n" + _existingContexts);
        }
        // recommendations expects thirteen columns, with defaultRecommendation as the only NOT
        // NULL column apart from the keys, no foreign keys, and one unique index on external_id.
        final HashMap<String, TableInfo.Column> _columnsRecommendations = new HashMap<String, TableInfo.Column>(13);
        _columnsRecommendations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendations.put("external_id", new TableInfo.Column("external_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendations.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendations.put("start_date", new TableInfo.Column("start_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendations.put("end_date", new TableInfo.Column("end_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendations.put("defaultRecommendation", new TableInfo.Column("defaultRecommendation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendations.put("extraNotes", new TableInfo.Column("extraNotes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendations.put("published_at", new TableInfo.Column("published_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendations.put("drafted_at", new TableInfo.Column("drafted_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendations.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendations.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendations.put("message_en", new TableInfo.Column("message_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendations.put("message_ar", new TableInfo.Column("message_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecommendations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecommendations = new HashSet<TableInfo.Index>(1);
        _indicesRecommendations.add(new TableInfo.Index("index_recommendations_external_id", true, Arrays.asList("external_id")));
        final TableInfo _infoRecommendations = new TableInfo("recommendations", _columnsRecommendations, _foreignKeysRecommendations, _indicesRecommendations);
        final TableInfo _existingRecommendations = TableInfo.read(_db, "recommendations");
        if (!_infoRecommendations.equals(_existingRecommendations)) {
          return new RoomOpenHelper.ValidationResult(false, "recommendations(quateza.app.frbishoy.db.model.Recommendation).\n"
                  + " Expected:\n" + _infoRecommendations + "\n"
                  + " Found:\n" + _existingRecommendations);
        }
        // representations expects twenty-one columns. item_id, download_manager_id,
        // is_currently_downloading, file_size and duration are NOT NULL; the rest may hold NULL,
        // including location_position, which is REAL.
        final HashMap<String, TableInfo.Column> _columnsRepresentations = new HashMap<String, TableInfo.Column>(21);
        _columnsRepresentations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepresentations.put("external_id", new TableInfo.Column("external_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepresentations.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepresentations.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepresentations.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepresentations.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepresentations.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepresentations.put("representable_id", new TableInfo.Column("representable_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepresentations.put("representable_type", new TableInfo.Column("representable_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepresentations.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepresentations.put("representation_format", new TableInfo.Column("representation_format", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepresentations.put("representation_quality", new TableInfo.Column("representation_quality", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepresentations.put("representation_state", new TableInfo.Column("representation_state", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepresentations.put("download_manager_id", new TableInfo.Column("download_manager_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepresentations.put("is_currently_downloading", new TableInfo.Column("is_currently_downloading", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepresentations.put("location_position", new TableInfo.Column("location_position", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepresentations.put("epub_read_position", new TableInfo.Column("epub_read_position", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepresentations.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepresentations.put("implicit_url", new TableInfo.Column("implicit_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepresentations.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRepresentations.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The one expected foreign key is item_id to items with CASCADE on delete, matching the
        // create statement.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRepresentations = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRepresentations.add(new TableInfo.ForeignKey("items", "CASCADE", "NO ACTION", Arrays.asList("item_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRepresentations = new HashSet<TableInfo.Index>(5);
        _indicesRepresentations.add(new TableInfo.Index("index_representations_item_id", false, Arrays.asList("item_id")));
        _indicesRepresentations.add(new TableInfo.Index("index_representations_external_id", true, Arrays.asList("external_id")));
        _indicesRepresentations.add(new TableInfo.Index("index_representations_representation_format", false, Arrays.asList("representation_format")));
        _indicesRepresentations.add(new TableInfo.Index("index_representations_representation_quality", false, Arrays.asList("representation_quality")));
        _indicesRepresentations.add(new TableInfo.Index("index_representations_language", false, Arrays.asList("language")));
        final TableInfo _infoRepresentations = new TableInfo("representations", _columnsRepresentations, _foreignKeysRepresentations, _indicesRepresentations);
        final TableInfo _existingRepresentations = TableInfo.read(_db, "representations");
        if (!_infoRepresentations.equals(_existingRepresentations)) {
          return new RoomOpenHelper.ValidationResult(false, "representations(quateza.app.frbishoy.db.model.Representation).\n"
                  + " Expected:\n" + _infoRepresentations + "\n"
                  + " Found:\n" + _existingRepresentations);
        }
        // types is the only table here whose external_id is expected to be nullable; the flag
        // false on that column must agree with the create statement, which has no NOT NULL there.
        final HashMap<String, TableInfo.Column> _columnsTypes = new HashMap<String, TableInfo.Column>(4);
        _columnsTypes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTypes.put("external_id", new TableInfo.Column("external_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTypes.put("name_ar", new TableInfo.Column("name_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTypes = new HashSet<TableInfo.Index>(1);
        _indicesTypes.add(new TableInfo.Index("index_types_external_id", true, Arrays.asList("external_id")));
        final TableInfo _infoTypes = new TableInfo("types", _columnsTypes, _foreignKeysTypes, _indicesTypes);
        final TableInfo _existingTypes = TableInfo.read(_db, "types");
        if (!_infoTypes.equals(_existingTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "types(quateza.app.frbishoy.db.model.Type).\n"
                  + " Expected:\n" + _infoTypes + "\n"
                  + " Found:\n" + _existingTypes);
        }
        // sub_types expects a nullable type_id with a cascading foreign key to types, plus a
        // unique external_id index and a plain type_id index.
        final HashMap<String, TableInfo.Column> _columnsSubTypes = new HashMap<String, TableInfo.Column>(5);
        _columnsSubTypes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubTypes.put("external_id", new TableInfo.Column("external_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubTypes.put("name_ar", new TableInfo.Column("name_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubTypes.put("type_id", new TableInfo.Column("type_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubTypes = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSubTypes.add(new TableInfo.ForeignKey("types", "CASCADE", "NO ACTION", Arrays.asList("type_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSubTypes = new HashSet<TableInfo.Index>(2);
        _indicesSubTypes.add(new TableInfo.Index("index_sub_types_external_id", true, Arrays.asList("external_id")));
        _indicesSubTypes.add(new TableInfo.Index("index_sub_types_type_id", false, Arrays.asList("type_id")));
        final TableInfo _infoSubTypes = new TableInfo("sub_types", _columnsSubTypes, _foreignKeysSubTypes, _indicesSubTypes);
        final TableInfo _existingSubTypes = TableInfo.read(_db, "sub_types");
        if (!_infoSubTypes.equals(_existingSubTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "sub_types(quateza.app.frbishoy.db.model.SubType).\n"
                  + " Expected:\n" + _infoSubTypes + "\n"
                  + " Found:\n" + _existingSubTypes);
        }
        // item_recommendations expects two cascading foreign keys. The unique index lists item_id
        // before recommendation_id, and that column order counts in the comparison.
        final HashMap<String, TableInfo.Column> _columnsItemRecommendations = new HashMap<String, TableInfo.Column>(3);
        _columnsItemRecommendations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemRecommendations.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemRecommendations.put("recommendation_id", new TableInfo.Column("recommendation_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItemRecommendations = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysItemRecommendations.add(new TableInfo.ForeignKey("items", "CASCADE", "NO ACTION", Arrays.asList("item_id"), Arrays.asList("id")));
        _foreignKeysItemRecommendations.add(new TableInfo.ForeignKey("recommendations", "CASCADE", "NO ACTION", Arrays.asList("recommendation_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesItemRecommendations = new HashSet<TableInfo.Index>(2);
        _indicesItemRecommendations.add(new TableInfo.Index("index_item_recommendations_item_id_recommendation_id", true, Arrays.asList("item_id", "recommendation_id")));
        _indicesItemRecommendations.add(new TableInfo.Index("index_item_recommendations_recommendation_id", false, Arrays.asList("recommendation_id")));
        final TableInfo _infoItemRecommendations = new TableInfo("item_recommendations", _columnsItemRecommendations, _foreignKeysItemRecommendations, _indicesItemRecommendations);
        final TableInfo _existingItemRecommendations = TableInfo.read(_db, "item_recommendations");
        if (!_infoItemRecommendations.equals(_existingItemRecommendations)) {
          return new RoomOpenHelper.ValidationResult(false, "item_recommendations(quateza.app.frbishoy.db.model.ItemRecommendation).\n"
                  + " Expected:\n" + _infoItemRecommendations + "\n"
                  + " Found:\n" + _existingItemRecommendations);
        }
        // authors mirrors contexts: six columns, no foreign keys, a unique external_id index and
        // plain indices on both name columns.
        final HashMap<String, TableInfo.Column> _columnsAuthors = new HashMap<String, TableInfo.Column>(6);
        _columnsAuthors.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthors.put("external_id", new TableInfo.Column("external_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthors.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthors.put("name_ar", new TableInfo.Column("name_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthors.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthors.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAuthors = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAuthors = new HashSet<TableInfo.Index>(3);
        _indicesAuthors.add(new TableInfo.Index("index_authors_external_id", true, Arrays.asList("external_id")));
        _indicesAuthors.add(new TableInfo.Index("index_authors_name", false, Arrays.asList("name")));
        _indicesAuthors.add(new TableInfo.Index("index_authors_name_ar", false, Arrays.asList("name_ar")));
        final TableInfo _infoAuthors = new TableInfo("authors", _columnsAuthors, _foreignKeysAuthors, _indicesAuthors);
        final TableInfo _existingAuthors = TableInfo.read(_db, "authors");
        if (!_infoAuthors.equals(_existingAuthors)) {
          return new RoomOpenHelper.ValidationResult(false, "authors(quateza.app.frbishoy.db.model.Author).\n"
                  + " Expected:\n" + _infoAuthors + "\n"
                  + " Found:\n" + _existingAuthors);
        }
        // item_subtypes expects the same join layout as item_recommendations, with sub_types as
        // the second parent and the unique pair index in item_id, sub_type_id order.
        final HashMap<String, TableInfo.Column> _columnsItemSubtypes = new HashMap<String, TableInfo.Column>(3);
        _columnsItemSubtypes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemSubtypes.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemSubtypes.put("sub_type_id", new TableInfo.Column("sub_type_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItemSubtypes = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysItemSubtypes.add(new TableInfo.ForeignKey("items", "CASCADE", "NO ACTION", Arrays.asList("item_id"), Arrays.asList("id")));
        _foreignKeysItemSubtypes.add(new TableInfo.ForeignKey("sub_types", "CASCADE", "NO ACTION", Arrays.asList("sub_type_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesItemSubtypes = new HashSet<TableInfo.Index>(2);
        _indicesItemSubtypes.add(new TableInfo.Index("index_item_subtypes_item_id_sub_type_id", true, Arrays.asList("item_id", "sub_type_id")));
        _indicesItemSubtypes.add(new TableInfo.Index("index_item_subtypes_sub_type_id", false, Arrays.asList("sub_type_id")));
        final TableInfo _infoItemSubtypes = new TableInfo("item_subtypes", _columnsItemSubtypes, _foreignKeysItemSubtypes, _indicesItemSubtypes);
        final TableInfo _existingItemSubtypes = TableInfo.read(_db, "item_subtypes");
        if (!_infoItemSubtypes.equals(_existingItemSubtypes)) {
          return new RoomOpenHelper.ValidationResult(false, "item_subtypes(quateza.app.frbishoy.db.model.ItemSubType).\n"
                  + " Expected:\n" + _infoItemSubtypes + "\n"
                  + " Found:\n" + _existingItemSubtypes);
        }
        // musics_table expects music_id as its primary key column, with music_duration and
        // music_last_pause NOT NULL, and neither foreign keys nor indices.
        final HashMap<String, TableInfo.Column> _columnsMusicsTable = new HashMap<String, TableInfo.Column>(8);
        _columnsMusicsTable.put("music_id", new TableInfo.Column("music_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicsTable.put("music_name", new TableInfo.Column("music_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicsTable.put("music_duration", new TableInfo.Column("music_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicsTable.put("music_cover_image", new TableInfo.Column("music_cover_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicsTable.put("music_url", new TableInfo.Column("music_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicsTable.put("music_artist", new TableInfo.Column("music_artist", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicsTable.put("music_last_pause", new TableInfo.Column("music_last_pause", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMusicsTable.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMusicsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMusicsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMusicsTable = new TableInfo("musics_table", _columnsMusicsTable, _foreignKeysMusicsTable, _indicesMusicsTable);
        final TableInfo _existingMusicsTable = TableInfo.read(_db, "musics_table");
        if (!_infoMusicsTable.equals(_existingMusicsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "musics_table(quateza.app.frbishoy.db.model.Track).\n"
                  + " Expected:\n" + _infoMusicsTable + "\n"
                  + " Found:\n" + _existingMusicsTable);
        }
        // bookmark_table expects seventeen columns with location_position as REAL NOT NULL. The
        // set of expected foreign keys holds only representation_id, and the set of expected
        // indices is empty.
        final HashMap<String, TableInfo.Column> _columnsBookmarkTable = new HashMap<String, TableInfo.Column>(17);
        _columnsBookmarkTable.put("bookmark_id", new TableInfo.Column("bookmark_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTable.put("location_position", new TableInfo.Column("location_position", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTable.put("book_id", new TableInfo.Column("book_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTable.put("chapter_href", new TableInfo.Column("chapter_href", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTable.put("using_id", new TableInfo.Column("using_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTable.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTable.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTable.put("music_id", new TableInfo.Column("music_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTable.put("video_id", new TableInfo.Column("video_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTable.put("pdf_id", new TableInfo.Column("pdf_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTable.put("epub_id", new TableInfo.Column("epub_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTable.put("representation_id", new TableInfo.Column("representation_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTable.put("start_range", new TableInfo.Column("start_range", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTable.put("end_range", new TableInfo.Column("end_range", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTable.put("date_added", new TableInfo.Column("date_added", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkTable.put("epub_rangy", new TableInfo.Column("epub_rangy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookmarkTable = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBookmarkTable.add(new TableInfo.ForeignKey("representations", "CASCADE", "NO ACTION", Arrays.asList("representation_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesBookmarkTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookmarkTable = new TableInfo("bookmark_table", _columnsBookmarkTable, _foreignKeysBookmarkTable, _indicesBookmarkTable);
        final TableInfo _existingBookmarkTable = TableInfo.read(_db, "bookmark_table");
        if (!_infoBookmarkTable.equals(_existingBookmarkTable)) {
          return new RoomOpenHelper.ValidationResult(false, "bookmark_table(quateza.app.frbishoy.db.model.Bookmark).\n"
                  + " Expected:\n" + _infoBookmarkTable + "\n"
                  + " Found:\n" + _existingBookmarkTable);
        }
        // epub_table expects seven columns with only using_id NOT NULL besides the key, and no
        // foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsEpubTable = new HashMap<String, TableInfo.Column>(7);
        _columnsEpubTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpubTable.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpubTable.put("book_id", new TableInfo.Column("book_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpubTable.put("chapter_href", new TableInfo.Column("chapter_href", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpubTable.put("using_id", new TableInfo.Column("using_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpubTable.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpubTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpubTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpubTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpubTable = new TableInfo("epub_table", _columnsEpubTable, _foreignKeysEpubTable, _indicesEpubTable);
        final TableInfo _existingEpubTable = TableInfo.read(_db, "epub_table");
        if (!_infoEpubTable.equals(_existingEpubTable)) {
          return new RoomOpenHelper.ValidationResult(false, "epub_table(quateza.app.frbishoy.db.model.EpubFile).\n"
                  + " Expected:\n" + _infoEpubTable + "\n"
                  + " Found:\n" + _existingEpubTable);
        }
        // pdf_table expects four columns, with page as the only NOT NULL column apart from the
        // key.
        final HashMap<String, TableInfo.Column> _columnsPdfTable = new HashMap<String, TableInfo.Column>(4);
        _columnsPdfTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdfTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdfTable.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPdfTable.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPdfTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPdfTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPdfTable = new TableInfo("pdf_table", _columnsPdfTable, _foreignKeysPdfTable, _indicesPdfTable);
        final TableInfo _existingPdfTable = TableInfo.read(_db, "pdf_table");
        if (!_infoPdfTable.equals(_existingPdfTable)) {
          return new RoomOpenHelper.ValidationResult(false, "pdf_table(quateza.app.frbishoy.db.model.PdfFile).\n"
                  + " Expected:\n" + _infoPdfTable + "\n"
                  + " Found:\n" + _existingPdfTable);
        }
        // videos_table expects video_last_known_position as REAL NOT NULL, while video_duration
        // and date are stored as TEXT.
        final HashMap<String, TableInfo.Column> _columnsVideosTable = new HashMap<String, TableInfo.Column>(9);
        _columnsVideosTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideosTable.put("video_id", new TableInfo.Column("video_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideosTable.put("video_title", new TableInfo.Column("video_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideosTable.put("video_channel_title", new TableInfo.Column("video_channel_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideosTable.put("video_duration", new TableInfo.Column("video_duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideosTable.put("video_thumbnail_url", new TableInfo.Column("video_thumbnail_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideosTable.put("video_last_known_position", new TableInfo.Column("video_last_known_position", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideosTable.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideosTable.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideosTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideosTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideosTable = new TableInfo("videos_table", _columnsVideosTable, _foreignKeysVideosTable, _indicesVideosTable);
        final TableInfo _existingVideosTable = TableInfo.read(_db, "videos_table");
        if (!_infoVideosTable.equals(_existingVideosTable)) {
          return new RoomOpenHelper.ValidationResult(false, "videos_table(quateza.app.frbishoy.db.model.Video).\n"
                  + " Expected:\n" + _infoVideosTable + "\n"
                  + " Found:\n" + _existingVideosTable);
        }
        // preferences expects only id and a NOT NULL last_synced_at.
        final HashMap<String, TableInfo.Column> _columnsPreferences = new HashMap<String, TableInfo.Column>(2);
        _columnsPreferences.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreferences.put("last_synced_at", new TableInfo.Column("last_synced_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreferences = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPreferences = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPreferences = new TableInfo("preferences", _columnsPreferences, _foreignKeysPreferences, _indicesPreferences);
        final TableInfo _existingPreferences = TableInfo.read(_db, "preferences");
        if (!_infoPreferences.equals(_existingPreferences)) {
          return new RoomOpenHelper.ValidationResult(false, "preferences(quateza.app.frbishoy.db.model.Preference).\n"
                  + " Expected:\n" + _infoPreferences + "\n"
                  + " Found:\n" + _existingPreferences);
        }
        // Reached only when all fifteen tables match; the null message signals no problem to
        // report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing runs after migrations; the FTS triggers dropped in onPreMigrate have no
      // counterpart to restore, since no FTS tables exist.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "937a1f63e403a1bc9f81a9748d33b308", "39469d81727d29966056aeb16d89a61e");
    // The helper configuration takes the context and file name from the Room configuration and
    // installs the RoomOpenHelper above as the callback, so creation, migration, validation and
    // open all pass through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration builds the actual helper, so the SQLite implementation
    // used is whatever the database builder supplied.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The tracker needs the full list of observable tables. A table added to createAllTables but
  // left out of this list would be written to without observers ever being notified.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no FTS shadow tables map to content tables, and no database views
    // depend on tables here.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "items","contexts","recommendations","representations","types","sub_types","item_recommendations","authors","item_subtypes","musics_table","bookmark_table","epub_table","pdf_table","videos_table","preferences");
  }

  // Deletes every row from all fifteen tables and then compacts the file. The schema, indices and
  // room_master_table are kept.
  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, because the deletes, checkpoint and VACUUM below
    // block on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Below Lollipop the code switches foreign keys off for the whole connection; from Lollipop on
    // it keeps them on but defers their checks until commit.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // All deletes share one transaction: either every table is emptied or, on an exception,
      // endTransaction rolls all of them back.
      super.beginTransaction();
      // defer_foreign_keys delays constraint checks to commit time, when every table is empty, so
      // the order of the deletes cannot cause a violation. ON DELETE actions still run, so
      // emptying items already cascades into representations, bookmark_table and both join tables
      // before their own DELETE statements.
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Deletes follow the table list order rather than parent-before-child order; either deferred
      // checks or disabled foreign keys make that order acceptable.
      _db.execSQL("DELETE FROM `items`");
      _db.execSQL("DELETE FROM `contexts`");
      _db.execSQL("DELETE FROM `recommendations`");
      _db.execSQL("DELETE FROM `representations`");
      _db.execSQL("DELETE FROM `types`");
      _db.execSQL("DELETE FROM `sub_types`");
      _db.execSQL("DELETE FROM `item_recommendations`");
      _db.execSQL("DELETE FROM `authors`");
      _db.execSQL("DELETE FROM `item_subtypes`");
      _db.execSQL("DELETE FROM `musics_table`");
      _db.execSQL("DELETE FROM `bookmark_table`");
      _db.execSQL("DELETE FROM `epub_table`");
      _db.execSQL("DELETE FROM `pdf_table`");
      _db.execSQL("DELETE FROM `videos_table`");
      _db.execSQL("DELETE FROM `preferences`");
      // Marks the transaction for commit. If any DELETE threw, this is skipped and the finally
      // block rolls back instead.
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs whether or not the deletes succeeded, so foreign keys are
      // re-enabled on older devices even after a failure.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full WAL checkpoint writes the logged changes back into the main database file; the
      // returned cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller wrapped this method in an outer
      // transaction, endTransaction above only closed the nested level, so the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy creation: the volatile read returns a cached DAO without locking;
  // otherwise, inside the lock, the field is checked again so two threads racing here still build
  // only one ItemDao_Impl.
  @Override
  public ItemDao itemDao() {
    if (_itemDao != null) {
      return _itemDao;
    } else {
      // Every DAO getter locks on this same database object, so first-time creation of different
      // DAOs is serialised, while later calls take the unlocked fast path.
      synchronized(this) {
        if(_itemDao == null) {
          // The DAO receives this database, and runs its queries through this database's open
          // helper and invalidation tracker.
          _itemDao = new ItemDao_Impl(this);
        }
        return _itemDao;
      }
    }
  }

  // Same lazy, locked creation for the type DAO, cached in _typeDao.
  @Override
  public TypeDao typeDao() {
    if (_typeDao != null) {
      return _typeDao;
    } else {
      synchronized(this) {
        if(_typeDao == null) {
          _typeDao = new TypeDao_Impl(this);
        }
        return _typeDao;
      }
    }
  }

  // Sub-type DAO, created once and reused; since a sub-type's type_id cascades from types, changes
  // made through TypeDao can delete rows this DAO reads.
  @Override
  public SubTypeDao subTypeDao() {
    if (_subTypeDao != null) {
      return _subTypeDao;
    } else {
      synchronized(this) {
        if(_subTypeDao == null) {
          _subTypeDao = new SubTypeDao_Impl(this);
        }
        return _subTypeDao;
      }
    }
  }

  // Recommendation DAO; deleting recommendations through it also removes their
  // item_recommendations rows by cascade.
  @Override
  public RecommendationDao recommendationDao() {
    if (_recommendationDao != null) {
      return _recommendationDao;
    } else {
      synchronized(this) {
        if(_recommendationDao == null) {
          _recommendationDao = new RecommendationDao_Impl(this);
        }
        return _recommendationDao;
      }
    }
  }

  // The getter name and the field name differ, but the method returns the single
  // ItemRecommendationDao_Impl kept in _itemRecommendationDao.
  @Override
  public ItemRecommendationDao itemsRecommendationDao() {
    if (_itemRecommendationDao != null) {
      return _itemRecommendationDao;
    } else {
      synchronized(this) {
        if(_itemRecommendationDao == null) {
          _itemRecommendationDao = new ItemRecommendationDao_Impl(this);
        }
        return _itemRecommendationDao;
      }
    }
  }

  // Author DAO; deleting an author through it clears author_id on that author's items rather than
  // deleting them.
  @Override
  public AuthorDao authorDao() {
    if (_authorDao != null) {
      return _authorDao;
    } else {
      synchronized(this) {
        if(_authorDao == null) {
          _authorDao = new AuthorDao_Impl(this);
        }
        return _authorDao;
      }
    }
  }

  // Item context DAO, built once under the shared lock and cached.
  @Override
  public ItemContextDao itemContextDao() {
    if (_itemContextDao != null) {
      return _itemContextDao;
    } else {
      synchronized(this) {
        if(_itemContextDao == null) {
          _itemContextDao = new ItemContextDao_Impl(this);
        }
        return _itemContextDao;
      }
    }
  }

  // Representation DAO; its deletes cascade into bookmark_table through representation_id.
  @Override
  public RepresentationDao representationDao() {
    if (_representationDao != null) {
      return _representationDao;
    } else {
      synchronized(this) {
        if(_representationDao == null) {
          _representationDao = new RepresentationDao_Impl(this);
        }
        return _representationDao;
      }
    }
  }

  // Item sub-type join DAO; the unique pair index means linking the same item and sub-type twice
  // breaks the constraint.
  @Override
  public ItemSubTypeDao itemSubTypeDao() {
    if (_itemSubTypeDao != null) {
      return _itemSubTypeDao;
    } else {
      synchronized(this) {
        if(_itemSubTypeDao == null) {
          _itemSubTypeDao = new ItemSubTypeDao_Impl(this);
        }
        return _itemSubTypeDao;
      }
    }
  }

  // Bookmark DAO; with foreign keys on, inserts through it need an existing representation id.
  @Override
  public BookmarkDao bookmarkDao() {
    if (_bookmarkDao != null) {
      return _bookmarkDao;
    } else {
      synchronized(this) {
        if(_bookmarkDao == null) {
          _bookmarkDao = new BookmarkDao_Impl(this);
        }
        return _bookmarkDao;
      }
    }
  }

  // Track DAO, cached in _trackDao; the musics_table it serves has no foreign keys, so nothing
  // else cascades into it.
  @Override
  public TrackDao trackDao() {
    if (_trackDao != null) {
      return _trackDao;
    } else {
      synchronized(this) {
        if(_trackDao == null) {
          _trackDao = new TrackDao_Impl(this);
        }
        return _trackDao;
      }
    }
  }

  // The getter name differs from the field name, but the method returns the single
  // EpubFileDao_Impl held in _epubFileDao.
  @Override
  public EpubFileDao epubReaderDao() {
    if (_epubFileDao != null) {
      return _epubFileDao;
    } else {
      synchronized(this) {
        if(_epubFileDao == null) {
          _epubFileDao = new EpubFileDao_Impl(this);
        }
        return _epubFileDao;
      }
    }
  }

  // PDF DAO for the standalone pdf_table, built once and cached.
  @Override
  public PdfReaderDao pdfReaderDao() {
    if (_pdfReaderDao != null) {
      return _pdfReaderDao;
    } else {
      synchronized(this) {
        if(_pdfReaderDao == null) {
          _pdfReaderDao = new PdfReaderDao_Impl(this);
        }
        return _pdfReaderDao;
      }
    }
  }

  // Video DAO for the standalone videos_table, built once and cached.
  @Override
  public VideoDao videoDao() {
    if (_videoDao != null) {
      return _videoDao;
    } else {
      synchronized(this) {
        if(_videoDao == null) {
          _videoDao = new VideoDao_Impl(this);
        }
        return _videoDao;
      }
    }
  }

  // Preference DAO; like the other fourteen getters, it returns the same instance on every call
  // once the first call has built it.
  @Override
  public PreferenceDao preferenceDao() {
    if (_preferenceDao != null) {
      return _preferenceDao;
    } else {
      synchronized(this) {
        if(_preferenceDao == null) {
          _preferenceDao = new PreferenceDao_Impl(this);
        }
        return _preferenceDao;
      }
    }
  }
}
