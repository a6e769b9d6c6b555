/*
 * Stores reading positions in sj_content_history and reads them back as ContentHistoryVO objects.
 * The insert adapter writes a whole row and replaces one that conflicts, the update adapter
 * rewrites a row found by its id, and deleteAll empties the table. findContentHistory returns
 * LiveData that reruns its one-row query whenever the invalidation tracker reports a change to the
 * table, while findContentHistoryByVersionIdSync is a one-shot suspend read of every row. Each
 * write runs in its own explicit transaction inside CoroutinesRoom.execute, so callers suspend
 * instead of blocking.
 */
package com.zentaro.shengjing.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zentaro.shengjing.db.bean.ContentHistoryVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of ContentHistoryDao over sj_content_history. The table has no time column,
 * so the newest entry is the one with the highest id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContentHistoryDao_Impl implements ContentHistoryDao {
  // Shared by every adapter and query below; all statements and transactions go through it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ContentHistoryVO> __insertionAdapterOfContentHistoryVO;

  // Binds the seven columns and then the id again as the WHERE argument; OR ABORT makes a
  // constraint failure throw instead of being skipped.
  private final EntityDeletionOrUpdateAdapter<ContentHistoryVO> __updateAdapterOfContentHistoryVO;

  // One prepared DELETE reused across calls; each acquire is paired with a release in deleteAll's
  // finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ContentHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContentHistoryVO = new EntityInsertionAdapter<ContentHistoryVO>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so the row is written with no explicit key,
        // while a nonzero id such as 5 is written as 5 and, through OR REPLACE, replaces a row
        // that conflicts with it.
        return "INSERT OR REPLACE INTO `sj_content_history` (`id`,`version_id`,`book_id`,`book_position`,`book_desc`,`book_type`,`chapter_position`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentHistoryVO value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getVersionId());
        stmt.bindLong(3, value.getBookId());
        stmt.bindLong(4, value.getBookPosition());
        // book_desc is the only column that may be NULL; the others are bound as integers
        // unconditionally.
        if (value.getBookDesc() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBookDesc());
        }
        stmt.bindLong(6, value.getBookType());
        stmt.bindLong(7, value.getChapterPosition());
      }
    };
    this.__updateAdapterOfContentHistoryVO = new EntityDeletionOrUpdateAdapter<ContentHistoryVO>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `sj_content_history` SET `id` = ?,`version_id` = ?,`book_id` = ?,`book_position` = ?,`book_desc` = ?,`book_type` = ?,`chapter_position` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentHistoryVO value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getVersionId());
        stmt.bindLong(3, value.getBookId());
        stmt.bindLong(4, value.getBookPosition());
        if (value.getBookDesc() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBookDesc());
        }
        stmt.bindLong(6, value.getBookType());
        stmt.bindLong(7, value.getChapterPosition());
        // The eighth parameter is the WHERE key and equals parameter 1, so the id itself never
        // changes through this update.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sj_content_history";
        return _query;
      }
    };
  }

  @Override
  public Object insertHistory(final ContentHistoryVO list, final Continuation<? super Unit> continuation) {
    // The true flag runs the callable as transactional work; the explicit begin and end below make
    // the single insert atomic.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfContentHistoryVO.insert(list);
          // Reached only if the insert did not throw; without it endTransaction rolls the insert
          // back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<ContentHistoryVO> findContentHistory() {
    // Descending id with LIMIT 1 yields at most one row, the one with the largest id.
    final String _sql = "SELECT * FROM sj_content_history ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array tells the tracker which changes rerun the callable; false means each
    // rerun is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sj_content_history"}, false, new Callable<ContentHistoryVO>() {
      @Override
      public ContentHistoryVO call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "version_id");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfBookPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "book_position");
          final int _cursorIndexOfBookDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "book_desc");
          final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "book_type");
          final int _cursorIndexOfChapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_position");
          final ContentHistoryVO _result;
          // An empty table gives no first row, so observers receive null and must handle it.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpVersionId;
            _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            final int _tmpBookPosition;
            _tmpBookPosition = _cursor.getInt(_cursorIndexOfBookPosition);
            final String _tmpBookDesc;
            if (_cursor.isNull(_cursorIndexOfBookDesc)) {
              _tmpBookDesc = null;
            } else {
              _tmpBookDesc = _cursor.getString(_cursorIndexOfBookDesc);
            }
            final int _tmpBookType;
            _tmpBookType = _cursor.getInt(_cursorIndexOfBookType);
            final int _tmpChapterPosition;
            _tmpChapterPosition = _cursor.getInt(_cursorIndexOfChapterPosition);
            _result = new ContentHistoryVO(_tmpId,_tmpVersionId,_tmpBookId,_tmpBookPosition,_tmpBookDesc,_tmpBookType,_tmpChapterPosition);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this callable is collected, because the LiveData
      // reruns the same bound statement after every change.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object findContentHistoryByVersionIdSync(final Continuation<? super List<ContentHistoryVO>> continuation) {
    // Reads every row, ordered by descending id; no argument narrows the result.
    final String _sql = "SELECT * FROM sj_content_history ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancellation of the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ContentHistoryVO>>() {
      @Override
      public List<ContentHistoryVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "version_id");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfBookPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "book_position");
          final int _cursorIndexOfBookDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "book_desc");
          final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "book_type");
          final int _cursorIndexOfChapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_position");
          // Sized to the row count up front so the list does not grow while reading.
          final List<ContentHistoryVO> _result = new ArrayList<ContentHistoryVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContentHistoryVO _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpVersionId;
            _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            final int _tmpBookPosition;
            _tmpBookPosition = _cursor.getInt(_cursorIndexOfBookPosition);
            final String _tmpBookDesc;
            if (_cursor.isNull(_cursorIndexOfBookDesc)) {
              _tmpBookDesc = null;
            } else {
              _tmpBookDesc = _cursor.getString(_cursorIndexOfBookDesc);
            }
            final int _tmpBookType;
            _tmpBookType = _cursor.getInt(_cursorIndexOfBookType);
            final int _tmpChapterPosition;
            _tmpChapterPosition = _cursor.getInt(_cursorIndexOfChapterPosition);
            _item = new ContentHistoryVO(_tmpId,_tmpVersionId,_tmpBookId,_tmpBookPosition,_tmpBookDesc,_tmpBookType,_tmpChapterPosition);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after the single run, since this statement is never reused.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateContentHistory(final ContentHistoryVO historyVO, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle matches by id; when no row has that id nothing changes and no error is raised.
          __updateAdapterOfContentHistoryVO.handle(historyVO);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released in finally after endTransaction, so the
        // pooled statement is returned even if the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // No WHERE clause, so every row in the table is removed.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Every column maps to an int or a String, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
