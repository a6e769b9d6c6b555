/*
 * Keeps play-position records in sj_play_history and finds them by category and book. Writes come
 * in two forms. There are blocking insertAll and delete calls that each open their own
 * transaction, and a suspending insert that runs the interface's own insert body inside
 * withTransaction. Blocking calls made from that body join the outer transaction, so nothing they
 * do commits until it ends. The four reads are suspending, and each returns one PlayHistoryVO or
 * null: the newest row overall, the newest row with category_type 1, or the first row matching a
 * category and book.
 */
package com.zentaro.shengjing.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zentaro.shengjing.db.bean.PlayHistoryVO;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of PlayHistoryDao over sj_play_history. The newest entry is the one with the
 * highest system_time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayHistoryDao_Impl implements PlayHistoryDao {
  // Database that all statements, queries and transactions in this class run against.
  private final RoomDatabase __db;

  // Reusable insert statement that binds the ten fields of one PlayHistoryVO.
  private final EntityInsertionAdapter<PlayHistoryVO> __insertionAdapterOfPlayHistoryVO;

  // Shared DELETE statement filtered by category_type alone. It is acquired and released around
  // each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSjBookPlayHistory;

  // Shared DELETE statement filtered by both category_type and book_id. It is acquired and
  // released around each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCategoryBookPlayHistory;

  public PlayHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayHistoryVO = new EntityInsertionAdapter<PlayHistoryVO>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL, so an unsaved object does not collide with a row
        // keyed 0. OR REPLACE turns a clash on a unique key into an overwrite instead of an error.
        return "INSERT OR REPLACE INTO `sj_play_history` (`id`,`version_id`,`category_type`,`book_id`,`book_image`,`book_position`,`chapter_id`,`chapter_position`,`chapter_month`,`system_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayHistoryVO value) {
        // Bind indices follow the column list of the query, from 1 for id to 10 for system_time.
        // Changing either side alone shifts every later value into the wrong column.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getVersionId());
        stmt.bindLong(3, value.getCategoryType());
        stmt.bindLong(4, value.getBookId());
        // book_image is the only nullable field. Every other value is bound as a number.
        if (value.getBookImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBookImage());
        }
        stmt.bindLong(6, value.getBookPosition());
        stmt.bindLong(7, value.getChapterId());
        stmt.bindLong(8, value.getChapterPosition());
        stmt.bindLong(9, value.getChapterMonth());
        // system_time is bound as a long. It is the sort key the newest-entry queries use.
        stmt.bindLong(10, value.getSystemTime());
      }
    };
    this.__preparedStmtOfDeleteSjBookPlayHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sj_play_history WHERE category_type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCategoryBookPlayHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sj_play_history WHERE category_type = ? AND book_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final PlayHistoryVO vo) {
    // Room guard that throws if this blocking write is called from a coroutine whose suspending
    // transaction is held on another thread. Calls from inside insert's withTransaction body run
    // on that transaction's thread and pass.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Despite the method name, exactly one object is written. The transaction makes that write
      // commit or roll back as a unit.
      __insertionAdapterOfPlayHistoryVO.insert(vo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The interface's insert body runs as one suspending transaction on Room's transaction thread, so
  // its blocking delete and insert commit together.
  @Override
  public Object insert(final PlayHistoryVO vo, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PlayHistoryDao.DefaultImpls.insert(PlayHistoryDao_Impl.this, vo, __cont), continuation);
  }

  @Override
  public void deleteSjBookPlayHistory(final int bookType) {
    __db.assertNotSuspendingTransaction();
    // Acquired per call and released in finally, so the shared statement is free again even when
    // the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSjBookPlayHistory.acquire();
    int _argIndex = 1;
    // The parameter named bookType fills the category_type placeholder. For example, 1 removes
    // every row whose category_type is 1, whatever its book.
    _stmt.bindLong(_argIndex, bookType);
    __db.beginTransaction();
    try {
      // The row count is discarded, so deleting from a category with no rows simply commits
      // nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSjBookPlayHistory.release(_stmt);
    }
  }

  @Override
  public void deleteCategoryBookPlayHistory(final int bookType, final int bookId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCategoryBookPlayHistory.acquire();
    int _argIndex = 1;
    // bookType goes to the category_type slot and bookId to the book_id slot. For example, (2, 7)
    // removes only rows with category_type 2 and book_id 7, and swapping the indices would delete
    // a different set.
    _stmt.bindLong(_argIndex, bookType);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, bookId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement is not handed out while its transaction is
      // still open.
      __preparedStmtOfDeleteCategoryBookPlayHistory.release(_stmt);
    }
  }

  @Override
  public Object getLastChapterPlayHistory(final Continuation<? super PlayHistoryVO> continuation) {
    // Sorts by system_time, newest first, and keeps one row, so it returns the latest entry of any
    // category. When rows tie on system_time, SQLite decides which one comes back.
    final String _sql = "SELECT * FROM sj_play_history ORDER BY system_time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets Room abort the query if the waiting coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PlayHistoryVO>() {
      @Override
      public PlayHistoryVO call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are resolved by name once. A missing column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "version_id");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfBookImage = CursorUtil.getColumnIndexOrThrow(_cursor, "book_image");
          final int _cursorIndexOfBookPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "book_position");
          final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
          final int _cursorIndexOfChapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_position");
          final int _cursorIndexOfChapterMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_month");
          final int _cursorIndexOfSystemTime = CursorUtil.getColumnIndexOrThrow(_cursor, "system_time");
          final PlayHistoryVO _result;
          // Only the first row is read. An empty table gives null, so callers get null rather than
          // an exception when there is no history.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpVersionId;
            _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
            final int _tmpCategoryType;
            _tmpCategoryType = _cursor.getInt(_cursorIndexOfCategoryType);
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            final String _tmpBookImage;
            if (_cursor.isNull(_cursorIndexOfBookImage)) {
              _tmpBookImage = null;
            } else {
              _tmpBookImage = _cursor.getString(_cursorIndexOfBookImage);
            }
            final int _tmpBookPosition;
            _tmpBookPosition = _cursor.getInt(_cursorIndexOfBookPosition);
            final int _tmpChapterId;
            _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
            final int _tmpChapterPosition;
            _tmpChapterPosition = _cursor.getInt(_cursorIndexOfChapterPosition);
            final int _tmpChapterMonth;
            _tmpChapterMonth = _cursor.getInt(_cursorIndexOfChapterMonth);
            final long _tmpSystemTime;
            // system_time is read with getLong to keep the full timestamp width. The other numeric
            // columns are read as ints.
            _tmpSystemTime = _cursor.getLong(_cursorIndexOfSystemTime);
            _result = new PlayHistoryVO(_tmpId,_tmpVersionId,_tmpCategoryType,_tmpBookId,_tmpBookImage,_tmpBookPosition,_tmpChapterId,_tmpChapterPosition,_tmpChapterMonth,_tmpSystemTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even if mapping throws. The
          // statement must not be used after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getBookChapterPlayHistory(final int categoryType, final int bookId, final Continuation<? super PlayHistoryVO> continuation) {
    // There is no ORDER BY, so if several rows share this category and book, LIMIT 1 returns
    // whichever SQLite meets first, not necessarily the newest by system_time.
    final String _sql = "SELECT * FROM sj_play_history WHERE category_type = ? AND book_id = ? LIMIT 1";
    // 2 is the number of ? placeholders. Both are bound here, before the callable runs on Room's
    // executor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryType);
    _argIndex = 2;
    // bookId binds the second placeholder, book_id. For example, (2, 7) matches only rows with
    // category_type 2 and book_id 7.
    _statement.bindLong(_argIndex, bookId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PlayHistoryVO>() {
      @Override
      public PlayHistoryVO call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "version_id");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfBookImage = CursorUtil.getColumnIndexOrThrow(_cursor, "book_image");
          final int _cursorIndexOfBookPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "book_position");
          final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
          final int _cursorIndexOfChapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_position");
          final int _cursorIndexOfChapterMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_month");
          final int _cursorIndexOfSystemTime = CursorUtil.getColumnIndexOrThrow(_cursor, "system_time");
          final PlayHistoryVO _result;
          // No match gives null rather than a default object.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpVersionId;
            _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
            final int _tmpCategoryType;
            _tmpCategoryType = _cursor.getInt(_cursorIndexOfCategoryType);
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            final String _tmpBookImage;
            if (_cursor.isNull(_cursorIndexOfBookImage)) {
              _tmpBookImage = null;
            } else {
              _tmpBookImage = _cursor.getString(_cursorIndexOfBookImage);
            }
            final int _tmpBookPosition;
            _tmpBookPosition = _cursor.getInt(_cursorIndexOfBookPosition);
            final int _tmpChapterId;
            _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
            final int _tmpChapterPosition;
            _tmpChapterPosition = _cursor.getInt(_cursorIndexOfChapterPosition);
            final int _tmpChapterMonth;
            _tmpChapterMonth = _cursor.getInt(_cursorIndexOfChapterMonth);
            final long _tmpSystemTime;
            _tmpSystemTime = _cursor.getLong(_cursorIndexOfSystemTime);
            _result = new PlayHistoryVO(_tmpId,_tmpVersionId,_tmpCategoryType,_tmpBookId,_tmpBookImage,_tmpBookPosition,_tmpChapterId,_tmpChapterPosition,_tmpChapterMonth,_tmpSystemTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the statement returned to the pool on every path, including a
          // thrown exception.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getCategoryBookPlayHistory(final int bookId, final Continuation<? super PlayHistoryVO> continuation) {
    // category_type 2 is fixed in the SQL, so this returns the same row as
    // getBookChapterPlayHistory(2, bookId). Like that query, it has no ordering among several
    // matching rows.
    final String _sql = "SELECT * FROM sj_play_history WHERE category_type = 2 AND book_id = ? LIMIT 1";
    // One placeholder, book_id, is bound from the argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PlayHistoryVO>() {
      @Override
      public PlayHistoryVO call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "version_id");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfBookImage = CursorUtil.getColumnIndexOrThrow(_cursor, "book_image");
          final int _cursorIndexOfBookPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "book_position");
          final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
          final int _cursorIndexOfChapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_position");
          final int _cursorIndexOfChapterMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_month");
          final int _cursorIndexOfSystemTime = CursorUtil.getColumnIndexOrThrow(_cursor, "system_time");
          final PlayHistoryVO _result;
          // The row is mapped only if one exists. Otherwise the result is null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpVersionId;
            _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
            final int _tmpCategoryType;
            _tmpCategoryType = _cursor.getInt(_cursorIndexOfCategoryType);
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            final String _tmpBookImage;
            if (_cursor.isNull(_cursorIndexOfBookImage)) {
              _tmpBookImage = null;
            } else {
              _tmpBookImage = _cursor.getString(_cursorIndexOfBookImage);
            }
            final int _tmpBookPosition;
            _tmpBookPosition = _cursor.getInt(_cursorIndexOfBookPosition);
            final int _tmpChapterId;
            _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
            final int _tmpChapterPosition;
            _tmpChapterPosition = _cursor.getInt(_cursorIndexOfChapterPosition);
            final int _tmpChapterMonth;
            _tmpChapterMonth = _cursor.getInt(_cursorIndexOfChapterMonth);
            final long _tmpSystemTime;
            _tmpSystemTime = _cursor.getLong(_cursorIndexOfSystemTime);
            _result = new PlayHistoryVO(_tmpId,_tmpVersionId,_tmpCategoryType,_tmpBookId,_tmpBookImage,_tmpBookPosition,_tmpChapterId,_tmpChapterPosition,_tmpChapterMonth,_tmpSystemTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Cleanup runs on every path so neither the cursor nor the pooled statement leaks.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getSjBookPlayHistory(final Continuation<? super PlayHistoryVO> continuation) {
    // category_type 1 is fixed and rows are ordered newest first, so this returns the latest
    // category-1 entry, or null when there is none.
    final String _sql = "SELECT * FROM sj_play_history WHERE category_type = 1 ORDER BY system_time DESC LIMIT 1";
    // There are no placeholders, since the category is written into the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PlayHistoryVO>() {
      @Override
      public PlayHistoryVO call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "version_id");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfBookImage = CursorUtil.getColumnIndexOrThrow(_cursor, "book_image");
          final int _cursorIndexOfBookPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "book_position");
          final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
          final int _cursorIndexOfChapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_position");
          final int _cursorIndexOfChapterMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_month");
          final int _cursorIndexOfSystemTime = CursorUtil.getColumnIndexOrThrow(_cursor, "system_time");
          final PlayHistoryVO _result;
          // An empty result for category 1 leaves the result null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpVersionId;
            _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
            final int _tmpCategoryType;
            _tmpCategoryType = _cursor.getInt(_cursorIndexOfCategoryType);
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            final String _tmpBookImage;
            if (_cursor.isNull(_cursorIndexOfBookImage)) {
              _tmpBookImage = null;
            } else {
              _tmpBookImage = _cursor.getString(_cursorIndexOfBookImage);
            }
            final int _tmpBookPosition;
            _tmpBookPosition = _cursor.getInt(_cursorIndexOfBookPosition);
            final int _tmpChapterId;
            _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
            final int _tmpChapterPosition;
            _tmpChapterPosition = _cursor.getInt(_cursorIndexOfChapterPosition);
            final int _tmpChapterMonth;
            _tmpChapterMonth = _cursor.getInt(_cursorIndexOfChapterMonth);
            final long _tmpSystemTime;
            _tmpSystemTime = _cursor.getLong(_cursorIndexOfSystemTime);
            _result = new PlayHistoryVO(_tmpId,_tmpVersionId,_tmpCategoryType,_tmpBookId,_tmpBookImage,_tmpBookPosition,_tmpChapterId,_tmpChapterPosition,_tmpChapterMonth,_tmpSystemTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released after the cursor closes, returning it to Room's query pool.
          _statement.release();
        }
      }
    }, continuation);
  }

  // No type converters are needed, because every column maps straight to an int, a long or a
  // String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
