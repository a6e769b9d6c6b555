/*
 * Builds the storage layer behind AppRoomDataBase on Room: it creates, drops, checks and empties
 * fourteen SQLite tables and hands out one lazily built DAO per DAO interface. createOpenHelper
 * wraps a RoomOpenHelper delegate whose callbacks run when the file is created, migrated or
 * opened. onOpen stores the live handle in mDatabase and starts the invalidation tracker from
 * createInvalidationTracker, which watches the same fourteen table names. A table added here needs
 * matching lines in createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker
 * and clearAllTables. The DAO getters all lock on the database instance itself, so at most one DAO
 * of each kind exists per database object.
 */
package com.zentaro.shengjing.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zentaro.shengjing.db.dao.AudioCategoryBookDao;
import com.zentaro.shengjing.db.dao.AudioCategoryBookDao_Impl;
import com.zentaro.shengjing.db.dao.AudioChapterDao;
import com.zentaro.shengjing.db.dao.AudioChapterDao_Impl;
import com.zentaro.shengjing.db.dao.AudioSjBookListDao;
import com.zentaro.shengjing.db.dao.AudioSjBookListDao_Impl;
import com.zentaro.shengjing.db.dao.BookDao;
import com.zentaro.shengjing.db.dao.BookDao_Impl;
import com.zentaro.shengjing.db.dao.CategoryTabDao;
import com.zentaro.shengjing.db.dao.CategoryTabDao_Impl;
import com.zentaro.shengjing.db.dao.ContentDao;
import com.zentaro.shengjing.db.dao.ContentDao_Impl;
import com.zentaro.shengjing.db.dao.ContentHistoryDao;
import com.zentaro.shengjing.db.dao.ContentHistoryDao_Impl;
import com.zentaro.shengjing.db.dao.DownloadCategoryBookChapterDao;
import com.zentaro.shengjing.db.dao.DownloadCategoryBookChapterDao_Impl;
import com.zentaro.shengjing.db.dao.DownloadSjBookChapterDao;
import com.zentaro.shengjing.db.dao.DownloadSjBookChapterDao_Impl;
import com.zentaro.shengjing.db.dao.DownloadTempAudioChapterDao;
import com.zentaro.shengjing.db.dao.DownloadTempAudioChapterDao_Impl;
import com.zentaro.shengjing.db.dao.PlayHistoryDao;
import com.zentaro.shengjing.db.dao.PlayHistoryDao_Impl;
import com.zentaro.shengjing.db.dao.SjAudioVersionDao;
import com.zentaro.shengjing.db.dao.SjAudioVersionDao_Impl;
import com.zentaro.shengjing.db.dao.SjVersionDao;
import com.zentaro.shengjing.db.dao.SjVersionDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class: it supplies the open helper, the invalidation tracker, table clearing,
 * the type converter map and the thirteen DAO getters declared abstract by AppRoomDataBase.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppRoomDataBase_Impl extends AppRoomDataBase {
  // Each DAO field starts null and is set once by its getter further down; volatile makes the
  // unlocked first read in the getter see a fully built DAO published by another thread, which the
  // check-lock-check pattern relies on.
  private volatile ContentDao _contentDao;

  // Filled by contentHistoryDao on its first call and then returned unchanged.
  private volatile ContentHistoryDao _contentHistoryDao;

  // Filled by sjVersionDao on its first call.
  private volatile SjVersionDao _sjVersionDao;

  // Filled by bookDao on its first call.
  private volatile BookDao _bookDao;

  // Filled by categoryTabDao on its first call.
  private volatile CategoryTabDao _categoryTabDao;

  // Filled by sjAudioVersionDao on its first call.
  private volatile SjAudioVersionDao _sjAudioVersionDao;

  // Filled by getAudioCategoryBookDao, the only getter here whose name starts with get; it follows
  // the same locking pattern as the others.
  private volatile AudioCategoryBookDao _audioCategoryBookDao;

  // Filled by downloadSjBookChapterDao on its first call.
  private volatile DownloadSjBookChapterDao _downloadSjBookChapterDao;

  // Filled by downloadCategoryBookChapterDao on its first call.
  private volatile DownloadCategoryBookChapterDao _downloadCategoryBookChapterDao;

  // Filled by playHistoryDao on its first call.
  private volatile PlayHistoryDao _playHistoryDao;

  // Filled by audioChapterDao on its first call.
  private volatile AudioChapterDao _audioChapterDao;

  // Filled by audioSjBookListDao on its first call.
  private volatile AudioSjBookListDao _audioSjBookListDao;

  // Filled by downloadTempAudioChapterDao on its first call; no DAO field exists for word_table,
  // so fourteen tables are served by thirteen DAOs.
  private volatile DownloadTempAudioChapterDao _downloadTempAudioChapterDao;

  // Called by RoomDatabase during initialisation; the returned helper opens the file lazily, and
  // only then do the delegate callbacks below run against the real database.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with schema version 2, and RoomOpenHelper receives two hash strings
    // after it; RoomOpenHelper compares the hash stored in room_master_table with the first one
    // when opening, so the literal written in createAllTables must stay equal to it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Runs only for a brand new file, or after dropAllTables during a destructive migration; IF
      // NOT EXISTS keeps a rerun from failing on tables that are already there.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The single TEXT column is the whole primary key, so inserting the same word twice
        // collides with the existing row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `word_table` (`word` TEXT NOT NULL, PRIMARY KEY(`word`))");
        // content_id is a plain INTEGER primary key without AUTOINCREMENT, so callers pick the id;
        // all ten columns are NOT NULL, so a null string field cannot be stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sj_content` (`content_id` INTEGER NOT NULL, `version_id` INTEGER NOT NULL, `version_title` TEXT NOT NULL, `version_code` INTEGER NOT NULL, `book_id` INTEGER NOT NULL, `content_desc` TEXT NOT NULL, `content_position` INTEGER NOT NULL, `chapter_id` INTEGER NOT NULL, `chapter_position` INTEGER NOT NULL, `create_date` TEXT NOT NULL, PRIMARY KEY(`content_id`))");
        // AUTOINCREMENT makes SQLite hand out ids that are never reused after deletes; book_desc
        // is the one column left nullable, and onValidateSchema expects exactly that.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sj_content_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `version_id` INTEGER NOT NULL, `book_id` INTEGER NOT NULL, `book_position` INTEGER NOT NULL, `book_desc` TEXT, `book_type` INTEGER NOT NULL, `chapter_position` INTEGER NOT NULL)");
        // Version rows get AUTOINCREMENT ids; position, title, code and date are all required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sj_version` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `position` INTEGER NOT NULL, `version_title` TEXT NOT NULL, `version_code` INTEGER NOT NULL, `create_date` TEXT NOT NULL)");
        // The surrogate id is the key, so book_id itself may repeat; version_title is the only
        // nullable column, matching the false notNull flag checked later.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sj_book` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_id` INTEGER NOT NULL, `position` INTEGER NOT NULL, `book_title` TEXT NOT NULL, `book_desc` TEXT NOT NULL, `book_type` INTEGER NOT NULL, `count` INTEGER NOT NULL, `version_id` INTEGER NOT NULL, `version_code` INTEGER NOT NULL, `version_title` TEXT)");
        // tab_id is the AUTOINCREMENT key; category_type and category_id are ordinary columns and
        // can repeat across rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sj_category_tab` (`tab_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_type` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `category_title` TEXT NOT NULL)");
        // Three columns only: an AUTOINCREMENT id plus required title and image text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sj_audio_version` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `version_title` TEXT NOT NULL, `version_image` TEXT NOT NULL)");
        // Here book_id itself is the AUTOINCREMENT key, unlike sj_book where book_id is an
        // ordinary column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `audio_category_book` (`book_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_title` TEXT NOT NULL, `book_image` TEXT NOT NULL, `book_type` INTEGER NOT NULL, `category_id` INTEGER NOT NULL)");
        // Eighteen columns with chapter_id as the primary key and id as a plain NOT NULL column,
        // so one row per chapter: storing a second row with the same chapter_id hits the key
        // constraint, and what follows depends on the conflict strategy of the DAO call.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `db_category_book_chapter` (`id` INTEGER NOT NULL, `version_id` INTEGER NOT NULL, `version_title` TEXT, `book_id` INTEGER NOT NULL, `book_title` TEXT NOT NULL, `book_image` TEXT NOT NULL, `category_type` INTEGER NOT NULL, `book_position` INTEGER NOT NULL, `book_type` INTEGER NOT NULL, `chapter_id` INTEGER NOT NULL, `chapter_title` TEXT NOT NULL, `chapter_position` INTEGER NOT NULL, `chapter_url` TEXT NOT NULL, `chapter_size` INTEGER NOT NULL, `chapter_time` TEXT NOT NULL, `chapter_month` INTEGER NOT NULL, `download_status` INTEGER NOT NULL, `complete_size` INTEGER NOT NULL, PRIMARY KEY(`chapter_id`))");
        // Same eighteen columns and the same chapter_id key as db_category_book_chapter, held in a
        // separate table, so a chapter may have one row in each.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `db_sj_book_chapter` (`id` INTEGER NOT NULL, `version_id` INTEGER NOT NULL, `version_title` TEXT, `book_id` INTEGER NOT NULL, `book_title` TEXT NOT NULL, `book_image` TEXT NOT NULL, `category_type` INTEGER NOT NULL, `book_position` INTEGER NOT NULL, `book_type` INTEGER NOT NULL, `chapter_id` INTEGER NOT NULL, `chapter_title` TEXT NOT NULL, `chapter_position` INTEGER NOT NULL, `chapter_url` TEXT NOT NULL, `chapter_size` INTEGER NOT NULL, `chapter_time` TEXT NOT NULL, `chapter_month` INTEGER NOT NULL, `download_status` INTEGER NOT NULL, `complete_size` INTEGER NOT NULL, PRIMARY KEY(`chapter_id`))");
        // Ten required columns with an AUTOINCREMENT id; system_time is INTEGER, so a time value
        // stored here must be numeric.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sj_play_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `version_id` INTEGER NOT NULL, `category_type` INTEGER NOT NULL, `book_id` INTEGER NOT NULL, `book_image` TEXT NOT NULL, `book_position` INTEGER NOT NULL, `chapter_id` INTEGER NOT NULL, `chapter_position` INTEGER NOT NULL, `chapter_month` INTEGER NOT NULL, `system_time` INTEGER NOT NULL)");
        // Same eighteen columns as the two chapter tables above, but keyed by an AUTOINCREMENT id,
        // so the same chapter_id may appear in many rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sj_audio_chapter` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `version_id` INTEGER NOT NULL, `version_title` TEXT, `book_id` INTEGER NOT NULL, `book_title` TEXT NOT NULL, `book_image` TEXT NOT NULL, `category_type` INTEGER NOT NULL, `book_position` INTEGER NOT NULL, `book_type` INTEGER NOT NULL, `chapter_id` INTEGER NOT NULL, `chapter_title` TEXT NOT NULL, `chapter_position` INTEGER NOT NULL, `chapter_url` TEXT NOT NULL, `chapter_size` INTEGER NOT NULL, `chapter_time` TEXT NOT NULL, `chapter_month` INTEGER NOT NULL, `download_status` INTEGER NOT NULL, `complete_size` INTEGER NOT NULL)");
        // book_id is the AUTOINCREMENT key; book_chinese and book_hk are both required text
        // columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `audio_sj_book` (`book_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_chinese` TEXT NOT NULL, `book_hk` TEXT NOT NULL, `book_type` INTEGER NOT NULL, `version_id` INTEGER NOT NULL, `book_position` INTEGER NOT NULL)");
        // Layout identical to sj_audio_chapter, including the AUTOINCREMENT id, so duplicates by
        // chapter_id are allowed here too.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sj_download_temp_audio_chapter` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `version_id` INTEGER NOT NULL, `version_title` TEXT, `book_id` INTEGER NOT NULL, `book_title` TEXT NOT NULL, `book_image` TEXT NOT NULL, `category_type` INTEGER NOT NULL, `book_position` INTEGER NOT NULL, `book_type` INTEGER NOT NULL, `chapter_id` INTEGER NOT NULL, `chapter_title` TEXT NOT NULL, `chapter_position` INTEGER NOT NULL, `chapter_url` TEXT NOT NULL, `chapter_size` INTEGER NOT NULL, `chapter_time` TEXT NOT NULL, `chapter_month` INTEGER NOT NULL, `download_status` INTEGER NOT NULL, `complete_size` INTEGER NOT NULL)");
        // Bookkeeping table read by RoomOpenHelper to compare the stored schema hash on later
        // opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps exactly one bookkeeping row even if creation
        // runs again after a destructive migration.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a39cfac3b2d44aa5d69c75d87da403a')");
      }

      // Used when the stored schema must be thrown away; drops every table that createAllTables
      // makes, though not room_master_table, which the replace in createAllTables rewrites
      // afterwards.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets this run against a file that lacks some of these tables, such as a
        // database from an older schema.
        _db.execSQL("DROP TABLE IF EXISTS `word_table`");
        _db.execSQL("DROP TABLE IF EXISTS `sj_content`");
        _db.execSQL("DROP TABLE IF EXISTS `sj_content_history`");
        _db.execSQL("DROP TABLE IF EXISTS `sj_version`");
        _db.execSQL("DROP TABLE IF EXISTS `sj_book`");
        _db.execSQL("DROP TABLE IF EXISTS `sj_category_tab`");
        _db.execSQL("DROP TABLE IF EXISTS `sj_audio_version`");
        _db.execSQL("DROP TABLE IF EXISTS `audio_category_book`");
        _db.execSQL("DROP TABLE IF EXISTS `db_category_book_chapter`");
        _db.execSQL("DROP TABLE IF EXISTS `db_sj_book_chapter`");
        _db.execSQL("DROP TABLE IF EXISTS `sj_play_history`");
        _db.execSQL("DROP TABLE IF EXISTS `sj_audio_chapter`");
        _db.execSQL("DROP TABLE IF EXISTS `audio_sj_book`");
        _db.execSQL("DROP TABLE IF EXISTS `sj_download_temp_audio_chapter`");
        // Callbacks hear onDestructiveMigration only after every table is gone, so they observe an
        // empty schema; a null mCallbacks list means none were registered and the loop is skipped.
        if (mCallbacks != null) {
          // The size is read once before the loop, so the list must not change while callbacks
          // run.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a fresh file; it does no table work of its own and only
      // forwards to registered callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open after creation or migration checks have passed.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the tracker is initialised and before callbacks run, so a
        // callback that queries through the database already finds the handle set.
        mDatabase = _db;
        // Sets up change tracking on this connection; the tracked table names come from
        // createInvalidationTracker, so both lists must name the same fourteen tables.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations; clears full text search sync triggers through DBUtil so a
      // migration does not trip over them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing is needed after a migration here; the schema is checked in onValidateSchema
      // instead.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each table in the file against the shape the entities expect and returns the
      // first difference found; the check order is the same as the creation order in
      // createAllTables.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each TableInfo.Column takes name, SQL type, NOT NULL flag, primary key position (1 for
        // the first key column, 0 for none), default value (none here) and origin; the map
        // capacity equals the column count, 1 for word_table.
        final HashMap<String, TableInfo.Column> _columnsWord = new HashMap<String, TableInfo.Column>(1);
        _columnsWord.put("word", new TableInfo.Column("word", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // No table in this schema has foreign keys or indices, so each expected set is empty, and
        // a live table that gained an index would no longer match.
        final HashSet<TableInfo.ForeignKey> _foreignKeysWord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWord = new TableInfo("word_table", _columnsWord, _foreignKeysWord, _indicesWord);
        // TableInfo.read queries the open file for the table's real columns, foreign keys and
        // indices.
        final TableInfo _existingWord = TableInfo.read(_db, "word_table");
        // A mismatch returns at once, so tables later in the method are not examined; for example,
        // if word_table were missing, the message would name word_table and sj_content would never
        // be read.
        if (! _infoWord.equals(_existingWord)) {
          // The message names the table, the entity class in parentheses, and both descriptions
          // under Expected and Found, which is the text to compare when a migration leaves a table
          // wrong.
          return new RoomOpenHelper.ValidationResult(false, "word_table(com.zentaro.shengjing.db.bean.Test).\n"
                  + " Expected:\n" + _infoWord + "\n"
                  + " Found:\n" + _existingWord);
        }
        // Ten columns are expected, with content_id the sole key at position 1; a live table with
        // an extra column or a different type on any of them fails the comparison.
        final HashMap<String, TableInfo.Column> _columnsSjContent = new HashMap<String, TableInfo.Column>(10);
        _columnsSjContent.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjContent.put("version_id", new TableInfo.Column("version_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjContent.put("version_title", new TableInfo.Column("version_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjContent.put("version_code", new TableInfo.Column("version_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjContent.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjContent.put("content_desc", new TableInfo.Column("content_desc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjContent.put("content_position", new TableInfo.Column("content_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjContent.put("chapter_id", new TableInfo.Column("chapter_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjContent.put("chapter_position", new TableInfo.Column("chapter_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjContent.put("create_date", new TableInfo.Column("create_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSjContent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSjContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSjContent = new TableInfo("sj_content", _columnsSjContent, _foreignKeysSjContent, _indicesSjContent);
        final TableInfo _existingSjContent = TableInfo.read(_db, "sj_content");
        // Reached only after word_table matched; the same return-on-first-difference rule applies
        // to every block that follows.
        if (! _infoSjContent.equals(_existingSjContent)) {
          return new RoomOpenHelper.ValidationResult(false, "sj_content(com.zentaro.shengjing.db.bean.ContentVO).\n"
                  + " Expected:\n" + _infoSjContent + "\n"
                  + " Found:\n" + _existingSjContent);
        }
        // Seven columns; the false flag on book_desc mirrors the missing NOT NULL in the CREATE
        // statement, and flipping either side alone makes validation fail.
        final HashMap<String, TableInfo.Column> _columnsSjContentHistory = new HashMap<String, TableInfo.Column>(7);
        _columnsSjContentHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjContentHistory.put("version_id", new TableInfo.Column("version_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjContentHistory.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjContentHistory.put("book_position", new TableInfo.Column("book_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjContentHistory.put("book_desc", new TableInfo.Column("book_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjContentHistory.put("book_type", new TableInfo.Column("book_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjContentHistory.put("chapter_position", new TableInfo.Column("chapter_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSjContentHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSjContentHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSjContentHistory = new TableInfo("sj_content_history", _columnsSjContentHistory, _foreignKeysSjContentHistory, _indicesSjContentHistory);
        final TableInfo _existingSjContentHistory = TableInfo.read(_db, "sj_content_history");
        // A mismatch here stops the check before sj_version and the tables after it.
        if (! _infoSjContentHistory.equals(_existingSjContentHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "sj_content_history(com.zentaro.shengjing.db.bean.ContentHistoryVO).\n"
                  + " Expected:\n" + _infoSjContentHistory + "\n"
                  + " Found:\n" + _existingSjContentHistory);
        }
        // Five columns with id as the single key column.
        final HashMap<String, TableInfo.Column> _columnsSjVersion = new HashMap<String, TableInfo.Column>(5);
        _columnsSjVersion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjVersion.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjVersion.put("version_title", new TableInfo.Column("version_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjVersion.put("version_code", new TableInfo.Column("version_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjVersion.put("create_date", new TableInfo.Column("create_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSjVersion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSjVersion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSjVersion = new TableInfo("sj_version", _columnsSjVersion, _foreignKeysSjVersion, _indicesSjVersion);
        final TableInfo _existingSjVersion = TableInfo.read(_db, "sj_version");
        // A mismatch here stops the check before sj_book and the tables after it.
        if (! _infoSjVersion.equals(_existingSjVersion)) {
          return new RoomOpenHelper.ValidationResult(false, "sj_version(com.zentaro.shengjing.db.bean.SjVersionVO).\n"
                  + " Expected:\n" + _infoSjVersion + "\n"
                  + " Found:\n" + _existingSjVersion);
        }
        // Ten columns; id holds key position 1 while book_id is 0, so book_id is checked as an
        // ordinary NOT NULL column, and version_title is checked as nullable.
        final HashMap<String, TableInfo.Column> _columnsSjBook = new HashMap<String, TableInfo.Column>(10);
        _columnsSjBook.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjBook.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjBook.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjBook.put("book_title", new TableInfo.Column("book_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjBook.put("book_desc", new TableInfo.Column("book_desc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjBook.put("book_type", new TableInfo.Column("book_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjBook.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjBook.put("version_id", new TableInfo.Column("version_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjBook.put("version_code", new TableInfo.Column("version_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjBook.put("version_title", new TableInfo.Column("version_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSjBook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSjBook = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSjBook = new TableInfo("sj_book", _columnsSjBook, _foreignKeysSjBook, _indicesSjBook);
        final TableInfo _existingSjBook = TableInfo.read(_db, "sj_book");
        // A mismatch here stops the check before sj_category_tab and the tables after it.
        if (! _infoSjBook.equals(_existingSjBook)) {
          return new RoomOpenHelper.ValidationResult(false, "sj_book(com.zentaro.shengjing.db.bean.BookVO).\n"
                  + " Expected:\n" + _infoSjBook + "\n"
                  + " Found:\n" + _existingSjBook);
        }
        // Four columns keyed by tab_id.
        final HashMap<String, TableInfo.Column> _columnsSjCategoryTab = new HashMap<String, TableInfo.Column>(4);
        _columnsSjCategoryTab.put("tab_id", new TableInfo.Column("tab_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjCategoryTab.put("category_type", new TableInfo.Column("category_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjCategoryTab.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjCategoryTab.put("category_title", new TableInfo.Column("category_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSjCategoryTab = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSjCategoryTab = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSjCategoryTab = new TableInfo("sj_category_tab", _columnsSjCategoryTab, _foreignKeysSjCategoryTab, _indicesSjCategoryTab);
        final TableInfo _existingSjCategoryTab = TableInfo.read(_db, "sj_category_tab");
        // A mismatch here stops the check before sj_audio_version and the tables after it.
        if (! _infoSjCategoryTab.equals(_existingSjCategoryTab)) {
          return new RoomOpenHelper.ValidationResult(false, "sj_category_tab(com.zentaro.shengjing.db.bean.CategoryTabVO).\n"
                  + " Expected:\n" + _infoSjCategoryTab + "\n"
                  + " Found:\n" + _existingSjCategoryTab);
        }
        // Three columns keyed by id, both text columns NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsSjAudioVersion = new HashMap<String, TableInfo.Column>(3);
        _columnsSjAudioVersion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjAudioVersion.put("version_title", new TableInfo.Column("version_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjAudioVersion.put("version_image", new TableInfo.Column("version_image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSjAudioVersion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSjAudioVersion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSjAudioVersion = new TableInfo("sj_audio_version", _columnsSjAudioVersion, _foreignKeysSjAudioVersion, _indicesSjAudioVersion);
        final TableInfo _existingSjAudioVersion = TableInfo.read(_db, "sj_audio_version");
        // A mismatch here stops the check before audio_category_book and the tables after it.
        if (! _infoSjAudioVersion.equals(_existingSjAudioVersion)) {
          return new RoomOpenHelper.ValidationResult(false, "sj_audio_version(com.zentaro.shengjing.db.bean.audio.SjAudioVersionListVO).\n"
                  + " Expected:\n" + _infoSjAudioVersion + "\n"
                  + " Found:\n" + _existingSjAudioVersion);
        }
        // Five columns; book_id is the key at position 1, matching its AUTOINCREMENT definition.
        final HashMap<String, TableInfo.Column> _columnsAudioCategoryBook = new HashMap<String, TableInfo.Column>(5);
        _columnsAudioCategoryBook.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioCategoryBook.put("book_title", new TableInfo.Column("book_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioCategoryBook.put("book_image", new TableInfo.Column("book_image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioCategoryBook.put("book_type", new TableInfo.Column("book_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioCategoryBook.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudioCategoryBook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAudioCategoryBook = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAudioCategoryBook = new TableInfo("audio_category_book", _columnsAudioCategoryBook, _foreignKeysAudioCategoryBook, _indicesAudioCategoryBook);
        final TableInfo _existingAudioCategoryBook = TableInfo.read(_db, "audio_category_book");
        // A mismatch here stops the check before the download chapter tables and the tables after
        // them.
        if (! _infoAudioCategoryBook.equals(_existingAudioCategoryBook)) {
          return new RoomOpenHelper.ValidationResult(false, "audio_category_book(com.zentaro.shengjing.db.bean.audio.AudioCategoryBookListVO).\n"
                  + " Expected:\n" + _infoAudioCategoryBook + "\n"
                  + " Found:\n" + _existingAudioCategoryBook);
        }
        // Capacity 18 matches the eighteen columns; id is expected with key position 0 and
        // chapter_id with position 1, so the file must key this table by chapter_id alone, exactly
        // as the CREATE statement does.
        final HashMap<String, TableInfo.Column> _columnsDbCategoryBookChapter = new HashMap<String, TableInfo.Column>(18);
        _columnsDbCategoryBookChapter.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbCategoryBookChapter.put("version_id", new TableInfo.Column("version_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // version_title is the only nullable column among the eighteen; the same holds for the
        // other three chapter-shaped tables.
        _columnsDbCategoryBookChapter.put("version_title", new TableInfo.Column("version_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbCategoryBookChapter.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbCategoryBookChapter.put("book_title", new TableInfo.Column("book_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbCategoryBookChapter.put("book_image", new TableInfo.Column("book_image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbCategoryBookChapter.put("category_type", new TableInfo.Column("category_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbCategoryBookChapter.put("book_position", new TableInfo.Column("book_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbCategoryBookChapter.put("book_type", new TableInfo.Column("book_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbCategoryBookChapter.put("chapter_id", new TableInfo.Column("chapter_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbCategoryBookChapter.put("chapter_title", new TableInfo.Column("chapter_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbCategoryBookChapter.put("chapter_position", new TableInfo.Column("chapter_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbCategoryBookChapter.put("chapter_url", new TableInfo.Column("chapter_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbCategoryBookChapter.put("chapter_size", new TableInfo.Column("chapter_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbCategoryBookChapter.put("chapter_time", new TableInfo.Column("chapter_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbCategoryBookChapter.put("chapter_month", new TableInfo.Column("chapter_month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbCategoryBookChapter.put("download_status", new TableInfo.Column("download_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbCategoryBookChapter.put("complete_size", new TableInfo.Column("complete_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbCategoryBookChapter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbCategoryBookChapter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbCategoryBookChapter = new TableInfo("db_category_book_chapter", _columnsDbCategoryBookChapter, _foreignKeysDbCategoryBookChapter, _indicesDbCategoryBookChapter);
        final TableInfo _existingDbCategoryBookChapter = TableInfo.read(_db, "db_category_book_chapter");
        // A mismatch here stops the check before db_sj_book_chapter and the tables after it.
        if (! _infoDbCategoryBookChapter.equals(_existingDbCategoryBookChapter)) {
          return new RoomOpenHelper.ValidationResult(false, "db_category_book_chapter(com.zentaro.shengjing.db.bean.download.DownloadCategoryBookChapterVO).\n"
                  + " Expected:\n" + _infoDbCategoryBookChapter + "\n"
                  + " Found:\n" + _existingDbCategoryBookChapter);
        }
        // Same expected shape as db_category_book_chapter, including chapter_id as the only key
        // column.
        final HashMap<String, TableInfo.Column> _columnsDbSjBookChapter = new HashMap<String, TableInfo.Column>(18);
        _columnsDbSjBookChapter.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbSjBookChapter.put("version_id", new TableInfo.Column("version_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbSjBookChapter.put("version_title", new TableInfo.Column("version_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbSjBookChapter.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbSjBookChapter.put("book_title", new TableInfo.Column("book_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbSjBookChapter.put("book_image", new TableInfo.Column("book_image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbSjBookChapter.put("category_type", new TableInfo.Column("category_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbSjBookChapter.put("book_position", new TableInfo.Column("book_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbSjBookChapter.put("book_type", new TableInfo.Column("book_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbSjBookChapter.put("chapter_id", new TableInfo.Column("chapter_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbSjBookChapter.put("chapter_title", new TableInfo.Column("chapter_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbSjBookChapter.put("chapter_position", new TableInfo.Column("chapter_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbSjBookChapter.put("chapter_url", new TableInfo.Column("chapter_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbSjBookChapter.put("chapter_size", new TableInfo.Column("chapter_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbSjBookChapter.put("chapter_time", new TableInfo.Column("chapter_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbSjBookChapter.put("chapter_month", new TableInfo.Column("chapter_month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbSjBookChapter.put("download_status", new TableInfo.Column("download_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDbSjBookChapter.put("complete_size", new TableInfo.Column("complete_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDbSjBookChapter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDbSjBookChapter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDbSjBookChapter = new TableInfo("db_sj_book_chapter", _columnsDbSjBookChapter, _foreignKeysDbSjBookChapter, _indicesDbSjBookChapter);
        final TableInfo _existingDbSjBookChapter = TableInfo.read(_db, "db_sj_book_chapter");
        // A mismatch here stops the check before sj_play_history and the tables after it.
        if (! _infoDbSjBookChapter.equals(_existingDbSjBookChapter)) {
          return new RoomOpenHelper.ValidationResult(false, "db_sj_book_chapter(com.zentaro.shengjing.db.bean.download.DownloadSjBookChapterVO).\n"
                  + " Expected:\n" + _infoDbSjBookChapter + "\n"
                  + " Found:\n" + _existingDbSjBookChapter);
        }
        // Ten required columns keyed by id; system_time is expected as INTEGER.
        final HashMap<String, TableInfo.Column> _columnsSjPlayHistory = new HashMap<String, TableInfo.Column>(10);
        _columnsSjPlayHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjPlayHistory.put("version_id", new TableInfo.Column("version_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjPlayHistory.put("category_type", new TableInfo.Column("category_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjPlayHistory.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjPlayHistory.put("book_image", new TableInfo.Column("book_image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjPlayHistory.put("book_position", new TableInfo.Column("book_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjPlayHistory.put("chapter_id", new TableInfo.Column("chapter_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjPlayHistory.put("chapter_position", new TableInfo.Column("chapter_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjPlayHistory.put("chapter_month", new TableInfo.Column("chapter_month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjPlayHistory.put("system_time", new TableInfo.Column("system_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSjPlayHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSjPlayHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSjPlayHistory = new TableInfo("sj_play_history", _columnsSjPlayHistory, _foreignKeysSjPlayHistory, _indicesSjPlayHistory);
        final TableInfo _existingSjPlayHistory = TableInfo.read(_db, "sj_play_history");
        // A mismatch here stops the check before sj_audio_chapter and the two tables after it.
        if (! _infoSjPlayHistory.equals(_existingSjPlayHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "sj_play_history(com.zentaro.shengjing.db.bean.PlayHistoryVO).\n"
                  + " Expected:\n" + _infoSjPlayHistory + "\n"
                  + " Found:\n" + _existingSjPlayHistory);
        }
        // Same eighteen columns as the download chapter tables, but here id carries key position 1
        // and chapter_id 0, which is the difference validation checks between the two layouts.
        final HashMap<String, TableInfo.Column> _columnsSjAudioChapter = new HashMap<String, TableInfo.Column>(18);
        _columnsSjAudioChapter.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjAudioChapter.put("version_id", new TableInfo.Column("version_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjAudioChapter.put("version_title", new TableInfo.Column("version_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjAudioChapter.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjAudioChapter.put("book_title", new TableInfo.Column("book_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjAudioChapter.put("book_image", new TableInfo.Column("book_image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjAudioChapter.put("category_type", new TableInfo.Column("category_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjAudioChapter.put("book_position", new TableInfo.Column("book_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjAudioChapter.put("book_type", new TableInfo.Column("book_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjAudioChapter.put("chapter_id", new TableInfo.Column("chapter_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjAudioChapter.put("chapter_title", new TableInfo.Column("chapter_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjAudioChapter.put("chapter_position", new TableInfo.Column("chapter_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjAudioChapter.put("chapter_url", new TableInfo.Column("chapter_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjAudioChapter.put("chapter_size", new TableInfo.Column("chapter_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjAudioChapter.put("chapter_time", new TableInfo.Column("chapter_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjAudioChapter.put("chapter_month", new TableInfo.Column("chapter_month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjAudioChapter.put("download_status", new TableInfo.Column("download_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjAudioChapter.put("complete_size", new TableInfo.Column("complete_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSjAudioChapter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSjAudioChapter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSjAudioChapter = new TableInfo("sj_audio_chapter", _columnsSjAudioChapter, _foreignKeysSjAudioChapter, _indicesSjAudioChapter);
        final TableInfo _existingSjAudioChapter = TableInfo.read(_db, "sj_audio_chapter");
        // A mismatch here stops the check before audio_sj_book and sj_download_temp_audio_chapter.
        if (! _infoSjAudioChapter.equals(_existingSjAudioChapter)) {
          return new RoomOpenHelper.ValidationResult(false, "sj_audio_chapter(com.zentaro.shengjing.db.bean.audio.AudioChapterVO).\n"
                  + " Expected:\n" + _infoSjAudioChapter + "\n"
                  + " Found:\n" + _existingSjAudioChapter);
        }
        // Six columns with book_id as the key at position 1.
        final HashMap<String, TableInfo.Column> _columnsAudioSjBook = new HashMap<String, TableInfo.Column>(6);
        _columnsAudioSjBook.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioSjBook.put("book_chinese", new TableInfo.Column("book_chinese", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioSjBook.put("book_hk", new TableInfo.Column("book_hk", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioSjBook.put("book_type", new TableInfo.Column("book_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioSjBook.put("version_id", new TableInfo.Column("version_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioSjBook.put("book_position", new TableInfo.Column("book_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudioSjBook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAudioSjBook = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAudioSjBook = new TableInfo("audio_sj_book", _columnsAudioSjBook, _foreignKeysAudioSjBook, _indicesAudioSjBook);
        final TableInfo _existingAudioSjBook = TableInfo.read(_db, "audio_sj_book");
        // A mismatch here stops the check before the last table, sj_download_temp_audio_chapter.
        if (! _infoAudioSjBook.equals(_existingAudioSjBook)) {
          return new RoomOpenHelper.ValidationResult(false, "audio_sj_book(com.zentaro.shengjing.db.bean.audio.AudioSjBookListVO).\n"
                  + " Expected:\n" + _infoAudioSjBook + "\n"
                  + " Found:\n" + _existingAudioSjBook);
        }
        // Same expected shape as sj_audio_chapter: eighteen columns keyed by id, with chapter_id
        // an ordinary column.
        final HashMap<String, TableInfo.Column> _columnsSjDownloadTempAudioChapter = new HashMap<String, TableInfo.Column>(18);
        _columnsSjDownloadTempAudioChapter.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjDownloadTempAudioChapter.put("version_id", new TableInfo.Column("version_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjDownloadTempAudioChapter.put("version_title", new TableInfo.Column("version_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjDownloadTempAudioChapter.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjDownloadTempAudioChapter.put("book_title", new TableInfo.Column("book_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjDownloadTempAudioChapter.put("book_image", new TableInfo.Column("book_image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjDownloadTempAudioChapter.put("category_type", new TableInfo.Column("category_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjDownloadTempAudioChapter.put("book_position", new TableInfo.Column("book_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjDownloadTempAudioChapter.put("book_type", new TableInfo.Column("book_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjDownloadTempAudioChapter.put("chapter_id", new TableInfo.Column("chapter_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjDownloadTempAudioChapter.put("chapter_title", new TableInfo.Column("chapter_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjDownloadTempAudioChapter.put("chapter_position", new TableInfo.Column("chapter_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjDownloadTempAudioChapter.put("chapter_url", new TableInfo.Column("chapter_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjDownloadTempAudioChapter.put("chapter_size", new TableInfo.Column("chapter_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjDownloadTempAudioChapter.put("chapter_time", new TableInfo.Column("chapter_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjDownloadTempAudioChapter.put("chapter_month", new TableInfo.Column("chapter_month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjDownloadTempAudioChapter.put("download_status", new TableInfo.Column("download_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSjDownloadTempAudioChapter.put("complete_size", new TableInfo.Column("complete_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSjDownloadTempAudioChapter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSjDownloadTempAudioChapter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSjDownloadTempAudioChapter = new TableInfo("sj_download_temp_audio_chapter", _columnsSjDownloadTempAudioChapter, _foreignKeysSjDownloadTempAudioChapter, _indicesSjDownloadTempAudioChapter);
        final TableInfo _existingSjDownloadTempAudioChapter = TableInfo.read(_db, "sj_download_temp_audio_chapter");
        // This is the fourteenth and last table comparison.
        if (! _infoSjDownloadTempAudioChapter.equals(_existingSjDownloadTempAudioChapter)) {
          return new RoomOpenHelper.ValidationResult(false, "sj_download_temp_audio_chapter(com.zentaro.shengjing.db.bean.audio.DownloadTempAudioChapterVO).\n"
                  + " Expected:\n" + _infoSjDownloadTempAudioChapter + "\n"
                  + " Found:\n" + _existingSjDownloadTempAudioChapter);
        }
        // Reached only when all fourteen tables matched, so opening can go on to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2a39cfac3b2d44aa5d69c75d87da403a", "dbd295c004ce430f392d8c15d6bdbd0b");
    // The helper configuration carries the context, the file name from the Room configuration and
    // the callback above; a null name gives an in-memory database under SupportSQLiteOpenHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room configuration, so the SQLite implementation is chosen by the
    // builder that made this database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Both maps are empty because the schema has no full text search shadow tables and no views; the
  // varargs list gives the fourteen tables whose changes observers can follow.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "word_table","sj_content","sj_content_history","sj_version","sj_book","sj_category_tab","sj_audio_version","audio_category_book","db_category_book_chapter","db_sj_book_chapter","sj_play_history","sj_audio_chapter","audio_sj_book","sj_download_temp_audio_chapter");
  }

  // Empties every table while keeping the schema; it throws if called on the main thread, since
  // assertNotMainThread checks that unless main thread queries were allowed on the builder.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // The writable database is fetched before the transaction so the finally block can use the
    // same handle whether or not a delete failed.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All fourteen deletes share one transaction, so if any statement throws, endTransaction
      // rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `word_table`");
      _db.execSQL("DELETE FROM `sj_content`");
      _db.execSQL("DELETE FROM `sj_content_history`");
      _db.execSQL("DELETE FROM `sj_version`");
      _db.execSQL("DELETE FROM `sj_book`");
      _db.execSQL("DELETE FROM `sj_category_tab`");
      _db.execSQL("DELETE FROM `sj_audio_version`");
      _db.execSQL("DELETE FROM `audio_category_book`");
      _db.execSQL("DELETE FROM `db_category_book_chapter`");
      _db.execSQL("DELETE FROM `db_sj_book_chapter`");
      _db.execSQL("DELETE FROM `sj_play_history`");
      _db.execSQL("DELETE FROM `sj_audio_chapter`");
      _db.execSQL("DELETE FROM `audio_sj_book`");
      _db.execSQL("DELETE FROM `sj_download_temp_audio_chapter`");
      // Only reached when every delete succeeded; without it, endTransaction would roll the
      // deletes back.
      super.setTransactionSuccessful();
    } finally {
      // Runs even after a failure, so the transaction is always closed before the cleanup steps.
      super.endTransaction();
      // Forces a full write-ahead log checkpoint so the deletions reach the main file before
      // VACUUM shrinks it; the cursor is closed at once since its rows are not needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when clearAllTables is called within an
      // outer transaction the deletes still happen but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Room checks this map at build time: for each DAO interface, the converter classes its
  // implementation needs must have been supplied, and the thirteen entries cover every DAO getter
  // below.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each list comes from the DAO implementation itself, so converters added to a DAO are picked
    // up here without edits.
    _typeConvertersMap.put(ContentDao.class, ContentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContentHistoryDao.class, ContentHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SjVersionDao.class, SjVersionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BookDao.class, BookDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CategoryTabDao.class, CategoryTabDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SjAudioVersionDao.class, SjAudioVersionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AudioCategoryBookDao.class, AudioCategoryBookDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DownloadSjBookChapterDao.class, DownloadSjBookChapterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DownloadCategoryBookChapterDao.class, DownloadCategoryBookChapterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlayHistoryDao.class, PlayHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AudioChapterDao.class, AudioChapterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AudioSjBookListDao.class, AudioSjBookListDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DownloadTempAudioChapterDao.class, DownloadTempAudioChapterDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Check-lock-check: the unlocked read serves the usual case fast; inside the lock the field is
  // tested again so two threads that both saw null still build only one ContentDao_Impl.
  @Override
  public ContentDao contentDao() {
    if (_contentDao != null) {
      return _contentDao;
    } else {
      // Locking on this shares one monitor across all thirteen getters, so the first calls of
      // different getters briefly wait on each other.
      synchronized(this) {
        if(_contentDao == null) {
          // The implementation is handed this database, so it runs its queries through this
          // instance and its open helper.
          _contentDao = new ContentDao_Impl(this);
        }
        return _contentDao;
      }
    }
  }

  // Same pattern as contentDao, building a ContentHistoryDao_Impl once.
  @Override
  public ContentHistoryDao contentHistoryDao() {
    if (_contentHistoryDao != null) {
      return _contentHistoryDao;
    } else {
      synchronized(this) {
        if(_contentHistoryDao == null) {
          _contentHistoryDao = new ContentHistoryDao_Impl(this);
        }
        return _contentHistoryDao;
      }
    }
  }

  // Same pattern, building an SjVersionDao_Impl once.
  @Override
  public SjVersionDao sjVersionDao() {
    if (_sjVersionDao != null) {
      return _sjVersionDao;
    } else {
      synchronized(this) {
        if(_sjVersionDao == null) {
          _sjVersionDao = new SjVersionDao_Impl(this);
        }
        return _sjVersionDao;
      }
    }
  }

  // Same pattern, building a BookDao_Impl once.
  @Override
  public BookDao bookDao() {
    if (_bookDao != null) {
      return _bookDao;
    } else {
      synchronized(this) {
        if(_bookDao == null) {
          _bookDao = new BookDao_Impl(this);
        }
        return _bookDao;
      }
    }
  }

  // Same pattern, building a CategoryTabDao_Impl once.
  @Override
  public CategoryTabDao categoryTabDao() {
    if (_categoryTabDao != null) {
      return _categoryTabDao;
    } else {
      synchronized(this) {
        if(_categoryTabDao == null) {
          _categoryTabDao = new CategoryTabDao_Impl(this);
        }
        return _categoryTabDao;
      }
    }
  }

  // Same pattern, building an SjAudioVersionDao_Impl once.
  @Override
  public SjAudioVersionDao sjAudioVersionDao() {
    if (_sjAudioVersionDao != null) {
      return _sjAudioVersionDao;
    } else {
      synchronized(this) {
        if(_sjAudioVersionDao == null) {
          _sjAudioVersionDao = new SjAudioVersionDao_Impl(this);
        }
        return _sjAudioVersionDao;
      }
    }
  }

  // Same pattern, building an AudioCategoryBookDao_Impl once, though the accessor is named with a
  // get prefix.
  @Override
  public AudioCategoryBookDao getAudioCategoryBookDao() {
    if (_audioCategoryBookDao != null) {
      return _audioCategoryBookDao;
    } else {
      synchronized(this) {
        if(_audioCategoryBookDao == null) {
          _audioCategoryBookDao = new AudioCategoryBookDao_Impl(this);
        }
        return _audioCategoryBookDao;
      }
    }
  }

  // Same pattern, building a DownloadSjBookChapterDao_Impl once.
  @Override
  public DownloadSjBookChapterDao downloadSjBookChapterDao() {
    if (_downloadSjBookChapterDao != null) {
      return _downloadSjBookChapterDao;
    } else {
      synchronized(this) {
        if(_downloadSjBookChapterDao == null) {
          _downloadSjBookChapterDao = new DownloadSjBookChapterDao_Impl(this);
        }
        return _downloadSjBookChapterDao;
      }
    }
  }

  // Same pattern, building a DownloadCategoryBookChapterDao_Impl once.
  @Override
  public DownloadCategoryBookChapterDao downloadCategoryBookChapterDao() {
    if (_downloadCategoryBookChapterDao != null) {
      return _downloadCategoryBookChapterDao;
    } else {
      synchronized(this) {
        if(_downloadCategoryBookChapterDao == null) {
          _downloadCategoryBookChapterDao = new DownloadCategoryBookChapterDao_Impl(this);
        }
        return _downloadCategoryBookChapterDao;
      }
    }
  }

  // Same pattern, building a PlayHistoryDao_Impl once.
  @Override
  public PlayHistoryDao playHistoryDao() {
    if (_playHistoryDao != null) {
      return _playHistoryDao;
    } else {
      synchronized(this) {
        if(_playHistoryDao == null) {
          _playHistoryDao = new PlayHistoryDao_Impl(this);
        }
        return _playHistoryDao;
      }
    }
  }

  // Same pattern, building an AudioChapterDao_Impl once.
  @Override
  public AudioChapterDao audioChapterDao() {
    if (_audioChapterDao != null) {
      return _audioChapterDao;
    } else {
      synchronized(this) {
        if(_audioChapterDao == null) {
          _audioChapterDao = new AudioChapterDao_Impl(this);
        }
        return _audioChapterDao;
      }
    }
  }

  // Same pattern, building an AudioSjBookListDao_Impl once.
  @Override
  public AudioSjBookListDao audioSjBookListDao() {
    if (_audioSjBookListDao != null) {
      return _audioSjBookListDao;
    } else {
      synchronized(this) {
        if(_audioSjBookListDao == null) {
          _audioSjBookListDao = new AudioSjBookListDao_Impl(this);
        }
        return _audioSjBookListDao;
      }
    }
  }

  // Same pattern, building a DownloadTempAudioChapterDao_Impl once; this is the last of the
  // thirteen DAO getters.
  @Override
  public DownloadTempAudioChapterDao downloadTempAudioChapterDao() {
    if (_downloadTempAudioChapterDao != null) {
      return _downloadTempAudioChapterDao;
    } else {
      synchronized(this) {
        if(_downloadTempAudioChapterDao == null) {
          _downloadTempAudioChapterDao = new DownloadTempAudioChapterDao_Impl(this);
        }
        return _downloadTempAudioChapterDao;
      }
    }
  }
}
