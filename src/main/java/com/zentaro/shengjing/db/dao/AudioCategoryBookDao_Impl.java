/*
 * Stores and reads audio_category_book rows with Room, mapping each row to an
 * AudioCategoryBookListVO with book_id, book_title, book_image, book_type and category_id. Writes
 * go through an insert adapter and a shared delete statement that are both built once in the
 * constructor and reused. Each write runs in its own transaction. Reads come in two forms: an
 * observed list per category, delivered as LiveData that re-queries whenever the table changes,
 * and a one-shot lookup by book id that runs as a Kotlin suspend call.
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

import com.zentaro.shengjing.db.bean.audio.AudioCategoryBookListVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class AudioCategoryBookDao_Impl implements AudioCategoryBookDao {
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insertAll, so the SQL is compiled only once.
   */
  private final EntityInsertionAdapter<AudioCategoryBookListVO> __insertionAdapterOfAudioCategoryBookListVO;

  /**
   * Shared by every deleteAudioCategoryBookList call; each call must acquire it and release it
   * again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAudioCategoryBookList;

  public AudioCategoryBookDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAudioCategoryBookListVO = new EntityInsertionAdapter<AudioCategoryBookListVO>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites any row that clashes on a key instead of failing. nullif sends a
        // book id of 0 as NULL, while any other id, such as 42, is written as given.
        return "INSERT OR REPLACE INTO `audio_category_book` (`book_id`,`book_title`,`book_image`,`book_type`,`category_id`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AudioCategoryBookListVO value) {
        stmt.bindLong(1, value.getBookId());
        // A null title is bound as SQL NULL, and the read paths turn a NULL back into a null
        // String.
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
        stmt.bindLong(4, value.getBookType());
        stmt.bindLong(5, value.getCategoryId());
      }
    };
    this.__preparedStmtOfDeleteAudioCategoryBookList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM audio_category_book WHERE category_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<AudioCategoryBookListVO> list) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows share one transaction. If any insert throws, setTransactionSuccessful is skipped
      // and endTransaction rolls back every row in the list, so a list of three either lands whole
      // or not at all.
      __insertionAdapterOfAudioCategoryBookListVO.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAudioCategoryBookList(final int categoryId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAudioCategoryBookList.acquire();
    int _argIndex = 1;
    // The category id fills the single ? in the delete. Binding happens before the transaction
    // opens.
    _stmt.bindLong(_argIndex, categoryId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release is in finally, so the shared statement goes back for reuse even when the
      // delete throws.
      __preparedStmtOfDeleteAudioCategoryBookList.release(_stmt);
    }
  }

  @Override
  public LiveData<List<AudioCategoryBookListVO>> getAudioCategoryBookList(final int categoryId) {
    final String _sql = "SELECT * FROM audio_category_book WHERE category_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    // The query reruns whenever audio_category_book is invalidated, even when other categories
    // change. false means the reads are not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"audio_category_book"}, false, new Callable<List<AudioCategoryBookListVO>>() {
      @Override
      public List<AudioCategoryBookListVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "book_title");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "book_image");
          final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "book_type");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          // The list is sized from the row count, so zero rows give an empty list, never null.
          final List<AudioCategoryBookListVO> _result = new ArrayList<AudioCategoryBookListVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AudioCategoryBookListVO _item;
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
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
            final int _tmpBookType;
            _tmpBookType = _cursor.getInt(_cursorIndexOfBookType);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            _item = new AudioCategoryBookListVO(_tmpBookId,_tmpTitle,_tmpImage,_tmpBookType,_tmpCategoryId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the callable is finalized, because the same bound
        // query is run again on every invalidation.
        _statement.release();
      }
    });
  }

  @Override
  public Object getAudioCategoryBook(final int bookId,
      final Continuation<? super AudioCategoryBookListVO> continuation) {
    final String _sql = "SELECT * FROM audio_category_book WHERE book_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AudioCategoryBookListVO>() {
      @Override
      public AudioCategoryBookListVO call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "book_title");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "book_image");
          final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "book_type");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final AudioCategoryBookListVO _result;
          // Only the first row is read, so if several categories hold the same book id, one of
          // them is returned. No row yields null.
          if(_cursor.moveToFirst()) {
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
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
            final int _tmpBookType;
            _tmpBookType = _cursor.getInt(_cursorIndexOfBookType);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            _result = new AudioCategoryBookListVO(_tmpBookId,_tmpTitle,_tmpImage,_tmpBookType,_tmpCategoryId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query is one-shot, so its statement is released as soon as the cursor closes.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns an empty list because every column maps to an int or a String, so no type converter is
   * needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
