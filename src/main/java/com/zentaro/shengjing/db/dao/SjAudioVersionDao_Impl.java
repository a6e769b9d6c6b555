/*
 * Writes and reads audio version rows in the sj_audio_version table through Room. insertAll and
 * deleteAll each run synchronously in one transaction on the calling thread. Reads come back in
 * two forms: LiveData that queries the whole table again, in id order, whenever it changes, or a
 * single row fetched by id from a coroutine. Both reads build a SjAudioVersionListVO per row and
 * keep NULL text columns as null.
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

import com.zentaro.shengjing.db.bean.audio.SjAudioVersionListVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room implementation of SjAudioVersionDao over sj_audio_version. versionId, title and image are
 * stored in the id, version_title and version_image columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SjAudioVersionDao_Impl implements SjAudioVersionDao {
  // Database that every statement below runs against; it also supplies the transaction calls and
  // the invalidation tracker that drives getCategoryList.
  private final RoomDatabase __db;

  // Prepared once here and reused by every insertAll call; bind copies one row's fields into the
  // INSERT below.
  private final EntityInsertionAdapter<SjAudioVersionListVO> __insertionAdapterOfSjAudioVersionListVO;

  // Shared DELETE statement; deleteAll takes it and must give it back so later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SjAudioVersionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSjAudioVersionListVO = new EntityInsertionAdapter<SjAudioVersionListVO>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row whose key clashes with an existing one replace it instead of
        // failing, and nullif binds a versionId of 0 as NULL instead of 0.
        return "INSERT OR REPLACE INTO `sj_audio_version` (`id`,`version_title`,`version_image`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SjAudioVersionListVO value) {
        // Indexes are 1-based and follow the column order of the INSERT: id, version_title,
        // version_image.
        stmt.bindLong(1, value.getVersionId());
        // A null title or image goes through bindNull rather than bindString, so the column stores
        // SQL NULL.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImage());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sj_audio_version";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<SjAudioVersionListVO> list) {
    // Refuses to run inside a suspending transaction. The whole list is one transaction: if any
    // row throws, endTransaction runs without setTransactionSuccessful and every row of this call
    // is rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSjAudioVersionListVO.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Taken before the transaction and given back in the finally block after it ends, so it is
    // released even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SjAudioVersionListVO>> getCategoryList() {
    final String _sql = "SELECT * FROM sj_audio_version ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs again whenever sj_audio_version is marked changed, so observers get the
    // full table after each insertAll or deleteAll; false runs the query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sj_audio_version"}, false, new Callable<List<SjAudioVersionListVO>>() {
      @Override
      public List<SjAudioVersionListVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "version_title");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "version_image");
          // Sized to the row count; an empty table gives an empty list, not null.
          final List<SjAudioVersionListVO> _result = new ArrayList<SjAudioVersionListVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SjAudioVersionListVO _item;
            final int _tmpVersionId;
            _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            _item = new SjAudioVersionListVO(_tmpVersionId,_tmpTitle,_tmpImage);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every re-run uses this same query object, so it cannot be released after one run; it is
      // given back only when the callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getSjAudioVersion(final int id, final Continuation<? super SjAudioVersionListVO> continuation) {
    final String _sql = "SELECT * FROM sj_audio_version WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Suspends the caller until the callable finishes; the cancellation signal lets a cancelled
    // coroutine stop the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SjAudioVersionListVO>() {
      @Override
      public SjAudioVersionListVO call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "version_title");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "version_image");
          final SjAudioVersionListVO _result;
          // Only the first row is read; with no row for this id the result is null.
          if(_cursor.moveToFirst()) {
            final int _tmpVersionId;
            _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            _result = new SjAudioVersionListVO(_tmpVersionId,_tmpTitle,_tmpImage);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This query runs once, so unlike getCategoryList it is released as soon as the cursor
          // closes.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Empty: none of the columns needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
