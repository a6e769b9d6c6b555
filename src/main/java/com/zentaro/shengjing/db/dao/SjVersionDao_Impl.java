/*
 * Implements the data-access object for the sj_version table on a Room database. Writes replace
 * rows inside one transaction, a delete empties the whole table, and both reads turn cursor rows
 * into SjVersionVO objects by looking up column indexes by name. The list read returns LiveData
 * that the invalidation tracker runs again whenever sj_version changes. The single-row read runs
 * as a suspending call through CoroutinesRoom. The insertion adapter and the delete statement are
 * built once in the constructor and reused across calls.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zentaro.shengjing.db.bean.SjVersionVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SjVersionDao_Impl implements SjVersionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SjVersionVO> __insertionAdapterOfSjVersionVO;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSjVersion;

  public SjVersionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSjVersionVO = new EntityInsertionAdapter<SjVersionVO>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL instead of an id of 0. OR REPLACE makes a row whose key already
        // exists overwrite the stored row instead of failing.
        return "INSERT OR REPLACE INTO `sj_version` (`id`,`position`,`version_title`,`version_code`,`create_date`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SjVersionVO value) {
        // Bind indexes follow the column list of the query above (1 id, 2 position, 3
        // version_title, 4 version_code, 5 create_date). Nullable strings go through bindNull
        // because bindString does not accept null.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPosition());
        if (value.getVersionTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVersionTitle());
        }
        stmt.bindLong(4, value.getVersionCode());
        // The getter getCreateData supplies the create_date column.
        if (value.getCreateData() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreateData());
        }
      }
    };
    this.__preparedStmtOfDeleteSjVersion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sj_version";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<SjVersionVO> list) {
    // Guards against calling this blocking method while a suspending transaction is open on the
    // database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in under one transaction. If any insert throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back every row of the list. An empty list commits
      // nothing.
      __insertionAdapterOfSjVersionVO.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSjVersion() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the finally block
    // after endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSjVersion.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSjVersion.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SjVersionVO>> getVersionList() {
    final String _sql = "SELECT * FROM sj_version ORDER BY position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches the sj_version table and reruns this callable after each change to it
    // while it is observed. The false argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sj_version"}, false, new Callable<List<SjVersionVO>>() {
      @Override
      public List<SjVersionVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfVersionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "version_title");
          final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
          final int _cursorIndexOfCreateData = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
          // The list is presized to the row count, so adding rows never grows it.
          final List<SjVersionVO> _result = new ArrayList<SjVersionVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SjVersionVO _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final String _tmpVersionTitle;
            // Text columns are checked for NULL so a missing title or date reaches SjVersionVO as
            // null.
            if (_cursor.isNull(_cursorIndexOfVersionTitle)) {
              _tmpVersionTitle = null;
            } else {
              _tmpVersionTitle = _cursor.getString(_cursorIndexOfVersionTitle);
            }
            final int _tmpVersionCode;
            _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
            final String _tmpCreateData;
            if (_cursor.isNull(_cursorIndexOfCreateData)) {
              _tmpCreateData = null;
            } else {
              _tmpCreateData = _cursor.getString(_cursorIndexOfCreateData);
            }
            // Constructor argument order must match SjVersionVO's constructor: id, position,
            // title, code, date.
            _item = new SjVersionVO(_tmpId,_tmpPosition,_tmpVersionTitle,_tmpVersionCode,_tmpCreateData);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is released only when this callable is collected. The LiveData may run
      // the same bound query many times, so it cannot be released after a single call.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getSjVersionVO(final int versionId,
      final Continuation<? super SjVersionVO> continuation) {
    final String _sql = "SELECT * FROM sj_version WHERE id = ?";
    // The query has one placeholder. The versionId is bound to index 1 before the callable runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, versionId);
    // The signal lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Returns Object because this backs a Kotlin suspend function, and the call gives back either
    // the result or the coroutine suspension marker.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SjVersionVO>() {
      @Override
      public SjVersionVO call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfVersionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "version_title");
          final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
          final int _cursorIndexOfCreateData = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
          final SjVersionVO _result;
          // Only the first row is read. When no row has the given id, the result is null rather
          // than an exception.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final String _tmpVersionTitle;
            if (_cursor.isNull(_cursorIndexOfVersionTitle)) {
              _tmpVersionTitle = null;
            } else {
              _tmpVersionTitle = _cursor.getString(_cursorIndexOfVersionTitle);
            }
            final int _tmpVersionCode;
            _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
            final String _tmpCreateData;
            if (_cursor.isNull(_cursorIndexOfCreateData)) {
              _tmpCreateData = null;
            } else {
              _tmpCreateData = _cursor.getString(_cursorIndexOfCreateData);
            }
            _result = new SjVersionVO(_tmpId,_tmpPosition,_tmpVersionTitle,_tmpVersionCode,_tmpCreateData);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the LiveData query, this statement runs once, so it is released right after its
          // cursor is closed.
          _statement.release();
        }
      }
    }, continuation);
  }

  // The entity uses only types that bind directly, so no type converters are listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
