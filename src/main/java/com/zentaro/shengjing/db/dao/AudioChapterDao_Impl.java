/*
 * Reads and writes rows of the sj_audio_chapter table as AudioChapterVO objects on top of a Room
 * RoomDatabase. Writes go through a reusable INSERT OR REPLACE adapter, two shared DELETE
 * statements, or a DELETE built per call for a variable-length id list, and each runs in a
 * database transaction that rolls back if anything throws. The composite insert methods run the
 * interface's default bodies, given this object, inside one transaction, so anything those bodies
 * do through this DAO commits or rolls back together. Reads come as suspending queries run through
 * CoroutinesRoom that return a list once, or as LiveData queries that rerun when the table
 * changes. Every read maps the same 18 columns into an AudioChapterVO in the same order and
 * filters rows by category_type 1 (keyed by book) or 2 (keyed by book and chapter_month).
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

import com.zentaro.shengjing.db.bean.audio.AudioChapterVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Holds one database handle and three reusable statement helpers built in the constructor; all
 * methods on an instance share them, and each helper compiles a fresh statement when its shared
 * one is already in use, so concurrent callers do not block each other on it.
 */
public final class AudioChapterDao_Impl implements AudioChapterDao {
  /**
   * Database that every statement, transaction and query in this class runs against, set once in
   * the constructor. insertAll writes the whole list through the insert adapter inside one
   * transaction, so a failure on any element leaves none of the list stored; an empty list inserts
   * nothing and commits an unchanged database.
   */
  private final RoomDatabase __db;public void insertAll(List<AudioChapterVO> list) {
{
  // Room rejects this blocking call when the current thread is running a suspending Room
  // transaction.
  this.__db.assertNotSuspendingTransaction();
  // Opening the transaction before the insert makes the whole list commit as one unit instead of
  // one commit per row.
  this.__db.beginTransaction();
  try {
    this.__insertionAdapterOfAudioChapterVO.insert(list);
    // Reached only after every row is written; if insert throws, this is skipped and the
    // transaction is rolled back when it ends.
    this.__db.setTransactionSuccessful();
  } finally {
    // In finally so the transaction is always closed, committing when marked successful and
    // rolling back otherwise.
    this.__db.endTransaction();
  }
}
}
/**
 * Writes AudioChapterVO rows with INSERT OR REPLACE; insertAll reuses it for every element of a
 * list.
 */
private final EntityInsertionAdapter<AudioChapterVO> __insertionAdapterOfAudioChapterVO;

