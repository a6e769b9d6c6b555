/*
 * Stores category tabs in sj_category_tab. It offers a bulk insert, a delete that empties the
 * table, and a LiveData of every tab. Writes run inside a transaction on the shared RoomDatabase.
 * Room's invalidation tracker re-queries the LiveData whenever the table changes, and each row is
 * mapped to a CategoryTabVO by column name.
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

import com.zentaro.shengjing.db.bean.CategoryTabVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryTabDao_Impl implements CategoryTabDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CategoryTabVO> __insertionAdapterOfCategoryTabVO;

  // Reusable delete with no parameters, acquired and released around each deleteAll call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CategoryTabDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategoryTabVO = new EntityInsertionAdapter<CategoryTabVO>(__db) {
      @Override
      public String createQuery() {
        // tab_id goes through nullif, so a tab whose tab id is 0 is written with NULL in that
        // column. Rows that clash on a key are replaced, not rejected.
        return "INSERT OR REPLACE INTO `sj_category_tab` (`tab_id`,`category_type`,`category_id`,`category_title`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryTabVO value) {
        // Bind order must match the column list: getTabId to tab_id, getType to category_type,
        // getId to category_id, and getTitle to category_title.
        stmt.bindLong(1, value.getTabId());
        stmt.bindLong(2, value.getType());
        stmt.bindLong(3, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sj_category_tab";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<CategoryTabVO> list) {
    __db.assertNotSuspendingTransaction();
    // All tabs in the list commit or roll back together; an empty list writes nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCategoryTabVO.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Clears every row. Because sj_category_tab is observed, an active getCategoryList LiveData
    // re-queries and delivers an empty list.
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
  public LiveData<List<CategoryTabVO>> getCategoryList() {
    final String _sql = "SELECT * FROM sj_category_tab";
    // Takes zero bind arguments. SELECT * depends on the table's column names matching the four
    // names read below, otherwise getColumnIndexOrThrow fails.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"sj_category_tab"}, false, new Callable<List<CategoryTabVO>>() {
      @Override
      public List<CategoryTabVO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTabId = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          // The query has no ORDER BY, so rows arrive in whatever order SQLite returns them.
          final List<CategoryTabVO> _result = new ArrayList<CategoryTabVO>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CategoryTabVO _item;
            final int _tmpTabId;
            _tmpTabId = _cursor.getInt(_cursorIndexOfTabId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item = new CategoryTabVO(_tmpTabId,_tmpType,_tmpId,_tmpTitle);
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

  // Empty, because the tab fields are ints and a String and need no converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
