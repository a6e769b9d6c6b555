/*
 * Keeps the audio_sj_book table, the book list for each version and book type, through Room. An
 * insert adapter and a shared delete statement are built once in the constructor and reused. The
 * combined insert wraps the DAO interface's default insert body in a single transaction. Reads
 * return LiveData ordered by book_position, which re-queries whenever the table changes.
 */
package com.zentaro.shengjing.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zentaro.shengjing.db.bean.audio.AudioSjBookListVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class AudioSjBookListDao_Impl implements AudioSjBookListDao {
  private final RoomDatabase __db;

  /**
   * Reused by insertAll and by whatever the default insert body calls, so the SQL is compiled
   * once.
   */
  private final EntityInsertionAdapter<AudioSjBookListVO> __insertionAdapterOfAudioSjBookListVO;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAudioSjBookList;

  public AudioSjBookListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAudioSjBookListVO = new EntityInsertionAdapter<AudioSjBookListVO>(__db) {
      @Override
      public String createQuery() {
        // Rows that clash on a key are replaced. A book id of 0 is sent as NULL, while other ids
        // such as 7 are stored as given.
        return "INSERT OR REPLACE INTO `audio_sj_book` (`book_id`,`book_chinese`,`book_hk`,`book_type`,`version_id`,`book_position`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AudioSjBookListVO value) {
        stmt.bindLong(1, value.getBookId());
        if (value.getBookChinese() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBookChinese());
        }
        if (value.getBookHk() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBookHk());
        }
        // book_type, version_id and book_position are primitive ints, so they are never bound as
        // NULL.
        stmt.bindLong(4, value.getBookType());
        stmt.bindLong(5, value.getVersionId());
        stmt.bindLong(6, value.getBookPosition());
      }
    };
    this.__preparedStmtOfDeleteAudioSjBookList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM audio_sj_book WHERE version_id = ? AND book_type = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<AudioSjBookListVO> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAudioSjBookListVO.insert(list);
      // Only after all rows succeed is the transaction marked good. Otherwise endTransaction rolls
      // the whole list back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final int versionId, final int bookType, final List<AudioSjBookListVO> list) {
    // The outer transaction makes the DAO calls inside the default insert body nest within it, so
    // they commit or roll back together.
    __db.beginTransaction();
    try {
      // Runs the body defined on the AudioSjBookListDao interface, with this DAO as the receiver.
      AudioSjBookListDao.DefaultImpls.insert(this, versionId, bookType, list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAudioSjBookList(final int versionId, final int bookType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAudioSjBookList.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, versionId);
    _argIndex = 2;
    // The second ? in the delete takes the book type, so the argument order must match the SQL.
    _stmt.bindLong(_argIndex, bookType);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned in finally so the shared statement is reusable after a failed delete.
      __preparedStmtOfDeleteAudioSjBookList.release(_stmt);
    }
  }

  @Override
  public LiveData<List<AudioSjBookListVO>> getAudioSjBookList(final int versionId,
      final int bookType) {
    // book_position ascending fixes the display order. Rows with equal positions come back in no
    // set order.
    final String _sql = "SELECT * FROM audio_sj_book WHERE version_id = ? AND book_type = ? ORDER BY book_position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, versionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, bookType);
    // Any change to audio_sj_book reruns this query, including changes for other versions.
    return __db.getInvalidationTracker().createLiveData(new String[]{"audio_sj_book"}, false, new Callable<List<AudioSjBookListVO>>() {
      @Override
      public List<AudioSjBookListVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfBookChinese = CursorUtil.getColumnIndexOrThrow(_cursor, "book_chinese");
          final int _cursorIndexOfBookHk = CursorUtil.getColumnIndexOrThrow(_cursor, "book_hk");
          final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "book_type");
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "version_id");
          final int _cursorIndexOfBookPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "book_position");
          // No matching rows give an empty list, not null.
          final List<AudioSjBookListVO> _result = new ArrayList<AudioSjBookListVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AudioSjBookListVO _item;
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            final String _tmpBookChinese;
            if (_cursor.isNull(_cursorIndexOfBookChinese)) {
              _tmpBookChinese = null;
            } else {
              _tmpBookChinese = _cursor.getString(_cursorIndexOfBookChinese);
            }
            final String _tmpBookHk;
            if (_cursor.isNull(_cursorIndexOfBookHk)) {
              _tmpBookHk = null;
            } else {
              _tmpBookHk = _cursor.getString(_cursorIndexOfBookHk);
            }
            final int _tmpBookType;
            _tmpBookType = _cursor.getInt(_cursorIndexOfBookType);
            final int _tmpVersionId;
            _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
            final int _tmpBookPosition;
            _tmpBookPosition = _cursor.getInt(_cursorIndexOfBookPosition);
            _item = new AudioSjBookListVO(_tmpBookId,_tmpBookChinese,_tmpBookHk,_tmpBookType,_tmpVersionId,_tmpBookPosition);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released at finalization because LiveData reruns this bound statement on each
        // invalidation.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since every column is an int or a String.
    return Collections.emptyList();
  }
}
