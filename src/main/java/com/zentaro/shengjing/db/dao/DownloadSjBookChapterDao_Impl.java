/*
 * Keeps one download record per chapter in db_sj_book_chapter and serves it in several shapes: raw
 * DownloadSjBookChapterVO rows for observers, AudioChapterVO lists for playback, and grouped
 * DownloadListVO and DownloadBookVO summaries. Writes go through a replace-on-conflict insert
 * adapter, four fixed statements reused through SharedSQLiteStatement, and two IN-list deletes
 * whose SQL is built per call from the list size. Suspend methods run through
 * CoroutinesRoom.execute; LiveData methods rerun their query whenever the invalidation tracker
 * reports a change to the table; updateDownloadChapter alone runs synchronously on the caller's
 * thread.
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
import com.zentaro.shengjing.bean.vo.DownloadListVO;
import com.zentaro.shengjing.db.bean.audio.AudioChapterVO;
import com.zentaro.shengjing.db.bean.download.DownloadSjBookChapterVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of DownloadSjBookChapterDao over db_sj_book_chapter, the download records of
 * categoryType 1 chapters. The rows hold the whole chapter, so the chapter lists are read from this
 * table alone.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadSjBookChapterDao_Impl implements DownloadSjBookChapterDao {
  // Shared by every statement and transaction in this class.
  private final RoomDatabase __db;

  // Writes all eighteen columns of a record in one INSERT OR REPLACE.
  private final EntityInsertionAdapter<DownloadSjBookChapterVO> __insertionAdapterOfDownloadSjBookChapterVO;

  // Prepared once and reused; each use acquires it, binds the chapter id and releases it in
  // finally.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSjBookChapter;

  // Reused DELETE keyed on version_id, released after every use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteChapterByVersionId;

  // Reused DELETE keyed on book_id, released after every use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSjBook;

  // Reused UPDATE that sets download_status for one chapter_id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadChapter;

  public DownloadSjBookChapterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadSjBookChapterVO = new EntityInsertionAdapter<DownloadSjBookChapterVO>(__db) {
      @Override
      public String createQuery() {
        // The eighteen placeholders match bind indices 1 to 18 below in order; adding a column
        // means changing this list, the binds and every cursor reader together.
        return "INSERT OR REPLACE INTO `db_sj_book_chapter` (`id`,`version_id`,`version_title`,`book_id`,`book_title`,`book_image`,`category_type`,`book_position`,`book_type`,`chapter_id`,`chapter_title`,`chapter_position`,`chapter_url`,`chapter_size`,`chapter_time`,`chapter_month`,`download_status`,`complete_size`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadSjBookChapterVO value) {
        // The id is bound exactly as given; a row that conflicts on a unique key is replaced
        // rather than rejected.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getVersionId());
        // Each String field is null-checked and stored as SQL NULL when absent; the readers below
        // turn NULL back into null.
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
        // The status property is stored in the download_status column; the readers map that column
        // back to status by name.
        stmt.bindLong(17, value.getStatus());
        stmt.bindLong(18, value.getCompleteSize());
      }
    };
    this.__preparedStmtOfDeleteSjBookChapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM db_sj_book_chapter WHERE chapter_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteChapterByVersionId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM db_sj_book_chapter WHERE version_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSjBook = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM db_sj_book_chapter WHERE book_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownloadChapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the chapter's download_status to 1, one of the three values the unfinished count
        // treats as pending.
        final String _query = "UPDATE db_sj_book_chapter SET download_status = 1 WHERE chapter_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertVO(final DownloadSjBookChapterVO vo, final Continuation<? super Unit> continuation) {
    // One record, written in its own transaction so a failing insert leaves the table unchanged.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDownloadSjBookChapterVO.insert(vo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The whole list shares one transaction: if any row fails, none are kept; an empty list commits
  // without writing anything.
  @Override
  public Object batchInsertVO(final List<DownloadSjBookChapterVO> data, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDownloadSjBookChapterVO.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteSjBookChapter(final int chapterId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSjBookChapter.acquire();
        int _argIndex = 1;
        // The chapter id fills the only placeholder; if no row has it, the delete removes nothing.
        _stmt.bindLong(_argIndex, chapterId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction so the pooled statement is returned even when the delete
          // throws.
          __preparedStmtOfDeleteSjBookChapter.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object batchDeleteSjChapter(final List<Integer> chapterIds, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The SQL text depends on the list size, so it is built and compiled on each call instead
        // of pooled; for chapterIds [7, 9, 12] it reads "... chapter_id in (?,?,?)" bound to 7, 9
        // and 12.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM db_sj_book_chapter WHERE chapter_id in (");
        StringUtil.appendPlaceholders(_stringBuilder, chapterIds.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : chapterIds) {
          // A null element is bound as NULL, and since chapter_id = NULL is never true in SQL,
          // such an element matches no row.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex ++;
        }
        // All binding happens before the transaction begins; only the delete itself runs inside
        // it.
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

  // Removes every record of one version, across all its books.
  @Override
  public Object deleteChapterByVersionId(final int versionId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChapterByVersionId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, versionId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteChapterByVersionId.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object batchDeleteSjBookChapterByBookIds(final List<Integer> bookIds, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Built per call like the chapter delete; bookIds [3, 4] become "book_id in (?,?)" bound
        // to 3 and 4, removing every record of both books.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM db_sj_book_chapter WHERE book_id in (");
        StringUtil.appendPlaceholders(_stringBuilder, bookIds.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : bookIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex ++;
        }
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

  // Removes every record of one book in a single statement.
  @Override
  public Object deleteSjBook(final int bookId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSjBook.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, bookId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSjBook.release(_stmt);
        }
      }
    }, continuation);
  }

  // Observes the stored records of the given books.
  @Override
  public LiveData<List<DownloadSjBookChapterVO>> getDownloadSjBookChapterList(final List<Integer> bookIds) {
    // The placeholders are built and bound here, at call time, so changing bookIds after the call
    // does not change what the LiveData queries.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM db_sj_book_chapter WHERE book_id in (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize;
    // One argument slot per placeholder; the two counts must stay equal or binding fails.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : bookIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Reruns the query on any change to db_sj_book_chapter, including changes to books not in the
    // list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"db_sj_book_chapter"}, false, new Callable<List<DownloadSjBookChapterVO>>() {
      @Override
      public List<DownloadSjBookChapterVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run; a missing column throws instead of
          // reading the wrong field.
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
          // The status field is filled from the download_status column.
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
          final int _cursorIndexOfCompleteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "complete_size");
          final List<DownloadSjBookChapterVO> _result = new ArrayList<DownloadSjBookChapterVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadSjBookChapterVO _item;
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
            // Arguments follow the declaration order of DownloadSjBookChapterVO; swapping two ints
            // of the same type would compile but mix fields.
            _item = new DownloadSjBookChapterVO(_tmpId,_tmpVersionId,_tmpVersionTitle,_tmpBookId,_tmpBookTitle,_tmpBookImage,_tmpCategoryType,_tmpBookPosition,_tmpBookType,_tmpChapterId,_tmpChapterTitle,_tmpChapterPosition,_tmpChapterUrl,_tmpChapterSize,_tmpChapterTime,_tmpChapterMonth,_tmpStatus,_tmpCompleteSize);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement lives as long as the LiveData callable, since each change reruns it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The stored chapters of the given books, in book and chapter order.
  @Override
  public Object getSjBookChapterByBookIds(final List<Integer> bookIds, final Continuation<? super List<AudioChapterVO>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM db_sj_book_chapter WHERE book_id in (");
    final int _inputSize = bookIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Ordered by book_id, not by the order of the list: for bookIds [5, 3], book 3's chapters come
    // first, each book's chapters by chapter_position.
    _stringBuilder.append(") ORDER BY book_id, chapter_position ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : bookIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Lets cancellation of the calling coroutine stop the query.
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
          // Each row becomes an AudioChapterVO built from the same eighteen values in the same
          // order as a DownloadSjBookChapterVO.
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
          // Released after the single run, since a suspend read never reuses its statement.
          _statement.release();
        }
      }
    }, continuation);
  }

  // One entry per downloaded book of the version, in book order.
  @Override
  public LiveData<List<DownloadListVO>> getDownloadListSjBookChapterList(final int versionId) {
    // book_title, chapter_id, category_type and book_type are not aggregated, so SQLite takes them
    // from one row of each book's group: a book with chapters 31 and 32 yields one entry whose
    // chapter_id is one of the two.
    final String _sql = "SELECT book_id, book_title AS title, chapter_id, category_type, book_type FROM db_sj_book_chapter WHERE version_id = ? GROUP BY book_id ORDER BY book_position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The version id is bound once; the LiveData keeps this binding for every rerun.
    _statement.bindLong(_argIndex, versionId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"db_sj_book_chapter"}, false, new Callable<List<DownloadListVO>>() {
      @Override
      public List<DownloadListVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type");
          final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "book_type");
          final List<DownloadListVO> _result = new ArrayList<DownloadListVO>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadListVO _item;
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmpChapterId;
            _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
            final int _tmpCategoryType;
            _tmpCategoryType = _cursor.getInt(_cursorIndexOfCategoryType);
            final int _tmpBookType;
            _tmpBookType = _cursor.getInt(_cursorIndexOfBookType);
            // Column positions come from names, so the SELECT order need not match the constructor
            // order.
            _item = new DownloadListVO(_tmpBookId,_tmpTitle,_tmpChapterId,_tmpCategoryType,_tmpBookType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getDownloadSjChapter(final Continuation<? super List<AudioChapterVO>> continuation) {
    // Spans all versions and books: chapters are grouped by book_position and ordered within each
    // book by chapter_position.
    final String _sql = "SELECT * FROM db_sj_book_chapter ORDER BY book_position, chapter_position ASC";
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
          _statement.release();
        }
      }
    }, continuation);
  }

  // One entry per downloaded version, titled with the version title; count is its chapter rows.
  @Override
  public Object getDownloadSjBookList(final Continuation<? super List<DownloadBookVO>> continuation) {
    // book_id, book_image, category_type and book_type are bare columns, so SQLite takes them from
    // one row of each version's group; a version with chapters in books 3 and 4 reports only one
    // of those book ids.
    final String _sql = "SELECT count(chapter_id) as count, book_id, version_title as title, book_image, category_type, version_id, book_type FROM db_sj_book_chapter GROUP BY version_id ORDER BY version_id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DownloadBookVO>>() {
      @Override
      public List<DownloadBookVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfBookImage = CursorUtil.getColumnIndexOrThrow(_cursor, "book_image");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type");
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "version_id");
          final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "book_type");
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
            // The constructor puts versionId first and count last; reading by column name keeps
            // this independent of the SELECT order.
            _item = new DownloadBookVO(_tmpVersionId,_tmpBookId,_tmpTitle,_tmpBookImage,_tmpCategoryType,_tmpBookType,_tmpCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getDownloadChapterByVersionId(final int versionId, final Continuation<? super List<AudioChapterVO>> continuation) {
    // Ordered by chapter_position alone, so chapters of different books in one version interleave:
    // book 3 position 1 and book 4 position 1 come before book 3 position 2, in no fixed order
    // between equal positions.
    final String _sql = "SELECT * FROM db_sj_book_chapter WHERE version_id = ? ORDER BY chapter_position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, versionId);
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
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getPlayDownloadSjBookChapterList(final int bookId, final Continuation<? super List<AudioChapterVO>> continuation) {
    // Only one book's records, in chapter_position order; an unknown bookId gives an empty list.
    final String _sql = "SELECT * FROM db_sj_book_chapter WHERE book_id = ? ORDER BY chapter_position ASC";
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
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<AudioChapterVO>> getPlayDownloadSjBookChapterListLiveData(final int bookId) {
    // Sorted by download_status first, then by position: a chapter at position 2 with status 1
    // comes before a chapter at position 1 with status 4.
    final String _sql = "SELECT * FROM db_sj_book_chapter WHERE book_id = ? ORDER BY download_status, chapter_position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"db_sj_book_chapter"}, false, new Callable<List<AudioChapterVO>>() {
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
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void updateDownloadChapter(final int chapterId) {
    // Blocking variant: it runs on the calling thread and asserts it is not inside a suspending
    // transaction before touching the database.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadChapter.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, chapterId);
    __db.beginTransaction();
    try {
      // Touches only rows with this chapter_id; if there are none the update changes nothing and
      // no error is raised.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDownloadChapter.release(_stmt);
    }
  }

  // Counts the records still waiting, downloading or paused.
  @Override
  public LiveData<Integer> getDownloadSjBookChapterCount() {
    // Rows with any other download_status value, 4 included, are left out; count(*) always returns
    // one non-null row, so observers get 0 for an empty table rather than null.
    final String _sql = "SELECT count(*) FROM db_sj_book_chapter WHERE download_status = 1 OR download_status = 2 OR download_status = 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"db_sj_book_chapter"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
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

      @Override
      protected void finalize() {
        // The statement lives as long as the LiveData callable so each change can rerun it.
        _statement.release();
      }
    });
  }

  // Every column maps to an int or a String, so no type converters are required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
