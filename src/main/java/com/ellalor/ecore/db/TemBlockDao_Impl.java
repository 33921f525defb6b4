/*
 * Stores TemInBlock records in the SQLite table temblock through Room, mapping thirteen fields to
 * columns: strings are bound as text or NULL, and booleans as 1 or 0. Each write (insert one,
 * insert a list, delete by id and editing flag, delete by editing flag, delete all) runs in its
 * own transaction that is marked successful only after the statement returns, so an exception
 * rolls it back. The delete statements are compiled once, then shared: each call acquires one,
 * binds it and releases it. Reads come either as an RxJava Flowable that re-runs whenever temblock
 * changes, or as a raw Cursor.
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

import com.ellalor.ecore.modules.etem.mvp.model.body.TemInBlock;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class TemBlockDao_Impl implements TemBlockDao {
  /**
   * The database shared by every statement and adapter below; all transactions begin and end on
   * it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the single insert statement; bind() fills its thirteen placeholders in the same column
   * order as the SQL text.
   */
  private final EntityInsertionAdapter<TemInBlock> __insertionAdapterOfTemInBlock;

  /**
   * Reusable statement for deleting rows that match both an id and an isEditing value.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTemById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTemIsEditing;

  public TemBlockDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles createQuery() once and calls bind() for every entity it inserts, so the
    // placeholder indexes in bind() must stay aligned with the column list.
    this.__insertionAdapterOfTemInBlock = new EntityInsertionAdapter<TemInBlock>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that an insert which hits a uniqueness conflict deletes the old row and
        // writes the new one in its place, instead of failing.
        return "INSERT OR REPLACE INTO `temblock` (`id`,`isExist`,`isNew`,`isError`,`BoxNo`,`FlagActive`,`LogLUBy`,`LogLUDTimeUTC`,`OrgID`,`InvCode`,`WAUserCode`,`CreateDTime`,`isEditing`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TemInBlock value) {
        // Each nullable string takes the same path: a null getter result becomes SQL NULL, and
        // anything else is bound as text.
        if (value.getIDNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIDNo());
        }
        // Booleans are stored as integers, for example isExist true becomes 1 in slot 2; getAllTem
        // turns any nonzero value back into true.
        final int _tmp;
        _tmp = value.isExist() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isNew() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isError() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        if (value.getBoxNo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBoxNo());
        }
        if (value.getFlagActive() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFlagActive());
        }
        if (value.getLogLUBy() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLogLUBy());
        }
        if (value.getLogLUDTimeUTC() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLogLUDTimeUTC());
        }
        if (value.getOrgID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOrgID());
        }
        if (value.getInvCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getInvCode());
        }
        if (value.getWAUserCode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getWAUserCode());
        }
        if (value.getCreateDTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreateDTime());
        }
        // isEditing fills the last slot, 13, matching the last column in the INSERT list.
        final int _tmp_3;
        _tmp_3 = value.isEditing() ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
      }
    };
    // The isEditing flag is part of the match, so one id can be removed for its editing state
    // without touching the row for the other state.
    this.__preparedStmtOfDeleteTemById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from temblock where id = ? and isEditing = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from temblock";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTemIsEditing = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from temblock where isEditing = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the SQLite row id of the inserted or replacing row. The transaction commits only when
   * insertAndReturnId completes without throwing.
   */
  @Override
  public long insertTem(final TemInBlock tem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTemInBlock.insertAndReturnId(tem);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All entities go in under one transaction, so a failure partway rolls back the whole list; the
   * returned ids follow the order of the input.
   */
  @Override
  public List<Long> insertListTem(final List<TemInBlock> tems) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfTemInBlock.insertAndReturnIdsList(tems);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes rows matching both arguments and returns how many went. For example, ("A1", true)
   * binds "A1" and 1 and removes only the rows with id 'A1' that are flagged as editing.
   */
  @Override
  public int deleteTemById(final String id, final boolean isEditing) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTemById.acquire();
    int _argIndex = 1;
    // A null id binds SQL NULL, and "id = NULL" is never true in SQL, so a null id deletes no
    // rows.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex = 2;
    final int _tmp;
    _tmp = isEditing ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    // Binding happens before the transaction starts; only the execution itself is inside it.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // The transaction ends before the statement is released, and both steps sit in finally so
      // the shared statement is returned even when the delete throws.
      __db.endTransaction();
      __preparedStmtOfDeleteTemById.release(_stmt);
    }
  }

  /**
   * Empties temblock and returns the number of rows removed; it returns 0 when the table is
   * already empty.
   */
  @Override
  public int deleteAllTem() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTem.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllTem.release(_stmt);
    }
  }

  /**
   * Removes every row whose isEditing matches the argument (true matches 1, false matches 0) and
   * returns the count.
   */
  @Override
  public int deleteTemIsEditing(final boolean isEditing) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTemIsEditing.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isEditing ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTemIsEditing.release(_stmt);
    }
  }

  /**
   * Builds no list itself: the Flowable runs call() on subscription and again each time Room
   * reports that temblock was modified.
   */
  @Override
  public Flowable<List<TemInBlock>> getAllTem() {
    final String _sql = "select * from temblock ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells Room which invalidations trigger a new query; false means the query
    // does not run inside a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"temblock"}, new Callable<List<TemInBlock>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<TemInBlock> call() throws Exception {
        // Column indexes are looked up by name once per run, so a missing column throws before any
        // row is read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIDNo = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExist = CursorUtil.getColumnIndexOrThrow(_cursor, "isExist");
          final int _cursorIndexOfNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "isError");
          final int _cursorIndexOfBoxNo = CursorUtil.getColumnIndexOrThrow(_cursor, "BoxNo");
          final int _cursorIndexOfFlagActive = CursorUtil.getColumnIndexOrThrow(_cursor, "FlagActive");
          final int _cursorIndexOfLogLUBy = CursorUtil.getColumnIndexOrThrow(_cursor, "LogLUBy");
          final int _cursorIndexOfLogLUDTimeUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "LogLUDTimeUTC");
          final int _cursorIndexOfOrgID = CursorUtil.getColumnIndexOrThrow(_cursor, "OrgID");
          final int _cursorIndexOfInvCode = CursorUtil.getColumnIndexOrThrow(_cursor, "InvCode");
          final int _cursorIndexOfWAUserCode = CursorUtil.getColumnIndexOrThrow(_cursor, "WAUserCode");
          final int _cursorIndexOfCreateDTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateDTime");
          final int _cursorIndexOfEditing = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditing");
          // The list is sized to the cursor's row count; an empty table gives an empty list, not
          // null.
          final List<TemInBlock> _result = new ArrayList<TemInBlock>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TemInBlock _item;
            _item = new TemInBlock();
            final String _tmpIDNo;
            _tmpIDNo = _cursor.getString(_cursorIndexOfIDNo);
            _item.setIDNo(_tmpIDNo);
            final boolean _tmpExist;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfExist);
            // Integer columns decode to booleans as nonzero means true, the inverse of how bind()
            // wrote them.
            _tmpExist = _tmp != 0;
            _item.setExist(_tmpExist);
            final boolean _tmpNew;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfNew);
            _tmpNew = _tmp_1 != 0;
            _item.setNew(_tmpNew);
            final boolean _tmpError;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfError);
            _tmpError = _tmp_2 != 0;
            _item.setError(_tmpError);
            final String _tmpBoxNo;
            _tmpBoxNo = _cursor.getString(_cursorIndexOfBoxNo);
            _item.setBoxNo(_tmpBoxNo);
            final String _tmpFlagActive;
            _tmpFlagActive = _cursor.getString(_cursorIndexOfFlagActive);
            _item.setFlagActive(_tmpFlagActive);
            final String _tmpLogLUBy;
            _tmpLogLUBy = _cursor.getString(_cursorIndexOfLogLUBy);
            _item.setLogLUBy(_tmpLogLUBy);
            final String _tmpLogLUDTimeUTC;
            _tmpLogLUDTimeUTC = _cursor.getString(_cursorIndexOfLogLUDTimeUTC);
            _item.setLogLUDTimeUTC(_tmpLogLUDTimeUTC);
            final String _tmpOrgID;
            _tmpOrgID = _cursor.getString(_cursorIndexOfOrgID);
            _item.setOrgID(_tmpOrgID);
            final String _tmpInvCode;
            _tmpInvCode = _cursor.getString(_cursorIndexOfInvCode);
            _item.setInvCode(_tmpInvCode);
            final String _tmpWAUserCode;
            _tmpWAUserCode = _cursor.getString(_cursorIndexOfWAUserCode);
            _item.setWAUserCode(_tmpWAUserCode);
            final String _tmpCreateDTime;
            _tmpCreateDTime = _cursor.getString(_cursorIndexOfCreateDTime);
            _item.setCreateDTime(_tmpCreateDTime);
            final boolean _tmpEditing;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfEditing);
            _tmpEditing = _tmp_3 != 0;
            _item.setEditing(_tmpEditing);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping a row throws, so each re-run of the query leaves
          // no cursor open.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Returns an open cursor over every temblock row with no mapping; the caller owns the cursor and
   * must close it.
   */
  @Override
  public Cursor getTemBlocks() {
    final String _sql = "select * from temblock ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.query(_statement);
  }
}
