/*
 * Stores and reads chapter download records in the single SQLite table db_category_book_chapter.
 * Each row holds one chapter along with copies of its book and version details, a month number, a
 * download status and size values. Inserts and deletes run as suspend calls through
 * CoroutinesRoom, and each one wraps its statement in its own transaction on the RoomDatabase held
 * in __db. Reads come in two forms: LiveData queries that the invalidation tracker runs again
 * whenever the table changes, and one-shot suspend queries that run once and then release their
 * statement. Every SELECT * read maps the same eighteen columns by name into either
 * DownloadCategoryBookChapterVO or AudioChapterVO, and two grouped queries build per-book and
 * per-month summaries. The constructor must build the insertion adapter and the three shared
 * delete statements before any method runs, because the insert methods and the single-key deletes
 * reuse them.
 */
package com.zentaro.shengjing.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zentaro.shengjing.bean.vo.DownloadBookVO;
import com.zentaro.shengjing.bean.vo.DownloadCategoryMonthVO;
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO;
import com.zentaro.shengjing.db.bean.download.DownloadCategoryBookChapterVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements DownloadCategoryBookChapterDao on top of one RoomDatabase. Besides __db, its only
 * state is a set of reusable statement holders fixed at construction. Every method touches only
 * the db_category_book_chapter table, so a write through any method here makes every LiveData
 * returned by this class run its query again.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadCategoryBookChapterDao_Impl implements DownloadCategoryBookChapterDao {
  // The database that every method runs against. Besides running queries, it supplies
  // beginTransaction and endTransaction, compileStatement for the variable-length deletes, and the
  // invalidation tracker behind each LiveData result.
  private final RoomDatabase __db;

  // Writes whole DownloadCategoryBookChapterVO rows, binding all eighteen columns. insertVO uses
  // it for a single object and batchInsertVO for a list.
  private final EntityInsertionAdapter<DownloadCategoryBookChapterVO> __insertionAdapterOfDownloadCategoryBookChapterVO;

  // Reusable DELETE keyed on chapter_id. A caller must acquire a compiled statement, bind it, run
  // it and release it in a finally block, so the holder can hand the statement out again even when
  // execution throws.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCategoryBookChapter;

  // Reusable DELETE keyed on book_id alone. It follows the same acquire and release discipline as
  // the chapter_id statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCategoryBookChapterByBookId;

  // Reusable DELETE keyed on the pair of book_id and chapter_month. The book id binds to index 1
  // and the month to index 2.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCategoryChapterByBookIdAndMonth;

  // Only stores the database and defines the statement holders. Each holder's SQL comes from its
  // createQuery override and is compiled by the library when the holder is first used, not here.
  public DownloadCategoryBookChapterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadCategoryBookChapterVO = new EntityInsertionAdapter<DownloadCategoryBookChapterVO>(__db) {
      @Override
      public String createQuery() {
        // On a key or unique-constraint conflict, INSERT OR REPLACE makes SQLite delete the
        // existing row and insert the new one. Writing a row whose key already exists therefore
        // replaces all eighteen columns, status and complete_size included, instead of throwing.
        // The column order here fixes the placeholder indices used in bind below.
        return "INSERT OR REPLACE INTO `db_category_book_chapter` (`id`,`version_id`,`version_title`,`book_id`,`book_title`,`book_image`,`category_type`,`book_position`,`book_type`,`chapter_id`,`chapter_title`,`chapter_position`,`chapter_url`,`chapter_size`,`chapter_time`,`chapter_month`,`download_status`,`complete_size`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadCategoryBookChapterVO value) {
        // The id is written exactly as the VO holds it, so two inserts that carry the same id meet
        // the replace rule above.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getVersionId());
        if (value.getVersionTitle() == null) {
          stmt.bindNull(3);
        } else {
          // Text goes through bindString only when it is non-null, because the null branch above
          // already handles the absent case.
          stmt.bindString(3, value.getVersionTitle());
        }
        stmt.bindLong(4, value.getBookId());
        if (value.getBookTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBookTitle());
        }
        if (value.getBookImage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBookImage());
        }
        // category_type, book_position and book_type are plain integers and carry no null check;
        // readers map them back with getInt.
        stmt.bindLong(7, value.getCategoryType());
        stmt.bindLong(8, value.getBookPosition());
        stmt.bindLong(9, value.getBookType());
        // chapter_id is the value the single-chapter delete and the batch delete match on.
        stmt.bindLong(10, value.getChapterId());
        if (value.getChapterTitle() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getChapterTitle());
        }
        // chapter_position is the sort key for the ordered list queries, which sort ascending on
        // it.
        stmt.bindLong(12, value.getChapterPosition());
        if (value.getChapterUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getChapterUrl());
        }
        stmt.bindLong(14, value.getChapterSize());
        // chapter_time is stored as text, not as a number, so it follows the nullable-string
        // pattern.
        if (value.getChapterTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getChapterTime());
        }
        // chapter_month is the month key used by the month-filtered queries, the month grouping
        // and the month-based deletes.
        stmt.bindLong(16, value.getChapterMonth());
        // The VO's status property is stored in the download_status column. The property name and
        // column name differ, and every reader maps download_status back into the same constructor
        // slot.
        stmt.bindLong(17, value.getStatus());
        // complete_size is the last placeholder, index 18, matching the final column in the INSERT
        // list.
        stmt.bindLong(18, value.getCompleteSize());
      }
    };
    // Deletes every row whose chapter_id equals the bound value. That is zero rows when nothing
    // matches, or more than one if several rows carry that chapter_id.
    this.__preparedStmtOfDeleteCategoryBookChapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM db_category_book_chapter WHERE chapter_id = ?";
        return _query;
      }
    };
    // Deletes every row of one book, across all of its months.
    this.__preparedStmtOfDeleteCategoryBookChapterByBookId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM db_category_book_chapter WHERE book_id = ?";
        return _query;
      }
    };
    // Deletes only the rows of one book that fall in one month. Other months of the same book are
    // kept.
    this.__preparedStmtOfDeleteCategoryChapterByBookIdAndMonth = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM db_category_book_chapter WHERE book_id = ? AND chapter_month = ?";
        return _query;
      }
    };
  }

  // Inserts or replaces one row. Passing true to CoroutinesRoom.execute runs the callable in the
  // database's transaction context. The Object returned to Java is either the Unit result or the
  // coroutine suspension marker, as for any suspend function called from Java.
  @Override
  public Object insertVO(final DownloadCategoryBookChapterVO vo,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Step order matters: begin, insert, mark successful, then end in finally. If insert
        // throws, setTransactionSuccessful is skipped, and endTransaction then rolls the work back
        // instead of committing it.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDownloadCategoryBookChapterVO.insert(vo);
          __db.setTransactionSuccessful();
          // The suspend function's Unit result is returned from inside the try, so the finally
          // block still ends the transaction before the value reaches the caller.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts or replaces a whole list inside one transaction. If any element fails, the rows
  // already written from the same list roll back with it. An empty list loops over nothing and
  // commits an empty transaction.
  @Override
  public Object batchInsertVO(final List<DownloadCategoryBookChapterVO> data,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter walks the list with one compiled statement, binding and executing it once
          // per element. Elements with repeated keys replace each other in list order, so the last
          // one wins.
          __insertionAdapterOfDownloadCategoryBookChapterVO.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes rows by chapter_id. The shared statement is acquired and bound before the transaction
  // starts. It is released only after endTransaction, in the same finally block.
  @Override
  public Object deleteCategoryBookChapter(final int chapterId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCategoryBookChapter.acquire();
        int _argIndex = 1;
        // The int argument widens to long for binding, because SQLite integer binding takes a
        // long.
        _stmt.bindLong(_argIndex, chapterId);
        __db.beginTransaction();
        try {
          // The affected-row count returned here is discarded, so deleting a chapter id that is
          // absent completes normally with zero rows changed.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releasing the statement lets the shared holder give this compiled statement to the
          // next caller. It sits in finally so a failed delete still returns it.
          __preparedStmtOfDeleteCategoryBookChapter.release(_stmt);
        }
      }
    }, continuation);
  }

  // Removes every chapter of one book whatever its month, using the same acquire, bind,
  // transaction and release sequence as the chapter delete.
  @Override
  public Object deleteCategoryBookChapterByBookId(final int bookId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCategoryBookChapterByBookId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, bookId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteCategoryBookChapterByBookId.release(_stmt);
        }
      }
    }, continuation);
  }

  // Removes one month of one book. For example, bookId 7 and month 3 bind 7 to index 1 and 3 to
  // index 2, so only rows with book_id 7 and chapter_month 3 go. Rows of book 7 in month 4 are
  // kept.
  @Override
  public Object deleteCategoryChapterByBookIdAndMonth(final int bookId, final int month,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCategoryChapterByBookIdAndMonth.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, bookId);
        // The index is reset explicitly to 2 for the second placeholder, matching the order of the
        // two ? marks in the shared DELETE.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, month);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteCategoryChapterByBookIdAndMonth.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns a LiveData list of one book's chapters for one month, sorted by chapter_position from
  // low to high. The arguments are bound once, at call time. The invalidation tracker then runs
  // the callable again each time db_category_book_chapter changes and publishes the new list, so
  // observers see inserts and deletes made through this class.
  @Override
  public LiveData<List<DownloadCategoryBookChapterVO>> getDownloadCategoryBookChapterList(
      final int bookId, final int month) {
    final String _sql = "SELECT * FROM db_category_book_chapter WHERE book_id = ? AND chapter_month = ? ORDER BY chapter_position ASC";
    // Acquires a query object with room for two arguments. The same bound object is reused on
    // every rerun of the LiveData query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, month);
    // The table array lists what the tracker watches. Writes to other tables do not trigger a
    // rerun. The false argument means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"db_category_book_chapter"}, false, new Callable<List<DownloadCategoryBookChapterVO>>() {
      @Override
      public List<DownloadCategoryBookChapterVO> call() throws Exception {
        // Runs the bound query without copying the cursor and without a cancellation signal. The
        // returned cursor must be closed by this method.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run rather than assumed.
          // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, for
          // example after the table is changed without updating this mapping.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "version_id");
          final int _cursorIndexOfVersionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "version_title");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfBookTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "book_title");
          final int _cursorIndexOfBookImage = CursorUtil.getColumnIndexOrThrow(_cursor, "book_image");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type");
          final int _cursorIndexOfBookPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "book_position");
          final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "book_type");
          final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
          final int _cursorIndexOfChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_title");
          final int _cursorIndexOfChapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_position");
          final int _cursorIndexOfChapterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_url");
          final int _cursorIndexOfChapterSize = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_size");
          final int _cursorIndexOfChapterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_time");
          final int _cursorIndexOfChapterMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_month");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
          final int _cursorIndexOfCompleteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_size");
          // The list is sized to the cursor's row count up front, so the list never has to grow.
          final List<DownloadCategoryBookChapterVO> _result = new ArrayList<DownloadCategoryBookChapterVO>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row once. An empty
          // result yields an empty list, not null.
          while(_cursor.moveToNext()) {
            final DownloadCategoryBookChapterVO _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpVersionId;
            _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
            final String _tmpVersionTitle;
            // The isNull check turns SQL NULL into a Java null for each text column. Integer
            // columns are read with getInt and have no such check.
            if (_cursor.isNull(_cursorIndexOfVersionTitle)) {
              _tmpVersionTitle = null;
            } else {
              _tmpVersionTitle = _cursor.getString(_cursorIndexOfVersionTitle);
            }
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            final String _tmpBookTitle;
            if (_cursor.isNull(_cursorIndexOfBookTitle)) {
              _tmpBookTitle = null;
            } else {
              _tmpBookTitle = _cursor.getString(_cursorIndexOfBookTitle);
            }
            final String _tmpBookImage;
            if (_cursor.isNull(_cursorIndexOfBookImage)) {
              _tmpBookImage = null;
            } else {
              _tmpBookImage = _cursor.getString(_cursorIndexOfBookImage);
            }
            final int _tmpCategoryType;
            _tmpCategoryType = _cursor.getInt(_cursorIndexOfCategoryType);
            final int _tmpBookPosition;
            _tmpBookPosition = _cursor.getInt(_cursorIndexOfBookPosition);
            final int _tmpBookType;
            _tmpBookType = _cursor.getInt(_cursorIndexOfBookType);
            final int _tmpChapterId;
            _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
            final String _tmpChapterTitle;
            if (_cursor.isNull(_cursorIndexOfChapterTitle)) {
              _tmpChapterTitle = null;
            } else {
              _tmpChapterTitle = _cursor.getString(_cursorIndexOfChapterTitle);
            }
            final int _tmpChapterPosition;
            _tmpChapterPosition = _cursor.getInt(_cursorIndexOfChapterPosition);
            final String _tmpChapterUrl;
            if (_cursor.isNull(_cursorIndexOfChapterUrl)) {
              _tmpChapterUrl = null;
            } else {
              _tmpChapterUrl = _cursor.getString(_cursorIndexOfChapterUrl);
            }
            final int _tmpChapterSize;
            _tmpChapterSize = _cursor.getInt(_cursorIndexOfChapterSize);
            final String _tmpChapterTime;
            if (_cursor.isNull(_cursorIndexOfChapterTime)) {
              _tmpChapterTime = null;
            } else {
              _tmpChapterTime = _cursor.getString(_cursorIndexOfChapterTime);
            }
            final int _tmpChapterMonth;
            _tmpChapterMonth = _cursor.getInt(_cursorIndexOfChapterMonth);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpCompleteSize;
            _tmpCompleteSize = _cursor.getInt(_cursorIndexOfCompleteSize);
            // Constructor arguments follow the table's column order, from id through
            // complete_size. Reordering the VO's constructor parameters without changing this call
            // would silently swap field values of the same type.
            _item = new DownloadCategoryBookChapterVO(_tmpId,_tmpVersionId,_tmpVersionTitle,_tmpBookId,_tmpBookTitle,_tmpBookImage,_tmpCategoryType,_tmpBookPosition,_tmpBookType,_tmpChapterId,_tmpChapterTitle,_tmpChapterPosition,_tmpChapterUrl,_tmpChapterSize,_tmpChapterTime,_tmpChapterMonth,_tmpStatus,_tmpCompleteSize);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so a mapping exception does not leak it. The query
          // object is not released here, because later reruns still need it.
          _cursor.close();
        }
      }

      // The LiveData can run this query any number of times, so the bound query object cannot be
      // released after a single run. It is given back only when the callable itself is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same filter and ordering as getDownloadCategoryBookChapterList, but it builds AudioChapterVO
  // objects from the same eighteen columns. Both LiveData objects update together whenever the
  // table changes.
  @Override
  public LiveData<List<AudioChapterVO>> getPlayDownloadCategoryBookChapterListLiveData(
      final int bookId, final int month) {
    final String _sql = "SELECT * FROM db_category_book_chapter WHERE book_id = ? AND chapter_month = ? ORDER BY chapter_position ASC";
    // Two arguments: index 1 takes the book id and index 2 takes the month, matching the two ?
    // marks in the SQL above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, month);
    return __db.getInvalidationTracker().createLiveData(new String[]{"db_category_book_chapter"}, false, new Callable<List<AudioChapterVO>>() {
      @Override
      public List<AudioChapterVO> call() throws Exception {
        // Each rerun of the tracker queries the database again from scratch. Nothing from an
        // earlier list is reused.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "version_id");
          final int _cursorIndexOfVersionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "version_title");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfBookTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "book_title");
          final int _cursorIndexOfBookImage = CursorUtil.getColumnIndexOrThrow(_cursor, "book_image");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type");
          final int _cursorIndexOfBookPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "book_position");
          final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "book_type");
          final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
          final int _cursorIndexOfChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_title");
          final int _cursorIndexOfChapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_position");
          final int _cursorIndexOfChapterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_url");
          final int _cursorIndexOfChapterSize = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_size");
          final int _cursorIndexOfChapterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_time");
          final int _cursorIndexOfChapterMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_month");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
          final int _cursorIndexOfCompleteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_size");
          // The result list is always newly built, so each emission hands observers a fresh list.
          final List<AudioChapterVO> _result = new ArrayList<AudioChapterVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AudioChapterVO _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpVersionId;
            _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
            final String _tmpVersionTitle;
            if (_cursor.isNull(_cursorIndexOfVersionTitle)) {
              _tmpVersionTitle = null;
            } else {
              _tmpVersionTitle = _cursor.getString(_cursorIndexOfVersionTitle);
            }
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            final String _tmpBookTitle;
            if (_cursor.isNull(_cursorIndexOfBookTitle)) {
              _tmpBookTitle = null;
            } else {
              _tmpBookTitle = _cursor.getString(_cursorIndexOfBookTitle);
            }
            final String _tmpBookImage;
            if (_cursor.isNull(_cursorIndexOfBookImage)) {
              _tmpBookImage = null;
            } else {
              _tmpBookImage = _cursor.getString(_cursorIndexOfBookImage);
            }
            final int _tmpCategoryType;
            _tmpCategoryType = _cursor.getInt(_cursorIndexOfCategoryType);
            final int _tmpBookPosition;
            _tmpBookPosition = _cursor.getInt(_cursorIndexOfBookPosition);
            final int _tmpBookType;
            _tmpBookType = _cursor.getInt(_cursorIndexOfBookType);
            final int _tmpChapterId;
            _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
            final String _tmpChapterTitle;
            if (_cursor.isNull(_cursorIndexOfChapterTitle)) {
              _tmpChapterTitle = null;
            } else {
              _tmpChapterTitle = _cursor.getString(_cursorIndexOfChapterTitle);
            }
            final int _tmpChapterPosition;
            _tmpChapterPosition = _cursor.getInt(_cursorIndexOfChapterPosition);
            final String _tmpChapterUrl;
            if (_cursor.isNull(_cursorIndexOfChapterUrl)) {
              _tmpChapterUrl = null;
            } else {
              _tmpChapterUrl = _cursor.getString(_cursorIndexOfChapterUrl);
            }
            final int _tmpChapterSize;
            _tmpChapterSize = _cursor.getInt(_cursorIndexOfChapterSize);
            final String _tmpChapterTime;
            if (_cursor.isNull(_cursorIndexOfChapterTime)) {
              _tmpChapterTime = null;
            } else {
              _tmpChapterTime = _cursor.getString(_cursorIndexOfChapterTime);
            }
            final int _tmpChapterMonth;
            _tmpChapterMonth = _cursor.getInt(_cursorIndexOfChapterMonth);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpCompleteSize;
            _tmpCompleteSize = _cursor.getInt(_cursorIndexOfCompleteSize);
            // AudioChapterVO is built with the same argument order as
            // DownloadCategoryBookChapterVO, so the two types receive identical values from one
            // row.
            _item = new AudioChapterVO(_tmpId,_tmpVersionId,_tmpVersionTitle,_tmpBookId,_tmpBookTitle,_tmpBookImage,_tmpCategoryType,_tmpBookPosition,_tmpBookType,_tmpChapterId,_tmpChapterTitle,_tmpChapterPosition,_tmpChapterUrl,_tmpChapterSize,_tmpChapterTime,_tmpChapterMonth,_tmpStatus,_tmpCompleteSize);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed here; the bound query stays alive for the next run and is
          // released only in finalize below.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The release is deferred until this callable is finalized, for the same reason as in the
        // other LiveData queries.
        _statement.release();
      }
    });
  }

  // Returns a LiveData of every chapter of one book, across all months, ordered only by
  // chapter_position. Positions from different months interleave. For example, month 1 with
  // positions 1 and 2 plus month 2 with position 1 gives the order 1, 1, 2, and the two rows tied
  // at 1 come in no fixed order.
  @Override
  public LiveData<List<DownloadCategoryBookChapterVO>> getDownloadCategoryBookChapterListByBookId(
      final int bookId) {
    final String _sql = "SELECT * FROM db_category_book_chapter WHERE book_id = ? ORDER BY chapter_position ASC";
    // One argument, the book id, bound once and reused on every rerun.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    // Watches the same single table as the other LiveData methods, so any insert or delete above
    // refreshes this list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"db_category_book_chapter"}, false, new Callable<List<DownloadCategoryBookChapterVO>>() {
      @Override
      public List<DownloadCategoryBookChapterVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "version_id");
          final int _cursorIndexOfVersionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "version_title");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfBookTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "book_title");
          final int _cursorIndexOfBookImage = CursorUtil.getColumnIndexOrThrow(_cursor, "book_image");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type");
          final int _cursorIndexOfBookPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "book_position");
          final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "book_type");
          final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
          final int _cursorIndexOfChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_title");
          final int _cursorIndexOfChapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_position");
          final int _cursorIndexOfChapterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_url");
          final int _cursorIndexOfChapterSize = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_size");
          final int _cursorIndexOfChapterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_time");
          final int _cursorIndexOfChapterMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_month");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
          final int _cursorIndexOfCompleteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_size");
          // Row count from the cursor sets the starting capacity, as in the other readers.
          final List<DownloadCategoryBookChapterVO> _result = new ArrayList<DownloadCategoryBookChapterVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadCategoryBookChapterVO _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpVersionId;
            _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
            final String _tmpVersionTitle;
            if (_cursor.isNull(_cursorIndexOfVersionTitle)) {
              _tmpVersionTitle = null;
            } else {
              _tmpVersionTitle = _cursor.getString(_cursorIndexOfVersionTitle);
            }
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            final String _tmpBookTitle;
            if (_cursor.isNull(_cursorIndexOfBookTitle)) {
              _tmpBookTitle = null;
            } else {
              _tmpBookTitle = _cursor.getString(_cursorIndexOfBookTitle);
            }
            final String _tmpBookImage;
            if (_cursor.isNull(_cursorIndexOfBookImage)) {
              _tmpBookImage = null;
            } else {
              _tmpBookImage = _cursor.getString(_cursorIndexOfBookImage);
            }
            final int _tmpCategoryType;
            _tmpCategoryType = _cursor.getInt(_cursorIndexOfCategoryType);
            final int _tmpBookPosition;
            _tmpBookPosition = _cursor.getInt(_cursorIndexOfBookPosition);
            final int _tmpBookType;
            _tmpBookType = _cursor.getInt(_cursorIndexOfBookType);
            final int _tmpChapterId;
            _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
            final String _tmpChapterTitle;
            if (_cursor.isNull(_cursorIndexOfChapterTitle)) {
              _tmpChapterTitle = null;
            } else {
              _tmpChapterTitle = _cursor.getString(_cursorIndexOfChapterTitle);
            }
            final int _tmpChapterPosition;
            _tmpChapterPosition = _cursor.getInt(_cursorIndexOfChapterPosition);
            final String _tmpChapterUrl;
            if (_cursor.isNull(_cursorIndexOfChapterUrl)) {
              _tmpChapterUrl = null;
            } else {
              _tmpChapterUrl = _cursor.getString(_cursorIndexOfChapterUrl);
            }
            final int _tmpChapterSize;
            _tmpChapterSize = _cursor.getInt(_cursorIndexOfChapterSize);
            final String _tmpChapterTime;
            if (_cursor.isNull(_cursorIndexOfChapterTime)) {
              _tmpChapterTime = null;
            } else {
              _tmpChapterTime = _cursor.getString(_cursorIndexOfChapterTime);
            }
            final int _tmpChapterMonth;
            _tmpChapterMonth = _cursor.getInt(_cursorIndexOfChapterMonth);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpCompleteSize;
            _tmpCompleteSize = _cursor.getInt(_cursorIndexOfCompleteSize);
            // Builds the full DownloadCategoryBookChapterVO, including chapter_month, so callers
            // can split the combined list back into months themselves.
            _item = new DownloadCategoryBookChapterVO(_tmpId,_tmpVersionId,_tmpVersionTitle,_tmpBookId,_tmpBookTitle,_tmpBookImage,_tmpCategoryType,_tmpBookPosition,_tmpBookType,_tmpChapterId,_tmpChapterTitle,_tmpChapterPosition,_tmpChapterUrl,_tmpChapterSize,_tmpChapterTime,_tmpChapterMonth,_tmpStatus,_tmpCompleteSize);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor in finally keeps the reused query object usable for the next
          // refresh.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The release is deferred to finalize, because the LiveData may query again after any
        // later write.
        _statement.release();
      }
    });
  }

  // Returns a LiveData count of rows whose download_status is 1, 2 or 3, summed over all books and
  // months. Rows with any other status are not counted.
  @Override
  public LiveData<Integer> getDownloadCategoryBookChapterCount() {
    final String _sql = "SELECT count(*) FROM db_category_book_chapter WHERE download_status = 1 OR download_status = 2 OR download_status = 3";
    // Zero arguments: the status values are literals in the SQL, not placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"db_category_book_chapter"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An aggregate without GROUP BY returns exactly one row, so moveToFirst succeeds and the
          // value is 0 when nothing matches. The null branches cover a missing row or a NULL
          // value.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              // Column 0 is the only column in the result, the count(*) value, so it is read by
              // position instead of by name.
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Like the list queries, this count can run again after any write, so its query object is
      // released only on finalize.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a LiveData list of the rows counted by getDownloadCategoryBookChapterCount, using the
  // same status filter. At any one moment the list's size equals that count. There is no ORDER BY,
  // so row order is whatever SQLite returns.
  @Override
  public LiveData<List<AudioChapterVO>> getDownloadingCategoryBookChapterData() {
    final String _sql = "SELECT * FROM db_category_book_chapter WHERE download_status = 1 OR download_status = 2 OR download_status = 3";
    // No placeholders to bind; the status values are literals, so the query object is acquired
    // with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"db_category_book_chapter"}, false, new Callable<List<AudioChapterVO>>() {
      @Override
      public List<AudioChapterVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "version_id");
          final int _cursorIndexOfVersionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "version_title");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfBookTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "book_title");
          final int _cursorIndexOfBookImage = CursorUtil.getColumnIndexOrThrow(_cursor, "book_image");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type");
          final int _cursorIndexOfBookPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "book_position");
          final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "book_type");
          final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
          final int _cursorIndexOfChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_title");
          final int _cursorIndexOfChapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_position");
          final int _cursorIndexOfChapterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_url");
          final int _cursorIndexOfChapterSize = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_size");
          final int _cursorIndexOfChapterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_time");
          final int _cursorIndexOfChapterMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_month");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
          final int _cursorIndexOfCompleteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_size");
          // The result may mix rows from several books and months, because only download_status
          // filters it.
          final List<AudioChapterVO> _result = new ArrayList<AudioChapterVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AudioChapterVO _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpVersionId;
            _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
            final String _tmpVersionTitle;
            if (_cursor.isNull(_cursorIndexOfVersionTitle)) {
              _tmpVersionTitle = null;
            } else {
              _tmpVersionTitle = _cursor.getString(_cursorIndexOfVersionTitle);
            }
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            final String _tmpBookTitle;
            if (_cursor.isNull(_cursorIndexOfBookTitle)) {
              _tmpBookTitle = null;
            } else {
              _tmpBookTitle = _cursor.getString(_cursorIndexOfBookTitle);
            }
            final String _tmpBookImage;
            if (_cursor.isNull(_cursorIndexOfBookImage)) {
              _tmpBookImage = null;
            } else {
              _tmpBookImage = _cursor.getString(_cursorIndexOfBookImage);
            }
            final int _tmpCategoryType;
            _tmpCategoryType = _cursor.getInt(_cursorIndexOfCategoryType);
            final int _tmpBookPosition;
            _tmpBookPosition = _cursor.getInt(_cursorIndexOfBookPosition);
            final int _tmpBookType;
            _tmpBookType = _cursor.getInt(_cursorIndexOfBookType);
            final int _tmpChapterId;
            _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
            final String _tmpChapterTitle;
            if (_cursor.isNull(_cursorIndexOfChapterTitle)) {
              _tmpChapterTitle = null;
            } else {
              _tmpChapterTitle = _cursor.getString(_cursorIndexOfChapterTitle);
            }
            final int _tmpChapterPosition;
            _tmpChapterPosition = _cursor.getInt(_cursorIndexOfChapterPosition);
            final String _tmpChapterUrl;
            if (_cursor.isNull(_cursorIndexOfChapterUrl)) {
              _tmpChapterUrl = null;
            } else {
              _tmpChapterUrl = _cursor.getString(_cursorIndexOfChapterUrl);
            }
            final int _tmpChapterSize;
            _tmpChapterSize = _cursor.getInt(_cursorIndexOfChapterSize);
            final String _tmpChapterTime;
            if (_cursor.isNull(_cursorIndexOfChapterTime)) {
              _tmpChapterTime = null;
            } else {
              _tmpChapterTime = _cursor.getString(_cursorIndexOfChapterTime);
            }
            final int _tmpChapterMonth;
            _tmpChapterMonth = _cursor.getInt(_cursorIndexOfChapterMonth);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpCompleteSize;
            _tmpCompleteSize = _cursor.getInt(_cursorIndexOfCompleteSize);
            // Each row becomes an AudioChapterVO whose status slot holds 1, 2 or 3, because of the
            // filter above.
            _item = new AudioChapterVO(_tmpId,_tmpVersionId,_tmpVersionTitle,_tmpBookId,_tmpBookTitle,_tmpBookImage,_tmpCategoryType,_tmpBookPosition,_tmpBookType,_tmpChapterId,_tmpChapterTitle,_tmpChapterPosition,_tmpChapterUrl,_tmpChapterSize,_tmpChapterTime,_tmpChapterMonth,_tmpStatus,_tmpCompleteSize);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is released when the callable is finalized rather than after a single
        // run.
        _statement.release();
      }
    });
  }

  // One-shot suspend read of every row in the table, with no filter and no ordering. The false
  // flag runs it outside the transaction context. The cancellation signal is created here and
  // handed to CoroutinesRoom.execute together with the callable.
  @Override
  public Object getDownloadCategoryChapter(
      final Continuation<? super List<AudioChapterVO>> continuation) {
    final String _sql = "SELECT * FROM db_category_book_chapter";
    // The query object is acquired on the calling thread before suspension; the callable only runs
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AudioChapterVO>>() {
      @Override
      public List<AudioChapterVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "version_id");
          final int _cursorIndexOfVersionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "version_title");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfBookTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "book_title");
          final int _cursorIndexOfBookImage = CursorUtil.getColumnIndexOrThrow(_cursor, "book_image");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type");
          final int _cursorIndexOfBookPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "book_position");
          final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "book_type");
          final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
          final int _cursorIndexOfChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_title");
          final int _cursorIndexOfChapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_position");
          final int _cursorIndexOfChapterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_url");
          final int _cursorIndexOfChapterSize = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_size");
          final int _cursorIndexOfChapterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_time");
          final int _cursorIndexOfChapterMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_month");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
          final int _cursorIndexOfCompleteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_size");
          // An empty table produces an empty list, because the loop below never runs.
          final List<AudioChapterVO> _result = new ArrayList<AudioChapterVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AudioChapterVO _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpVersionId;
            _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
            final String _tmpVersionTitle;
            if (_cursor.isNull(_cursorIndexOfVersionTitle)) {
              _tmpVersionTitle = null;
            } else {
              _tmpVersionTitle = _cursor.getString(_cursorIndexOfVersionTitle);
            }
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            final String _tmpBookTitle;
            if (_cursor.isNull(_cursorIndexOfBookTitle)) {
              _tmpBookTitle = null;
            } else {
              _tmpBookTitle = _cursor.getString(_cursorIndexOfBookTitle);
            }
            final String _tmpBookImage;
            if (_cursor.isNull(_cursorIndexOfBookImage)) {
              _tmpBookImage = null;
            } else {
              _tmpBookImage = _cursor.getString(_cursorIndexOfBookImage);
            }
            final int _tmpCategoryType;
            _tmpCategoryType = _cursor.getInt(_cursorIndexOfCategoryType);
            final int _tmpBookPosition;
            _tmpBookPosition = _cursor.getInt(_cursorIndexOfBookPosition);
            final int _tmpBookType;
            _tmpBookType = _cursor.getInt(_cursorIndexOfBookType);
            final int _tmpChapterId;
            _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
            final String _tmpChapterTitle;
            if (_cursor.isNull(_cursorIndexOfChapterTitle)) {
              _tmpChapterTitle = null;
            } else {
              _tmpChapterTitle = _cursor.getString(_cursorIndexOfChapterTitle);
            }
            final int _tmpChapterPosition;
            _tmpChapterPosition = _cursor.getInt(_cursorIndexOfChapterPosition);
            final String _tmpChapterUrl;
            if (_cursor.isNull(_cursorIndexOfChapterUrl)) {
              _tmpChapterUrl = null;
            } else {
              _tmpChapterUrl = _cursor.getString(_cursorIndexOfChapterUrl);
            }
            final int _tmpChapterSize;
            _tmpChapterSize = _cursor.getInt(_cursorIndexOfChapterSize);
            final String _tmpChapterTime;
            if (_cursor.isNull(_cursorIndexOfChapterTime)) {
              _tmpChapterTime = null;
            } else {
              _tmpChapterTime = _cursor.getString(_cursorIndexOfChapterTime);
            }
            final int _tmpChapterMonth;
            _tmpChapterMonth = _cursor.getInt(_cursorIndexOfChapterMonth);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpCompleteSize;
            _tmpCompleteSize = _cursor.getInt(_cursorIndexOfCompleteSize);
            // All eighteen columns are mapped, so the caller gets complete chapter records, not a
            // projection.
            _item = new AudioChapterVO(_tmpId,_tmpVersionId,_tmpVersionTitle,_tmpBookId,_tmpBookTitle,_tmpBookImage,_tmpCategoryType,_tmpBookPosition,_tmpBookType,_tmpChapterId,_tmpChapterTitle,_tmpChapterPosition,_tmpChapterUrl,_tmpChapterSize,_tmpChapterTime,_tmpChapterMonth,_tmpStatus,_tmpCompleteSize);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // This query runs exactly once, so the query object is released right after the cursor
          // closes, in the same finally block.
          _statement.release();
        }
      }
    }, continuation);
  }

  // One-shot counterpart of getPlayDownloadCategoryBookChapterListLiveData with the same book and
  // month filter, but its SQL has no ORDER BY. Rows are not guaranteed to come back in
  // chapter_position order, so a caller that needs play order has to sort.
  @Override
  public Object getPlayDownloadCategoryBookChapterList(final int bookId, final int month,
      final Continuation<? super List<AudioChapterVO>> continuation) {
    final String _sql = "SELECT * FROM db_category_book_chapter WHERE book_id = ? AND chapter_month = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Arguments are bound on the calling thread before the coroutine suspends. The callable only
    // runs the already bound query.
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, month);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AudioChapterVO>>() {
      @Override
      public List<AudioChapterVO> call() throws Exception {
        // The query runs against the same table and filter as the LiveData variant, but only once
        // per call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "version_id");
          final int _cursorIndexOfVersionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "version_title");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfBookTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "book_title");
          final int _cursorIndexOfBookImage = CursorUtil.getColumnIndexOrThrow(_cursor, "book_image");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type");
          final int _cursorIndexOfBookPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "book_position");
          final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "book_type");
          final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
          final int _cursorIndexOfChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_title");
          final int _cursorIndexOfChapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_position");
          final int _cursorIndexOfChapterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_url");
          final int _cursorIndexOfChapterSize = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_size");
          final int _cursorIndexOfChapterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_time");
          final int _cursorIndexOfChapterMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_month");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
          final int _cursorIndexOfCompleteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_size");
          final List<AudioChapterVO> _result = new ArrayList<AudioChapterVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AudioChapterVO _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpVersionId;
            _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
            final String _tmpVersionTitle;
            if (_cursor.isNull(_cursorIndexOfVersionTitle)) {
              _tmpVersionTitle = null;
            } else {
              _tmpVersionTitle = _cursor.getString(_cursorIndexOfVersionTitle);
            }
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            final String _tmpBookTitle;
            if (_cursor.isNull(_cursorIndexOfBookTitle)) {
              _tmpBookTitle = null;
            } else {
              _tmpBookTitle = _cursor.getString(_cursorIndexOfBookTitle);
            }
            final String _tmpBookImage;
            if (_cursor.isNull(_cursorIndexOfBookImage)) {
              _tmpBookImage = null;
            } else {
              _tmpBookImage = _cursor.getString(_cursorIndexOfBookImage);
            }
            final int _tmpCategoryType;
            _tmpCategoryType = _cursor.getInt(_cursorIndexOfCategoryType);
            final int _tmpBookPosition;
            _tmpBookPosition = _cursor.getInt(_cursorIndexOfBookPosition);
            final int _tmpBookType;
            _tmpBookType = _cursor.getInt(_cursorIndexOfBookType);
            final int _tmpChapterId;
            _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
            final String _tmpChapterTitle;
            if (_cursor.isNull(_cursorIndexOfChapterTitle)) {
              _tmpChapterTitle = null;
            } else {
              _tmpChapterTitle = _cursor.getString(_cursorIndexOfChapterTitle);
            }
            final int _tmpChapterPosition;
            _tmpChapterPosition = _cursor.getInt(_cursorIndexOfChapterPosition);
            final String _tmpChapterUrl;
            if (_cursor.isNull(_cursorIndexOfChapterUrl)) {
              _tmpChapterUrl = null;
            } else {
              _tmpChapterUrl = _cursor.getString(_cursorIndexOfChapterUrl);
            }
            final int _tmpChapterSize;
            _tmpChapterSize = _cursor.getInt(_cursorIndexOfChapterSize);
            final String _tmpChapterTime;
            if (_cursor.isNull(_cursorIndexOfChapterTime)) {
              _tmpChapterTime = null;
            } else {
              _tmpChapterTime = _cursor.getString(_cursorIndexOfChapterTime);
            }
            final int _tmpChapterMonth;
            _tmpChapterMonth = _cursor.getInt(_cursorIndexOfChapterMonth);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpCompleteSize;
            _tmpCompleteSize = _cursor.getInt(_cursorIndexOfCompleteSize);
            // Rows map to AudioChapterVO in the same argument order as every other full-row reader
            // here.
            _item = new AudioChapterVO(_tmpId,_tmpVersionId,_tmpVersionTitle,_tmpBookId,_tmpBookTitle,_tmpBookImage,_tmpCategoryType,_tmpBookPosition,_tmpBookType,_tmpChapterId,_tmpChapterTitle,_tmpChapterPosition,_tmpChapterUrl,_tmpChapterSize,_tmpChapterTime,_tmpChapterMonth,_tmpStatus,_tmpCompleteSize);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The query object is released in finally once the single run finishes, whether mapping
          // succeeded or threw.
          _statement.release();
        }
      }
    }, continuation);
  }

  // One-shot read of every chapter of one book, across all months, with no ORDER BY. Row order is
  // unspecified, unlike the LiveData list for the same book.
  @Override
  public Object getDownloadCategoryChapterByBookId(final int bookId,
      final Continuation<? super List<AudioChapterVO>> continuation) {
    final String _sql = "SELECT * FROM db_category_book_chapter WHERE book_id = ?";
    // Acquired with exactly one argument, matching the single ? in the SQL above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AudioChapterVO>>() {
      @Override
      public List<AudioChapterVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "version_id");
          final int _cursorIndexOfVersionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "version_title");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfBookTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "book_title");
          final int _cursorIndexOfBookImage = CursorUtil.getColumnIndexOrThrow(_cursor, "book_image");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type");
          final int _cursorIndexOfBookPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "book_position");
          final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "book_type");
          final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
          final int _cursorIndexOfChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_title");
          final int _cursorIndexOfChapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_position");
          final int _cursorIndexOfChapterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_url");
          final int _cursorIndexOfChapterSize = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_size");
          final int _cursorIndexOfChapterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_time");
          final int _cursorIndexOfChapterMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_month");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
          final int _cursorIndexOfCompleteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_size");
          // Starting capacity matches the number of rows in the cursor.
          final List<AudioChapterVO> _result = new ArrayList<AudioChapterVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AudioChapterVO _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpVersionId;
            _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
            final String _tmpVersionTitle;
            if (_cursor.isNull(_cursorIndexOfVersionTitle)) {
              _tmpVersionTitle = null;
            } else {
              _tmpVersionTitle = _cursor.getString(_cursorIndexOfVersionTitle);
            }
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            final String _tmpBookTitle;
            if (_cursor.isNull(_cursorIndexOfBookTitle)) {
              _tmpBookTitle = null;
            } else {
              _tmpBookTitle = _cursor.getString(_cursorIndexOfBookTitle);
            }
            final String _tmpBookImage;
            if (_cursor.isNull(_cursorIndexOfBookImage)) {
              _tmpBookImage = null;
            } else {
              _tmpBookImage = _cursor.getString(_cursorIndexOfBookImage);
            }
            final int _tmpCategoryType;
            _tmpCategoryType = _cursor.getInt(_cursorIndexOfCategoryType);
            final int _tmpBookPosition;
            _tmpBookPosition = _cursor.getInt(_cursorIndexOfBookPosition);
            final int _tmpBookType;
            _tmpBookType = _cursor.getInt(_cursorIndexOfBookType);
            final int _tmpChapterId;
            _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
            final String _tmpChapterTitle;
            if (_cursor.isNull(_cursorIndexOfChapterTitle)) {
              _tmpChapterTitle = null;
            } else {
              _tmpChapterTitle = _cursor.getString(_cursorIndexOfChapterTitle);
            }
            final int _tmpChapterPosition;
            _tmpChapterPosition = _cursor.getInt(_cursorIndexOfChapterPosition);
            final String _tmpChapterUrl;
            if (_cursor.isNull(_cursorIndexOfChapterUrl)) {
              _tmpChapterUrl = null;
            } else {
              _tmpChapterUrl = _cursor.getString(_cursorIndexOfChapterUrl);
            }
            final int _tmpChapterSize;
            _tmpChapterSize = _cursor.getInt(_cursorIndexOfChapterSize);
            final String _tmpChapterTime;
            if (_cursor.isNull(_cursorIndexOfChapterTime)) {
              _tmpChapterTime = null;
            } else {
              _tmpChapterTime = _cursor.getString(_cursorIndexOfChapterTime);
            }
            final int _tmpChapterMonth;
            _tmpChapterMonth = _cursor.getInt(_cursorIndexOfChapterMonth);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpCompleteSize;
            _tmpCompleteSize = _cursor.getInt(_cursorIndexOfCompleteSize);
            // Each book chapter row becomes one AudioChapterVO; months are not grouped or
            // separated.
            _item = new AudioChapterVO(_tmpId,_tmpVersionId,_tmpVersionTitle,_tmpBookId,_tmpBookTitle,_tmpBookImage,_tmpCategoryType,_tmpBookPosition,_tmpBookType,_tmpChapterId,_tmpChapterTitle,_tmpChapterPosition,_tmpChapterUrl,_tmpChapterSize,_tmpChapterTime,_tmpChapterMonth,_tmpStatus,_tmpCompleteSize);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The query object is released after the single run, together with closing the cursor.
          _statement.release();
        }
      }
    }, continuation);
  }

  // One-shot read of one book's chapters whose chapter_month is in the given list. The SQL is
  // assembled at call time because the number of IN placeholders depends on months.size().
  @Override
  public Object getDbCategoryChapterByBookIdAndMonths(final int bookId,
      final List<Integer> months, final Continuation<? super List<AudioChapterVO>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The statement is assembled piece by piece. For example, months [3, 4] produce the SQL
    // "SELECT * FROM db_category_book_chapter WHERE book_id = ? AND chapter_month in (?,?)".
    _stringBuilder.append("SELECT * FROM db_category_book_chapter WHERE book_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND chapter_month in (");
    final int _inputSize = months.size();
    // appendPlaceholders writes one ? per month, separated by commas; three months give ?,?,?.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count is one for the book id plus one per month. With months [3, 4] the count
    // is 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    // Months start at index 2 because index 1 holds the book id. Each loop step moves one index
    // on, so [3, 4] binds 3 to index 2 and 4 to index 3.
    _argIndex = 2;
    for (Integer _item : months) {
      // A null element is bound as SQL NULL. Because chapter_month in (NULL) is never true, a null
      // month adds no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Binding is complete before execution, so the callable only queries and maps.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AudioChapterVO>>() {
      @Override
      public List<AudioChapterVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "version_id");
          final int _cursorIndexOfVersionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "version_title");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfBookTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "book_title");
          final int _cursorIndexOfBookImage = CursorUtil.getColumnIndexOrThrow(_cursor, "book_image");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type");
          final int _cursorIndexOfBookPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "book_position");
          final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "book_type");
          final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
          final int _cursorIndexOfChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_title");
          final int _cursorIndexOfChapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_position");
          final int _cursorIndexOfChapterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_url");
          final int _cursorIndexOfChapterSize = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_size");
          final int _cursorIndexOfChapterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_time");
          final int _cursorIndexOfChapterMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_month");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
          final int _cursorIndexOfCompleteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_size");
          // Rows can come from any of the listed months in any order, because the SQL has no ORDER
          // BY.
          final List<AudioChapterVO> _result = new ArrayList<AudioChapterVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AudioChapterVO _item_1;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpVersionId;
            _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
            final String _tmpVersionTitle;
            if (_cursor.isNull(_cursorIndexOfVersionTitle)) {
              _tmpVersionTitle = null;
            } else {
              _tmpVersionTitle = _cursor.getString(_cursorIndexOfVersionTitle);
            }
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            final String _tmpBookTitle;
            if (_cursor.isNull(_cursorIndexOfBookTitle)) {
              _tmpBookTitle = null;
            } else {
              _tmpBookTitle = _cursor.getString(_cursorIndexOfBookTitle);
            }
            final String _tmpBookImage;
            if (_cursor.isNull(_cursorIndexOfBookImage)) {
              _tmpBookImage = null;
            } else {
              _tmpBookImage = _cursor.getString(_cursorIndexOfBookImage);
            }
            final int _tmpCategoryType;
            _tmpCategoryType = _cursor.getInt(_cursorIndexOfCategoryType);
            final int _tmpBookPosition;
            _tmpBookPosition = _cursor.getInt(_cursorIndexOfBookPosition);
            final int _tmpBookType;
            _tmpBookType = _cursor.getInt(_cursorIndexOfBookType);
            final int _tmpChapterId;
            _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
            final String _tmpChapterTitle;
            if (_cursor.isNull(_cursorIndexOfChapterTitle)) {
              _tmpChapterTitle = null;
            } else {
              _tmpChapterTitle = _cursor.getString(_cursorIndexOfChapterTitle);
            }
            final int _tmpChapterPosition;
            _tmpChapterPosition = _cursor.getInt(_cursorIndexOfChapterPosition);
            final String _tmpChapterUrl;
            if (_cursor.isNull(_cursorIndexOfChapterUrl)) {
              _tmpChapterUrl = null;
            } else {
              _tmpChapterUrl = _cursor.getString(_cursorIndexOfChapterUrl);
            }
            final int _tmpChapterSize;
            _tmpChapterSize = _cursor.getInt(_cursorIndexOfChapterSize);
            final String _tmpChapterTime;
            if (_cursor.isNull(_cursorIndexOfChapterTime)) {
              _tmpChapterTime = null;
            } else {
              _tmpChapterTime = _cursor.getString(_cursorIndexOfChapterTime);
            }
            final int _tmpChapterMonth;
            _tmpChapterMonth = _cursor.getInt(_cursorIndexOfChapterMonth);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpCompleteSize;
            _tmpCompleteSize = _cursor.getInt(_cursorIndexOfCompleteSize);
            // Rows matching any listed month become AudioChapterVO objects with the same
            // column-to-argument mapping as the other readers.
            _item_1 = new AudioChapterVO(_tmpId,_tmpVersionId,_tmpVersionTitle,_tmpBookId,_tmpBookTitle,_tmpBookImage,_tmpCategoryType,_tmpBookPosition,_tmpBookType,_tmpChapterId,_tmpChapterTitle,_tmpChapterPosition,_tmpChapterUrl,_tmpChapterSize,_tmpChapterTime,_tmpChapterMonth,_tmpStatus,_tmpCompleteSize);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // The query object is released once this single run ends, in the same finally block that
          // closes the cursor.
          _statement.release();
        }
      }
    }, continuation);
  }

  // One-shot summary with one DownloadBookVO per distinct book_id. count(chapter_id) counts that
  // book's rows where chapter_id is not NULL. The other selected columns are not aggregated, so
  // SQLite takes them from one row of each group. They are consistent per book only when every row
  // of a book carries the same title, image, category, version and type.
  @Override
  public Object getDownloadCategoryBookList(
      final Continuation<? super List<DownloadBookVO>> continuation) {
    // The aliases count and title are the names the column lookups below search for, so renaming
    // an alias in the SQL means renaming the matching lookup.
    final String _sql = "SELECT count(chapter_id) as count, book_id, book_title as title, book_image, category_type, version_id, book_type FROM db_category_book_chapter GROUP BY book_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DownloadBookVO>>() {
      @Override
      public List<DownloadBookVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // A missing alias or column throws here, before any row is read.
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfBookImage = CursorUtil.getColumnIndexOrThrow(_cursor, "book_image");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type");
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "version_id");
          final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "book_type");
          // The list has one entry per book group, and its initial capacity equals the number of
          // groups.
          final List<DownloadBookVO> _result = new ArrayList<DownloadBookVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadBookVO _item;
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpBookImage;
            if (_cursor.isNull(_cursorIndexOfBookImage)) {
              _tmpBookImage = null;
            } else {
              _tmpBookImage = _cursor.getString(_cursorIndexOfBookImage);
            }
            final int _tmpCategoryType;
            _tmpCategoryType = _cursor.getInt(_cursorIndexOfCategoryType);
            final int _tmpVersionId;
            _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
            final int _tmpBookType;
            _tmpBookType = _cursor.getInt(_cursorIndexOfBookType);
            // The constructor order differs from the SELECT order: versionId, bookId, title,
            // image, categoryType, bookType, then count. For example, a group of 12 chapters of
            // book 5 becomes DownloadBookVO(versionId, 5, title, image, categoryType, bookType,
            // 12).
            _item = new DownloadBookVO(_tmpVersionId,_tmpBookId,_tmpTitle,_tmpBookImage,_tmpCategoryType,_tmpBookType,_tmpCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The summary query runs once, so its query object is released right after use.
          _statement.release();
        }
      }
    }, continuation);
  }

  // LiveData twin of getDownloadCategoryBookChapterListByBookId. It has the same SQL and ordering
  // by chapter_position across all months, but it emits AudioChapterVO instead.
  @Override
  public LiveData<List<AudioChapterVO>> getDownloadListCategoryBookChapterList(final int bookId) {
    final String _sql = "SELECT * FROM db_category_book_chapter WHERE book_id = ? ORDER BY chapter_position ASC";
    // The bound query object is reused on every refresh of this LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    // The same single-table watch as the other LiveData methods triggers a new list after any
    // write.
    return __db.getInvalidationTracker().createLiveData(new String[]{"db_category_book_chapter"}, false, new Callable<List<AudioChapterVO>>() {
      @Override
      public List<AudioChapterVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "version_id");
          final int _cursorIndexOfVersionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "version_title");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfBookTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "book_title");
          final int _cursorIndexOfBookImage = CursorUtil.getColumnIndexOrThrow(_cursor, "book_image");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type");
          final int _cursorIndexOfBookPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "book_position");
          final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "book_type");
          final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
          final int _cursorIndexOfChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_title");
          final int _cursorIndexOfChapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_position");
          final int _cursorIndexOfChapterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_url");
          final int _cursorIndexOfChapterSize = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_size");
          final int _cursorIndexOfChapterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_time");
          final int _cursorIndexOfChapterMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_month");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
          final int _cursorIndexOfCompleteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_size");
          // Capacity comes from the row count of the current run.
          final List<AudioChapterVO> _result = new ArrayList<AudioChapterVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AudioChapterVO _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpVersionId;
            _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
            final String _tmpVersionTitle;
            if (_cursor.isNull(_cursorIndexOfVersionTitle)) {
              _tmpVersionTitle = null;
            } else {
              _tmpVersionTitle = _cursor.getString(_cursorIndexOfVersionTitle);
            }
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            final String _tmpBookTitle;
            if (_cursor.isNull(_cursorIndexOfBookTitle)) {
              _tmpBookTitle = null;
            } else {
              _tmpBookTitle = _cursor.getString(_cursorIndexOfBookTitle);
            }
            final String _tmpBookImage;
            if (_cursor.isNull(_cursorIndexOfBookImage)) {
              _tmpBookImage = null;
            } else {
              _tmpBookImage = _cursor.getString(_cursorIndexOfBookImage);
            }
            final int _tmpCategoryType;
            _tmpCategoryType = _cursor.getInt(_cursorIndexOfCategoryType);
            final int _tmpBookPosition;
            _tmpBookPosition = _cursor.getInt(_cursorIndexOfBookPosition);
            final int _tmpBookType;
            _tmpBookType = _cursor.getInt(_cursorIndexOfBookType);
            final int _tmpChapterId;
            _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
            final String _tmpChapterTitle;
            if (_cursor.isNull(_cursorIndexOfChapterTitle)) {
              _tmpChapterTitle = null;
            } else {
              _tmpChapterTitle = _cursor.getString(_cursorIndexOfChapterTitle);
            }
            final int _tmpChapterPosition;
            _tmpChapterPosition = _cursor.getInt(_cursorIndexOfChapterPosition);
            final String _tmpChapterUrl;
            if (_cursor.isNull(_cursorIndexOfChapterUrl)) {
              _tmpChapterUrl = null;
            } else {
              _tmpChapterUrl = _cursor.getString(_cursorIndexOfChapterUrl);
            }
            final int _tmpChapterSize;
            _tmpChapterSize = _cursor.getInt(_cursorIndexOfChapterSize);
            final String _tmpChapterTime;
            if (_cursor.isNull(_cursorIndexOfChapterTime)) {
              _tmpChapterTime = null;
            } else {
              _tmpChapterTime = _cursor.getString(_cursorIndexOfChapterTime);
            }
            final int _tmpChapterMonth;
            _tmpChapterMonth = _cursor.getInt(_cursorIndexOfChapterMonth);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpCompleteSize;
            _tmpCompleteSize = _cursor.getInt(_cursorIndexOfCompleteSize);
            // Rows map in the same column order used throughout this class.
            _item = new AudioChapterVO(_tmpId,_tmpVersionId,_tmpVersionTitle,_tmpBookId,_tmpBookTitle,_tmpBookImage,_tmpCategoryType,_tmpBookPosition,_tmpBookType,_tmpChapterId,_tmpChapterTitle,_tmpChapterPosition,_tmpChapterUrl,_tmpChapterSize,_tmpChapterTime,_tmpChapterMonth,_tmpStatus,_tmpCompleteSize);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed while the query object is kept alive for later refreshes.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As with every LiveData query here, the query object is released only when the callable
        // is finalized.
        _statement.release();
      }
    });
  }

  // Returns a LiveData list with one entry per distinct chapter_month of one book. Because the
  // WHERE clause fixes book_id, every entry carries the same book id. For example, book 9 with
  // rows in months 3, 3 and 4 yields [(9, 3), (9, 4)]. The SQL has no ORDER BY, so month order is
  // not guaranteed.
  @Override
  public LiveData<List<DownloadCategoryMonthVO>> getDownloadListCategoryMonthList(final int bookId) {
    final String _sql = "SELECT book_id, chapter_month FROM db_category_book_chapter WHERE book_id = ? GROUP BY chapter_month";
    // One argument, the book id, bound once for all refreshes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"db_category_book_chapter"}, false, new Callable<List<DownloadCategoryMonthVO>>() {
      @Override
      public List<DownloadCategoryMonthVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfChapterMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_month");
          // Only two columns are read, so the summary stays small however many chapters the book
          // has.
          final List<DownloadCategoryMonthVO> _result = new ArrayList<DownloadCategoryMonthVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadCategoryMonthVO _item;
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            final int _tmpChapterMonth;
            _tmpChapterMonth = _cursor.getInt(_cursorIndexOfChapterMonth);
            // The constructor takes the book id first, then the month, matching the column lookups
            // above.
            _item = new DownloadCategoryMonthVO(_tmpBookId,_tmpChapterMonth);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run; the query object remains for the next one.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is released only when the callable is finalized, since the month list
        // can be queried again after writes.
        _statement.release();
      }
    });
  }

  // Deletes every row whose chapter_id is in the given list, inside one transaction. The SQL is
  // built and compiled inside the callable on each call, because its placeholder count follows
  // chapterIds.size(). Nothing is shared between calls.
  @Override
  public Object batchDeleteCategoryBookChapter(final List<Integer> chapterIds,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // For example, chapterIds [10, 11, 12] build the SQL "DELETE FROM db_category_book_chapter
        // WHERE chapter_id in (?,?,?)".
        _stringBuilder.append("DELETE FROM db_category_book_chapter WHERE chapter_id in (");
        StringUtil.appendPlaceholders(_stringBuilder, chapterIds.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // compileStatement produces a new statement for this call only, so it is never handed to a
        // shared holder.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // Ids bind from index 1 in list order, so [10, 11, 12] fill indices 1, 2 and 3.
        int _argIndex = 1;
        for (Integer _item : chapterIds) {
          // A null id binds as SQL NULL. It matches no row, because an IN comparison with NULL is
          // never true.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // Binding finishes before the transaction opens. If executeUpdateDelete throws, the
        // success mark is skipped and endTransaction rolls the delete back.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes one book's rows whose chapter_month is in the given list. It is the write-side mirror
  // of getDbCategoryChapterByBookIdAndMonths. For example, bookId 7 and months [1, 2] build "...
  // WHERE book_id = ? AND chapter_month in (?,?)" with 7 at index 1, 1 at index 2 and 2 at index
  // 3.
  @Override
  public Object deleteDbCategoryChapterByBookIdAndMonths(final int bookId,
      final List<Integer> months, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM db_category_book_chapter WHERE book_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND chapter_month in (");
        // One placeholder is appended per month, so the list length decides the statement's shape
        // each time.
        StringUtil.appendPlaceholders(_stringBuilder, months.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, bookId);
        // Months bind from index 2 onward, after the book id at index 1, in list order.
        _argIndex = 2;
        for (Integer _item : months) {
          // A null month binds as NULL and deletes nothing, for the same reason as in the matching
          // query.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // One transaction covers the whole delete, so the rows for all listed months go together
        // or not at all.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns an empty list because every column maps directly to an int or a String, so this DAO
  // needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
