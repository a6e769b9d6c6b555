/*
 * Implements BookDao on top of Room. It writes book rows into sj_book, deletes all rows of one
 * version, and exposes an observable list of books for a version, sorted by position. The
 * constructor builds one insertion adapter and one reusable delete statement, both tied to the
 * shared RoomDatabase. Every write runs its statement inside a database transaction. Reads return
 * LiveData that Room's invalidation tracker re-queries whenever sj_book or sj_version changes,
 * mapping each cursor row into a BookVO.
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

import com.zentaro.shengjing.db.bean.BookVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookDao_Impl implements BookDao {
  // Database every statement runs against; its transactions and invalidation tracker are used by
  // all methods below.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE statement for each BookVO passed to insertAll.
  private final EntityInsertionAdapter<BookVO> __insertionAdapterOfBookVO;

  // Reusable compiled delete; each use must acquire it and then release it so the shared instance
  // can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBook;

  public BookDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookVO = new EntityInsertionAdapter<BookVO>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row that clashes with an existing key or unique value
        // overwrite that row instead of failing. nullif(?, 0) binds an id of 0 as NULL, so 0 is
        // never written as the id value; any other id, such as 7, is kept as is.
        return "INSERT OR REPLACE INTO `sj_book` (`id`,`book_id`,`position`,`book_title`,`book_desc`,`book_type`,`count`,`version_id`,`version_code`,`version_title`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookVO value) {
        // Parameter indexes 1 to 10 follow the column order in the query above; changing one
        // without the other writes values into the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getBookId());
        stmt.bindLong(3, value.getPosition());
        // String fields may be null, so they go through bindNull, because the framework's
        // bindString rejects null.
        if (value.getBookTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBookTitle());
        }
        if (value.getBookDesc() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBookDesc());
        }
        stmt.bindLong(6, value.getBookType());
        stmt.bindLong(7, value.getCount());
        stmt.bindLong(8, value.getVersionId());
        stmt.bindLong(9, value.getVersionCode());
        if (value.getVersionTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVersionTitle());
        }
      }
    };
    this.__preparedStmtOfDeleteBook = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sj_book WHERE version_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<BookVO> list) {
    // Fails fast if called while a suspending Room transaction is open, since this method opens
    // its own blocking transaction.
    __db.assertNotSuspendingTransaction();
    // The whole list goes into one transaction. If any row throws, endTransaction runs without the
    // success flag and every row from this call is rolled back. An empty list commits an empty
    // transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookVO.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBook(final int versionId) {
    __db.assertNotSuspendingTransaction();
    // Acquire and release must pair; release sits in finally so the statement is returned even
    // when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBook.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, versionId);
    // Removes every sj_book row of this version; a version with no rows simply deletes nothing.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBook.release(_stmt);
    }
  }

  @Override
  public LiveData<List<BookVO>> getBookList(final int versionId) {
    // Joins each book to its version on both id and version_code, so books whose version_code does
    // not match the sj_version row are left out. version_title comes from sj_version, not sj_book.
    // GROUP BY book_id keeps one row per book, with SQLite taking the other columns from one row
    // of that group, and the rows are then sorted by position.
    final String _sql = "SELECT b.id, b.book_id, b.position, b.book_title, b.book_desc, b.book_type, b.count, b.version_id, b.version_code, v.version_title FROM sj_book b INNER JOIN sj_version v ON b.version_id = v.id AND b.version_code = v.version_code WHERE b.version_id = ? GROUP BY b.book_id ORDER BY b.position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, versionId);
    // Room re-runs the callable whenever sj_book or sj_version changes while the LiveData is
    // observed; false means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sj_book","sj_version"}, false, new Callable<List<BookVO>>() {
      @Override
      public List<BookVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, and a missing column throws instead of silently reading
          // the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfBookTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "book_title");
          final int _cursorIndexOfBookDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "book_desc");
          final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "book_type");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "version_id");
          final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "version_code");
          final int _cursorIndexOfVersionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "version_title");
          // Pre-sized to the row count; no matches give an empty list, not null.
          final List<BookVO> _result = new ArrayList<BookVO>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BookVO _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final String _tmpBookTitle;
            if (_cursor.isNull(_cursorIndexOfBookTitle)) {
              _tmpBookTitle = null;
            } else {
              _tmpBookTitle = _cursor.getString(_cursorIndexOfBookTitle);
            }
            final String _tmpBookDesc;
            if (_cursor.isNull(_cursorIndexOfBookDesc)) {
              _tmpBookDesc = null;
            } else {
              _tmpBookDesc = _cursor.getString(_cursorIndexOfBookDesc);
            }
            final int _tmpBookType;
            _tmpBookType = _cursor.getInt(_cursorIndexOfBookType);
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final int _tmpVersionId;
            _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
            final int _tmpVersionCode;
            _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
            final String _tmpVersionTitle;
            if (_cursor.isNull(_cursorIndexOfVersionTitle)) {
              _tmpVersionTitle = null;
            } else {
              _tmpVersionTitle = _cursor.getString(_cursorIndexOfVersionTitle);
            }
            _item = new BookVO(_tmpId,_tmpBookId,_tmpPosition,_tmpBookTitle,_tmpBookDesc,_tmpBookType,_tmpCount,_tmpVersionId,_tmpVersionCode,_tmpVersionTitle);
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

  // No type converters are needed, because every mapped field is an int or a String bound
  // directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
