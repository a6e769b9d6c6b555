/*
 * Stores a list of chapter records in sj_download_temp_audio_chapter, reads them back and clears
 * the table. There are three suspending operations, and each runs on Room's coroutine executor.
 * insertAll writes rows as DownloadTempAudioChapterVO and uses insert-or-replace.
 * getDownloadTempAudioChapter reads every row back as AudioChapterVO, using the same eighteen
 * columns in the same order. deleteAll empties the table. Nothing here filters by key or orders
 * rows, so a reader gets the whole table as SQLite returns it.
 */
package com.zentaro.shengjing.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zentaro.shengjing.db.bean.audio.AudioChapterVO;
import com.zentaro.shengjing.db.bean.audio.DownloadTempAudioChapterVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of DownloadTempAudioChapterDao over sj_download_temp_audio_chapter, the list
 * of chapters handed to the download service. The rows hold the whole chapter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadTempAudioChapterDao_Impl implements DownloadTempAudioChapterDao {
  // Database that every statement, query and transaction in this class runs against.
  private final RoomDatabase __db;

  // Reusable insert statement that binds the eighteen fields of one DownloadTempAudioChapterVO per
  // row.
  private final EntityInsertionAdapter<DownloadTempAudioChapterVO> __insertionAdapterOfDownloadTempAudioChapterVO;

  // Shared DELETE statement. Each acquire must be paired with a release so the compiled statement
  // can be handed to the next caller.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DownloadTempAudioChapterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadTempAudioChapterVO = new EntityInsertionAdapter<DownloadTempAudioChapterVO>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL instead of 0, so an object whose id was never set
        // does not collide with a row keyed 0. OR REPLACE makes a row that clashes with an
        // existing unique key overwrite it rather than fail the insert.
        return "INSERT OR REPLACE INTO `sj_download_temp_audio_chapter` (`id`,`version_id`,`version_title`,`book_id`,`book_title`,`book_image`,`category_type`,`book_position`,`book_type`,`chapter_id`,`chapter_title`,`chapter_position`,`chapter_url`,`chapter_size`,`chapter_time`,`chapter_month`,`download_status`,`complete_size`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadTempAudioChapterVO value) {
        // Bind indices follow the column list in the query: 1 is id and 18 is complete_size.
        // Reordering either side without the other stores values in the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getVersionId());
        // Text fields may be null and are then bound as SQL NULL. Int fields are always bound as
        // numbers.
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
        // getStatus feeds download_status, the only column here whose name differs from its
        // getter.
        stmt.bindLong(17, value.getStatus());
        stmt.bindLong(18, value.getCompleteSize());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sj_download_temp_audio_chapter";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<DownloadTempAudioChapterVO> list, final Continuation<? super Unit> continuation) {
    // The true flag tells Room this callable runs a transaction. The caller suspends until the
    // callable finishes on Room's executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // All rows commit together. If insert throws part way, setTransactionSuccessful is skipped
        // and endTransaction rolls back every row of the list. An empty list commits nothing.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDownloadTempAudioChapterVO.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getDownloadTempAudioChapter(final Continuation<? super List<AudioChapterVO>> continuation) {
    // There is no WHERE or ORDER BY, so every row comes back in SQLite's own order. An empty table
    // gives an empty list, never null.
    final String _sql = "SELECT * FROM sj_download_temp_audio_chapter";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs without opening a transaction. The cancellation signal lets the
    // query stop if the waiting coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AudioChapterVO>>() {
      @Override
      public List<AudioChapterVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once per query. A missing column throws before
          // any row is read, which surfaces a schema mismatch at once.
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
          // Presized to the row count so the list does not grow while it is filled.
          final List<AudioChapterVO> _result = new ArrayList<AudioChapterVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AudioChapterVO _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpVersionId;
            _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
            final String _tmpVersionTitle;
            // Nullable text columns are checked with isNull first so a stored NULL stays null in
            // the object.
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
            // Arguments follow the same column order as the insert, so a row written from a
            // DownloadTempAudioChapterVO comes back field for field as an AudioChapterVO.
            _item = new AudioChapterVO(_tmpId,_tmpVersionId,_tmpVersionTitle,_tmpBookId,_tmpBookTitle,_tmpBookImage,_tmpCategoryType,_tmpBookPosition,_tmpBookType,_tmpChapterId,_tmpChapterTitle,_tmpChapterPosition,_tmpChapterUrl,_tmpChapterSize,_tmpChapterTime,_tmpChapterMonth,_tmpStatus,_tmpCompleteSize);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query happen even when reading throws.
          // After release the statement belongs to the pool and must not be used again.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in finally, so it goes
        // back to its owner even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Removes every row. The returned count is ignored, so an already empty table is not an
          // error.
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

  // No type converters are needed, because every column maps straight to an int, a long or a
  // String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
