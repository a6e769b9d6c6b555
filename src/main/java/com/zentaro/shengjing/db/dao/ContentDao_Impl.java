/*
 * Persists ContentVO rows in sj_content and offers two ways to read them. The first is a LiveData
 * query across several versions for one book and chapter position. The second is a one-shot
 * suspending query for a single version, book and chapter position. Inserts and deletes are
 * blocking calls, each in its own transaction on the shared RoomDatabase. The multi-version query
 * builds its SQL at call time with one placeholder per version id. The suspending query hands a
 * fixed statement to Room's coroutine executor together with a cancellation signal. Both reads map
 * cursor columns by name into ContentVO.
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

import com.zentaro.shengjing.db.bean.ContentVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ContentDao_Impl implements ContentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ContentVO> __insertionAdapterOfContentVO;

  private final SharedSQLiteStatement __preparedStmtOfDeleteContent;

  public ContentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContentVO = new EntityInsertionAdapter<ContentVO>(__db) {
      @Override
      public String createQuery() {
        // Unlike the other tables, content_id is bound as is with no nullif, so a ContentVO whose
        // content id is 0 is stored with 0. INSERT OR REPLACE then overwrites any row already
        // holding that key or another clashing unique value.
        return "INSERT OR REPLACE INTO `sj_content` (`content_id`,`version_id`,`version_title`,`version_code`,`book_id`,`content_desc`,`content_position`,`chapter_id`,`chapter_position`,`create_date`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentVO value) {
        // Parameters 1 to 10 follow the column list above; version_title is stored on each content
        // row, separately from sj_version.
        stmt.bindLong(1, value.getContentId());
        stmt.bindLong(2, value.getVersionId());
        if (value.getVersionTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVersionTitle());
        }
        stmt.bindLong(4, value.getVersionCode());
        stmt.bindLong(5, value.getBookId());
        if (value.getContentDesc() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContentDesc());
        }
        stmt.bindLong(7, value.getContentPosition());
        stmt.bindLong(8, value.getChapterId());
        stmt.bindLong(9, value.getChapterPosition());
        if (value.getCreateDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreateDate());
        }
      }
    };
    this.__preparedStmtOfDeleteContent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A row is removed only when its version, book and chapter position all match.
        final String _query = "DELETE FROM sj_content WHERE version_id = ? AND book_id = ? AND chapter_position = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<ContentVO> list) {
    // Blocking write that is rejected inside a suspending transaction; every row in the list
    // commits or rolls back together.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContentVO.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteContent(final int versionId, final int bookId, final int chapterPosition) {
    __db.assertNotSuspendingTransaction();
    // All three arguments are bound before the transaction opens, and the statement goes back to
    // its shared holder in finally, after the transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteContent.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, versionId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, bookId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, chapterPosition);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteContent.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ContentVO>> findContentByBookIdAndPosition(final String bookId,
      final String position, final List<String> versionIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The join on both version id and version_code drops content rows whose version_code differs
    // from sj_version's. version_code is read from v, which equals c.version_code because of the
    // join.
    _stringBuilder.append("SELECT c.content_id, c.version_id, c.version_title, v.version_code, c.book_id, c.content_desc, c.content_position, c.chapter_id, c.chapter_position, c.create_date FROM sj_content c INNER JOIN sj_version v ON c.version_id = v.id AND c.version_code = v.version_code WHERE c.book_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND c.chapter_position = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND c.version_id IN (");
    // A null versionIds list throws NullPointerException here, before any SQL is built.
    final int _inputSize = versionIds.size();
    // Appends one comma-separated placeholder per version id. With three ids the clause becomes IN
    // (?,?,?) and _argCount is 2 + 3 = 5. An empty list gives IN (), which SQLite treats as
    // matching no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Rows are sorted by content_position first, then rows with equal content_position are ordered
    // by the version's position.
    _stringBuilder.append(") ORDER BY c.content_position, v.position ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // bookId and position arrive as strings and are bound as text. A null binds NULL, and since a
    // comparison with NULL is never true in SQL, the query then returns no rows.
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    _argIndex = 2;
    if (position == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, position);
    }
    // Version ids fill indexes 3 onward in list order; a null entry binds NULL and matches
    // nothing.
    _argIndex = 3;
    for (String _item : versionIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Observes both sj_content and sj_version, so a change to either re-runs the query and pushes
    // a new list to observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sj_content","sj_version"}, false, new Callable<List<ContentVO>>() {
      @Override
      public List<ContentVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "version_id");
          final int _cursorIndexOfVersionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "version_title");
          final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfContentDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "content_desc");
          final int _cursorIndexOfContentPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "content_position");
          final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
          final int _cursorIndexOfChapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_position");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
          final List<ContentVO> _result = new ArrayList<ContentVO>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContentVO _item_1;
            final int _tmpContentId;
            _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
            final int _tmpVersionId;
            _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
            final String _tmpVersionTitle;
            if (_cursor.isNull(_cursorIndexOfVersionTitle)) {
              _tmpVersionTitle = null;
            } else {
              _tmpVersionTitle = _cursor.getString(_cursorIndexOfVersionTitle);
            }
            final int _tmpVersionCode;
            _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            final String _tmpContentDesc;
            if (_cursor.isNull(_cursorIndexOfContentDesc)) {
              _tmpContentDesc = null;
            } else {
              _tmpContentDesc = _cursor.getString(_cursorIndexOfContentDesc);
            }
            final int _tmpContentPosition;
            _tmpContentPosition = _cursor.getInt(_cursorIndexOfContentPosition);
            final int _tmpChapterId;
            _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
            final int _tmpChapterPosition;
            _tmpChapterPosition = _cursor.getInt(_cursorIndexOfChapterPosition);
            final String _tmpCreateDate;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmpCreateDate = null;
            } else {
              _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
            }
            _item_1 = new ContentVO(_tmpContentId,_tmpVersionId,_tmpVersionTitle,_tmpVersionCode,_tmpBookId,_tmpContentDesc,_tmpContentPosition,_tmpChapterId,_tmpChapterPosition,_tmpCreateDate);
            _result.add(_item_1);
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
  public Object getContentList(final int versionId, final int bookId, final int chapterPosition,
      final Continuation<? super List<ContentVO>> continuation) {
    // SELECT * reads version_title and version_code straight from sj_content with no join, so rows
    // are returned whatever sj_version holds. The query gives no ORDER BY.
    final String _sql = "SELECT * FROM sj_content WHERE version_id = ? AND book_id = ? AND chapter_position = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, versionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, chapterPosition);
    // Lets cancellation of the calling coroutine abort the running query; it is passed both to
    // execute and to DBUtil.query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Returns Room's suspension result through the continuation; false means no transaction wraps
    // the read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ContentVO>>() {
      @Override
      public List<ContentVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "version_id");
          final int _cursorIndexOfVersionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "version_title");
          final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfContentDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "content_desc");
          final int _cursorIndexOfContentPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "content_position");
          final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
          final int _cursorIndexOfChapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_position");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
          // No match yields an empty list, not null.
          final List<ContentVO> _result = new ArrayList<ContentVO>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContentVO _item;
            final int _tmpContentId;
            _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
            final int _tmpVersionId;
            _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
            final String _tmpVersionTitle;
            if (_cursor.isNull(_cursorIndexOfVersionTitle)) {
              _tmpVersionTitle = null;
            } else {
              _tmpVersionTitle = _cursor.getString(_cursorIndexOfVersionTitle);
            }
            final int _tmpVersionCode;
            _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            final String _tmpContentDesc;
            if (_cursor.isNull(_cursorIndexOfContentDesc)) {
              _tmpContentDesc = null;
            } else {
              _tmpContentDesc = _cursor.getString(_cursorIndexOfContentDesc);
            }
            final int _tmpContentPosition;
            _tmpContentPosition = _cursor.getInt(_cursorIndexOfContentPosition);
            final int _tmpChapterId;
            _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
            final int _tmpChapterPosition;
            _tmpChapterPosition = _cursor.getInt(_cursorIndexOfChapterPosition);
            final String _tmpCreateDate;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmpCreateDate = null;
            } else {
              _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
            }
            _item = new ContentVO(_tmpContentId,_tmpVersionId,_tmpVersionTitle,_tmpVersionCode,_tmpBookId,_tmpContentDesc,_tmpContentPosition,_tmpChapterId,_tmpChapterPosition,_tmpCreateDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // This query runs only once, so its statement is released right after the cursor closes,
          // unlike the LiveData query, which keeps its statement.
          _statement.release();
        }
      }
    }, continuation);
  }

  // No converters are needed, because every ContentVO field, create_date included, is an int or a
  // String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
