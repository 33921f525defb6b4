/*
 * Keeps an action log in the SQLite table logtable, where each row holds an id, a logDateTime
 * string and an action string and maps to LogModel. insertLog adds or replaces a row,
 * deleteLogLimit trims the table to the 1000 newest rows by logDateTime, and deleteAllLog empties
 * it, each in its own transaction using compiled deletes that are reused. getAllLog returns a
 * Flowable that re-queries on every change to logtable, and getLogs returns a newest-first Cursor
 * that the caller must close.
 */
package com.ellalor.ecore.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ellalor.ecore.main.mvp.model.LogModel;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class LogDao_Impl implements LogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LogModel> __insertionAdapterOfLogModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLog;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLogLimit;

  public LogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogModel = new EntityInsertionAdapter<LogModel>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row whose key conflicts with an existing one replaces that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `logtable` (`id`,`logDateTime`,`action`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogModel value) {
        // bindString takes no null, so each null field is bound as SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getLogDateTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLogDateTime());
        }
        if (value.getAction() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAction());
        }
      }
    };
    this.__preparedStmtOfDeleteAllLog = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from logtable";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLogLimit = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps the 1000 rows with the greatest logDateTime and deletes the rest. logDateTime is
        // compared as text, so these are the newest entries only if the stored format sorts in
        // time order. With 1005 rows, 5 are removed. If any kept row has a NULL id, NOT IN is
        // never true and nothing is deleted.
        final String _query = "delete from logtable where id not in (select id from logtable order by logDateTime desc limit 1000)";
        return _query;
      }
    };
  }

  @Override
  public long insertLog(final LogModel log) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the new row. If the insert throws, the transaction ends without being
      // marked successful and is rolled back.
      long _result = __insertionAdapterOfLogModel.insertAndReturnId(log);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAllLog() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLog.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllLog.release(_stmt);
    }
  }

  @Override
  public int deleteLogLimit() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLogLimit.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, which is 0 when the table holds 1000 rows or fewer.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLogLimit.release(_stmt);
    }
  }

  @Override
  public Flowable<List<LogModel>> getAllLog() {
    final String _sql = "select * from logtable ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs again after every change to logtable, such as each insertLog, so a subscriber
    // receives a new full list per write. There is no ORDER BY, so the list order is whatever
    // SQLite returns.
    return RxRoom.createFlowable(__db, false, new String[]{"logtable"}, new Callable<List<LogModel>>() {
      @Override
      public List<LogModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLogDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "logDateTime");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final List<LogModel> _result = new ArrayList<LogModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LogModel _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpLogDateTime;
            _tmpLogDateTime = _cursor.getString(_cursorIndexOfLogDateTime);
            final String _tmpAction;
            _tmpAction = _cursor.getString(_cursorIndexOfAction);
            _item = new LogModel(_tmpId,_tmpLogDateTime,_tmpAction);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is reused for each emission, so it is released only when the Callable is
        // garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public Cursor getLogs() {
    // Rows are ordered newest first by the text order of logDateTime. The query runs once on the
    // calling thread, and the caller must close the returned Cursor.
    final String _sql = "select * from logtable order by logDateTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    return _cursor;
  }
}