  /**
   * Reusable DELETE for category_type 2 rows of one book and one chapter_month, acquired and
   * released around each deleteAudioCategoryBookChapterList call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCategoryBookChapterList;

  /**
   * Reusable DELETE for all category_type 1 rows of one book, used by the single-id
   * deleteAudioSjBookChapterList.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSjBookChapterList;

  /**
   * Only stores the database and defines the SQL text of each helper; the helpers compile their
   * statements when first acquired, not here.
   */
  public AudioChapterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAudioChapterVO = new EntityInsertionAdapter<AudioChapterVO>(__db) {
      @Override
      public String createQuery() {
        // The column list order fixes the bind indexes below, from 1 for id to 18 for
        // complete_size. nullif(?, 0) stores NULL instead of 0 in id, so a VO with id 0 is written
        // with a NULL id while id 5 is written as 5. OR REPLACE makes a row that conflicts on a
        // key or unique constraint replace the stored row instead of failing.
        return "INSERT OR REPLACE INTO `sj_audio_chapter` (`id`,`version_id`,`version_title`,`book_id`,`book_title`,`book_image`,`category_type`,`book_position`,`book_type`,`chapter_id`,`chapter_title`,`chapter_position`,`chapter_url`,`chapter_size`,`chapter_time`,`chapter_month`,`download_status`,`complete_size`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AudioChapterVO value) {
        // Indexes must stay in step with the column list: adding or removing a column shifts every
        // later index. int getters are bound with bindLong.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getVersionId());
        // Each nullable String is checked and bound as SQL NULL when absent, so the column holds
        // NULL rather than some text.
        if (value.getVersionTitle() == null) {
          stmt.bindNull(3);
        } else {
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
        stmt.bindLong(7, value.getCategoryType());
        stmt.bindLong(8, value.getBookPosition());
        stmt.bindLong(9, value.getBookType());
        stmt.bindLong(10, value.getChapterId());
        if (value.getChapterTitle() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getChapterTitle());
        }
        stmt.bindLong(12, value.getChapterPosition());
        if (value.getChapterUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getChapterUrl());
        }
        stmt.bindLong(14, value.getChapterSize());
        if (value.getChapterTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getChapterTime());
        }
        stmt.bindLong(16, value.getChapterMonth());
        // The status getter feeds the download_status column; the names differ, so a rename on
        // either side must keep this pairing and the matching read in the queries below.
        stmt.bindLong(17, value.getStatus());
        stmt.bindLong(18, value.getCompleteSize());
      }
    };
    // The compiled statement is reused across calls, so each delete only rebinds its arguments
    // rather than recompiling SQL.
    this.__preparedStmtOfDeleteCategoryBookChapterList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // category_type 2 is fixed in the SQL; the two placeholders take book_id then
        // chapter_month, in that order.
        final String _query = "DELETE FROM sj_audio_chapter WHERE book_id = ? AND category_type = 2 AND chapter_month = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSjBookChapterList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only book_id is a parameter and category_type 1 is fixed, so category_type 2 rows of the
        // same book survive.
        final String _query = "DELETE FROM sj_audio_chapter WHERE book_id = ? AND category_type = 1";
        return _query;
      }
    };
  }

  /**
   * Runs the interface's default body inside one transaction, so whatever it does through this DAO
   * commits together, or rolls back together if it throws.
   */
  @Override
  public void insertCategoryBookChapter(final int bookId, final int month,
      final List<AudioChapterVO> chapterList) {
    // Transactions opened by DAO methods called from the default body nest inside this one, and
    // nothing is committed until this outer transaction ends successfully.
    __db.beginTransaction();
    try {
      // Passing this object lets the default body call this DAO's other methods, whose work then
      // joins the outer transaction.
      AudioChapterDao.DefaultImpls.insertCategoryBookChapter(AudioChapterDao_Impl.this, bookId, month, chapterList);
      // Reached only if the default body returns normally; an exception skips it and the finally
      // block rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Always closes the transaction, so a failure cannot leave the connection inside an open
      // transaction.
      __db.endTransaction();
    }
  }

  /**
   * List form of the same wrapping: the default body receives the whole bookIds list at once, so
   * its work for every id commits as one unit.
   */
  @Override
  public void insertSjBookChapter(final List<Integer> bookIds,
      final List<AudioChapterVO> chapterList) {
    __db.beginTransaction();
    try {
      // The overload is chosen by argument type: a List of ids here, a single int in the method
      // below.
      AudioChapterDao.DefaultImpls.insertSjBookChapter(AudioChapterDao_Impl.this, bookIds, chapterList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-book form of the same pattern: the default body for one bookId runs inside one
   * transaction.
   */
  @Override
  public void insertSjBookChapter(final int bookId, final List<AudioChapterVO> chapterList) {
    __db.beginTransaction();
    try {
      AudioChapterDao.DefaultImpls.insertSjBookChapter(AudioChapterDao_Impl.this, bookId, chapterList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes category_type 2 rows matching both bookId and month; rows of the same book with
   * another month stay. Example: bookId 4 and month 3 delete only rows with book_id 4,
   * category_type 2 and chapter_month 3.
   */
  @Override
  public void deleteAudioCategoryBookChapterList(final int bookId, final int month) {
    // Room rejects this blocking delete when the current thread is running a suspending Room
    // transaction.
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a new one if another caller holds it; it
    // has to be released after use, which the finally block does.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCategoryBookChapterList.acquire();
    int _argIndex = 1;
    // Arguments are bound before the transaction begins; index 1 is book_id and index 2 is
    // chapter_month, matching the placeholder order in the SQL.
    _stmt.bindLong(_argIndex, bookId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, month);
    __db.beginTransaction();
    try {
      // The returned count of deleted rows is discarded; deleting zero rows is not an error and
      // still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction and inside finally, so the shared statement returns for
      // reuse even when the delete throws.
      __preparedStmtOfDeleteCategoryBookChapterList.release(_stmt);
    }
  }

  /**
   * Removes every category_type 1 row for bookId, whatever its chapter_month.
   */
  @Override
  public void deleteAudioSjBookChapterList(final int bookId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSjBookChapterList.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, bookId);
    __db.beginTransaction();
    try {
      // Runs inside the transaction, so a failure rolls the delete back instead of leaving part of
      // it applied.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the shared statement for reuse; if it stayed held, later calls would each compile
      // a new statement.
      __preparedStmtOfDeleteSjBookChapterList.release(_stmt);
    }
  }

  /**
   * Suspending read of the category_type 2 rows for bookId and month. The SQL has no ORDER BY, so
   * rows arrive in whatever order SQLite yields. The Object return is the coroutine result slot,
   * holding either the list or a suspension marker.
   */
  @Override
  public Object getCategoryBookChapterList(final int bookId, final int month,
      final Continuation<? super List<AudioChapterVO>> $completion) {
    // Placeholder order is book_id first and chapter_month second, matching the binds below even
    // though category_type comes first in the text.
    final String _sql = "SELECT * FROM sj_audio_chapter WHERE category_type = 2 AND book_id = ? AND chapter_month =?";
    // Takes a pooled query object sized for two arguments; it must go back through release once
    // the cursor is done, which the callable's finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, month);
    // Handed to CoroutinesRoom.execute, which cancels it if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks the callable as not needing a transaction; CoroutinesRoom runs it, normally on
    // Room's query executor, and resumes $completion with its list or its exception.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AudioChapterVO>>() {
      @Override
      public List<AudioChapterVO> call() throws Exception {
        // false asks DBUtil not to copy the result into a separate in-memory cursor; null passes
        // no cancellation signal to the query itself.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once by name before the loop; getColumnIndexOrThrow
          // throws if a column is absent, so a schema mismatch fails loudly instead of reading the
          // wrong column.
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
          // Sized to the row count so the list never grows during the loop; zero rows give an
          // empty list, not null.
          final List<AudioChapterVO> _result = new ArrayList<AudioChapterVO>(_cursor.getCount());
          // moveToNext starts before the first row and returns false after the last, so each row
          // is read once.
          while(_cursor.moveToNext()) {
            final AudioChapterVO _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpVersionId;
            _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
            final String _tmpVersionTitle;
            // Nullable text columns are checked with isNull first so a SQL NULL becomes a Java
            // null; int columns are read directly with getInt.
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
            // Constructor arguments follow the table's column order from id to complete_size;
            // swapping two int arguments would still compile but put values in the wrong fields.
            _item = new AudioChapterVO(_tmpId,_tmpVersionId,_tmpVersionTitle,_tmpBookId,_tmpBookTitle,_tmpBookImage,_tmpCategoryType,_tmpBookPosition,_tmpBookType,_tmpChapterId,_tmpChapterTitle,_tmpChapterPosition,_tmpChapterUrl,_tmpChapterSize,_tmpChapterTime,_tmpChapterMonth,_tmpStatus,_tmpCompleteSize);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, and both happen in finally
          // so an exception during mapping still frees them.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Observable form of the category query with the same filter, also without ORDER BY, returned as
   * LiveData that re-queries when sj_audio_chapter changes while it is observed.
   */
  @Override
  public LiveData<List<AudioChapterVO>> getAudioCategoryBookChapterList(final int bookId,
      final int month) {
    final String _sql = "SELECT * FROM sj_audio_chapter WHERE book_id = ? AND category_type = 2 AND chapter_month =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, month);
    // Registers the callable with the invalidation tracker for sj_audio_chapter; each write to
    // that table, including the inserts and deletes in this class, marks the result stale and
    // triggers a fresh run for an active observer.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sj_audio_chapter"}, false, new Callable<List<AudioChapterVO>>() {
      @Override
      public List<AudioChapterVO> call() throws Exception {
        // Same mapping as the suspending query, run again on every invalidation against the one
        // bound statement.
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
            _item = new AudioChapterVO(_tmpId,_tmpVersionId,_tmpVersionTitle,_tmpBookId,_tmpBookTitle,_tmpBookImage,_tmpCategoryType,_tmpBookPosition,_tmpBookType,_tmpChapterId,_tmpChapterTitle,_tmpChapterPosition,_tmpChapterUrl,_tmpChapterSize,_tmpChapterTime,_tmpChapterMonth,_tmpStatus,_tmpCompleteSize);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement must outlive this run because the same
          // bound query executes again on the next invalidation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is released only when this callable is finalized, which ties its
        // lifetime to the LiveData holding the callable.
        _statement.release();
      }
    });
  }

  /**
   * Observable category_type 1 rows for any of the given books, sorted by chapter_position; the
   * SQL text depends on the list size, so it is built on each call.
   */
  @Override
  public LiveData<List<AudioChapterVO>> getAudioSjBookChapterList(final List<Integer> bookIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM sj_audio_chapter WHERE book_id IN (");
    final int _inputSize = bookIds.size();
    // Appends one comma-separated ? per id. Example: bookIds [3, 7] give book_id IN (?,?) with 3
    // bound at index 1 and 7 at index 2. An empty list gives IN () with no arguments, which SQLite
    // accepts and which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Sorting is by chapter_position only, so rows of different books interleave by position
    // rather than grouping by book.
    _stringBuilder.append(") AND category_type = 1 ORDER BY chapter_position ASC");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size, since no fixed parameter precedes the ids.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : bookIds) {
      // A null id is bound as SQL NULL, which never matches a book_id under IN, so it adds no
      // rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Tracks the same single table, so any write to sj_audio_chapter reruns this query with the
    // ids bound here; a different id list needs a new call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sj_audio_chapter"}, false, new Callable<List<AudioChapterVO>>() {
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
            // Each row becomes one AudioChapterVO in cursor order, which here is ascending
            // chapter_position.
            _item_1 = new AudioChapterVO(_tmpId,_tmpVersionId,_tmpVersionTitle,_tmpBookId,_tmpBookTitle,_tmpBookImage,_tmpCategoryType,_tmpBookPosition,_tmpBookType,_tmpChapterId,_tmpChapterTitle,_tmpChapterPosition,_tmpChapterUrl,_tmpChapterSize,_tmpChapterTime,_tmpChapterMonth,_tmpStatus,_tmpCompleteSize);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Only the cursor is closed, because the bound statement is reused on the next rerun.
          _cursor.close();
        }
      }

      // Same deferred release as the other LiveData query: the statement is kept for reruns and
      // freed on finalization.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Suspending read of one book's category_type 1 rows in ascending chapter_position; it runs once
   * and, unlike the LiveData reads, does not follow later changes.
   */
  @Override
  public Object getPlaySjBookChapterList(final int bookId,
      final Continuation<? super List<AudioChapterVO>> $completion) {
    final String _sql = "SELECT * FROM sj_audio_chapter WHERE book_id = ? AND category_type = 1 ORDER BY chapter_position ASC";
    // One argument, bookId; the pooled query is released in the callable's finally after mapping.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Same execution path as the other suspending reads: the callable runs through CoroutinesRoom
    // and its result resumes $completion.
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
          // Capacity from the row count; a book with no type 1 rows returns an empty list.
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
            _item = new AudioChapterVO(_tmpId,_tmpVersionId,_tmpVersionTitle,_tmpBookId,_tmpBookTitle,_tmpBookImage,_tmpCategoryType,_tmpBookPosition,_tmpBookType,_tmpChapterId,_tmpChapterTitle,_tmpChapterPosition,_tmpChapterUrl,_tmpChapterSize,_tmpChapterTime,_tmpChapterMonth,_tmpStatus,_tmpCompleteSize);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after the cursor closes; the suspending read runs once, so nothing keeps the
          // statement for later.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Suspending read of category_type 2 rows for one book and month, sorted by chapter_position; it
   * matches getCategoryBookChapterList in filter and mapping and differs only by that sort.
   */
  @Override
  public Object getPlayCategoryBookChapterList(final int bookId, final int month,
      final Continuation<? super List<AudioChapterVO>> $completion) {
    // The two placeholders take book_id then chapter_month, bound at indexes 1 and 2 below.
    final String _sql = "SELECT * FROM sj_audio_chapter WHERE book_id = ? AND category_type = 2 AND chapter_month = ? ORDER BY chapter_position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, month);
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
          // Rows are already in chapter_position order, so the list keeps that order without
          // further sorting.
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
            _item = new AudioChapterVO(_tmpId,_tmpVersionId,_tmpVersionTitle,_tmpBookId,_tmpBookTitle,_tmpBookImage,_tmpCategoryType,_tmpBookPosition,_tmpBookType,_tmpChapterId,_tmpChapterTitle,_tmpChapterPosition,_tmpChapterUrl,_tmpChapterSize,_tmpChapterTime,_tmpChapterMonth,_tmpStatus,_tmpCompleteSize);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Returns the pooled query after the cursor is closed, even when mapping throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Deletes category_type 1 rows for any listed book in one transaction. Example: bookIds [2, 5]
   * remove the type 1 rows of books 2 and 5 and leave their type 2 rows.
   */
  @Override
  public void deleteAudioSjBookChapterList(final List<Integer> bookIds) {
    // Room rejects this blocking delete when the current thread is running a suspending Room
    // transaction.
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM sj_audio_chapter WHERE book_id IN (");
    // An empty list gives IN () and deletes nothing.
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND category_type = 1");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call rather than shared, because the placeholder count, and with it
    // the SQL text, changes with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Binds ids in list order to indexes 1 to n; a duplicate id just repeats a value in the IN
    // list and deletes nothing extra, and a null id matches no row.
    for (Integer _item : bookIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The transaction wraps only the execute; binding happened above, outside it.
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded; matching nothing still commits normally.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, rolling back if executeUpdateDelete threw before success was
      // marked.
      __db.endTransaction();
    }
  }

  /**
   * No type converters are needed, because every mapped field is an int or a String handled
   * directly by the cursor reads and statement binds above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
