/*
 * Stores, deletes and reads rows of the SQLite table tem, where each row maps to a TemData with
 * fourteen columns, through the RoomDatabase handle kept for the object's lifetime. Writes use
 * three kinds of helper built once in the constructor: one insert adapter, one entity-delete
 * adapter and five reusable delete statements. Each write method wraps its single statement in its
 * own transaction and returns a row id or an affected-row count. Reads come back either as
 * Flowables that re-run their query whenever tem changes, or as a raw Cursor that the caller must
 * close. The insert column list, the bind positions and the readers' TemData constructor arguments
 * all follow the same column order from IDNo to stt.
 */
package com.ellalor.ecore.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ellalor.ecore.modules.etem.mvp.model.body.TemData;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class InvOutTemDao_Impl implements InvOutTemDao {
  private final RoomDatabase __db;

  /**
   * Shared by insertTem and insertAllTem. Its INSERT OR REPLACE makes a row that conflicts with an
   * existing key or unique constraint replace the old row instead of failing.
   */
  private final EntityInsertionAdapter<TemData> __insertionAdapterOfTemData;

  /**
   * Used by deleteTem. It matches rows on IDNo, exportId and ProductCodeUser together and ignores
   * every other field of the TemData it is given.
   */
  private final EntityDeletionOrUpdateAdapter<TemData> __deletionAdapterOfTemData;

  /**
   * Each SharedSQLiteStatement compiles its SQL once and hands it out through acquire. The
   * matching delete method releases it in a finally block so that later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTemById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTemByExportId;

  /**
   * Unlike the entity delete, this one matches only exportId and ProductCodeUser, so it removes
   * rows for every IDNo under that pair.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTemByProductCodeUser;

  /**
   * Matches exportId together with BoxNo.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTemByBlock;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTem;

  public InvOutTemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTemData = new EntityInsertionAdapter<TemData>(__db) {
      @Override
      public String createQuery() {
        // There are fourteen placeholders in this exact column order, and bind below fills them by
        // position 1 to 14, so adding a column means changing both places.
        return "INSERT OR REPLACE INTO `tem` (`IDNo`,`exportId`,`OrgID`,`ProductCode`,`BoxNo`,`ProductName`,`ProductCodeUser`,`ValConvert`,`checkIsExist`,`DateScan`,`IdScan`,`QtyTem`,`IDType`,`stt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // bindString takes no null, so each nullable String getter is bound as SQL NULL when it is
      // null. The int fields ValConvert, IdScan, QtyTem and stt go straight through bindLong.
      @Override
      public void bind(SupportSQLiteStatement stmt, TemData value) {
        if (value.getIDNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIDNo());
        }
        if (value.getExportId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getExportId());
        }
        if (value.getOrgID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOrgID());
        }
        if (value.getProductCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProductCode());
        }
        if (value.getBoxNo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBoxNo());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProductName());
        }
        if (value.getProductCodeUser() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProductCodeUser());
        }
        stmt.bindLong(8, value.getValConvert());
        final int _tmp;
        // SQLite has no boolean type, so checkIsExist is stored as 1 for true and 0 for false, and
        // the readers turn any nonzero value back into true.
        _tmp = value.getCheckIsExist() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        if (value.getDateScan() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDateScan());
        }
        stmt.bindLong(11, value.getIdScan());
        stmt.bindLong(12, value.getQtyTem());
        if (value.getIDType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getIDType());
        }
        stmt.bindLong(14, value.getStt());
      }
    };
    this.__deletionAdapterOfTemData = new EntityDeletionOrUpdateAdapter<TemData>(__db) {
      @Override
      public String createQuery() {
        // Each column is compared with "= ?". A null field binds NULL, and NULL = NULL is not true
        // in SQL, so a TemData with a null IDNo, exportId or ProductCodeUser deletes nothing and
        // the method returns 0.
        return "DELETE FROM `tem` WHERE `IDNo` = ? AND `exportId` = ? AND `ProductCodeUser` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TemData value) {
        if (value.getIDNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIDNo());
        }
        if (value.getExportId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getExportId());
        }
        if (value.getProductCodeUser() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductCodeUser());
        }
      }
    };
    this.__preparedStmtOfDeleteTemById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tem where IDNo = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTemByExportId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tem where exportId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTemByProductCodeUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tem where exportId = ? and ProductCodeUser = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTemByBlock = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tem where exportId = ? and BoxNo = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this empties the whole table in one statement.
        final String _query = "delete from tem";
        return _query;
      }
    };
  }

  @Override
  public long insertTem(final TemData temData) {
    __db.assertNotSuspendingTransaction();
    // The insert runs inside a transaction. If insertAndReturnId throws, setTransactionSuccessful
    // is skipped and endTransaction in the finally block rolls the work back.
    __db.beginTransaction();
    try {
      // The result is the SQLite rowid of the inserted row. When REPLACE removes a conflicting
      // row, it is the rowid of the new row.
      long _result = __insertionAdapterOfTemData.insertAndReturnId(temData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAllTem(final List<TemData> temData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in under one transaction, so a failure partway through also undoes the rows
      // inserted before it. The returned ids follow the list order: a list of three TemData gives
      // three rowids in that order.
      List<Long> _result = __insertionAdapterOfTemData.insertAndReturnIdsList(temData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteTem(final TemData tem) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns how many rows the delete removed, which is 0 when no row matches the three
      // key columns.
      _total += __deletionAdapterOfTemData.handle(tem);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteTemById(final String id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction opens. It is released in the
    // finally block after endTransaction, so it is returned even when executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTemById.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and "IDNo = NULL" matches no row, so the call deletes nothing and
    // returns 0.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, and that number becomes the
      // method's result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTemById.release(_stmt);
    }
  }

  @Override
  public int deleteTemByExportId(final String id) {
    __db.assertNotSuspendingTransaction();
    // This follows the same acquire, bind, transaction and release order as deleteTemById, and a
    // null exportId likewise removes nothing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTemByExportId.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTemByExportId.release(_stmt);
    }
  }

  @Override
  public int deleteTemByProductCodeUser(final String exportID, final String productCodeUser) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTemByProductCodeUser.acquire();
    int _argIndex = 1;
    // Arguments are bound by position, 1 then 2, to match the two placeholders in the SQL. If
    // either argument is null the WHERE clause is never true, so the result is 0.
    if (exportID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, exportID);
    }
    _argIndex = 2;
    if (productCodeUser == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productCodeUser);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTemByProductCodeUser.release(_stmt);
    }
  }

  @Override
  public int deleteTemByBlock(final String exportID, final String boxNo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTemByBlock.acquire();
    int _argIndex = 1;
    // With exportID "E1" and boxNo "B2", only rows having both of those values are removed. A null
    // in either argument removes none.
    if (exportID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, exportID);
    }
    _argIndex = 2;
    if (boxNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, boxNo);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTemByBlock.release(_stmt);
    }
  }

  @Override
  public int deleteAllTem() {
    __db.assertNotSuspendingTransaction();
    // There are no arguments to bind. The result is the number of rows the table held, which is 0
    // for an empty table.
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

  @Override
  public Flowable<List<TemData>> getTems() {
    final String _sql = "select * from tem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlowable watches the table tem and runs the Callable once on subscription and again
    // after each committed change to tem, emitting a fresh list each time. The false flag means
    // each query run is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"tem"}, new Callable<List<TemData>>() {
      @Override
      public List<TemData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every run, so the table's physical column
          // order does not matter. A missing column throws here.
          final int _cursorIndexOfIDNo = CursorUtil.getColumnIndexOrThrow(_cursor, "IDNo");
          final int _cursorIndexOfExportId = CursorUtil.getColumnIndexOrThrow(_cursor, "exportId");
          final int _cursorIndexOfOrgID = CursorUtil.getColumnIndexOrThrow(_cursor, "OrgID");
          final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductCode");
          final int _cursorIndexOfBoxNo = CursorUtil.getColumnIndexOrThrow(_cursor, "BoxNo");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductName");
          final int _cursorIndexOfProductCodeUser = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductCodeUser");
          final int _cursorIndexOfValConvert = CursorUtil.getColumnIndexOrThrow(_cursor, "ValConvert");
          final int _cursorIndexOfCheckIsExist = CursorUtil.getColumnIndexOrThrow(_cursor, "checkIsExist");
          final int _cursorIndexOfDateScan = CursorUtil.getColumnIndexOrThrow(_cursor, "DateScan");
          final int _cursorIndexOfIdScan = CursorUtil.getColumnIndexOrThrow(_cursor, "IdScan");
          final int _cursorIndexOfQtyTem = CursorUtil.getColumnIndexOrThrow(_cursor, "QtyTem");
          final int _cursorIndexOfIDType = CursorUtil.getColumnIndexOrThrow(_cursor, "IDType");
          final int _cursorIndexOfStt = CursorUtil.getColumnIndexOrThrow(_cursor, "stt");
          // The list is presized to the cursor's row count, and an empty table gives an empty list
          // rather than null.
          final List<TemData> _result = new ArrayList<TemData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TemData _item;
            final String _tmpIDNo;
            _tmpIDNo = _cursor.getString(_cursorIndexOfIDNo);
            final String _tmpExportId;
            _tmpExportId = _cursor.getString(_cursorIndexOfExportId);
            final String _tmpOrgID;
            _tmpOrgID = _cursor.getString(_cursorIndexOfOrgID);
            final String _tmpProductCode;
            _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
            final String _tmpBoxNo;
            _tmpBoxNo = _cursor.getString(_cursorIndexOfBoxNo);
            final String _tmpProductName;
            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            final String _tmpProductCodeUser;
            _tmpProductCodeUser = _cursor.getString(_cursorIndexOfProductCodeUser);
            final int _tmpValConvert;
            _tmpValConvert = _cursor.getInt(_cursorIndexOfValConvert);
            final boolean _tmpCheckIsExist;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCheckIsExist);
            // A stored 1 becomes true and a stored 0 becomes false.
            _tmpCheckIsExist = _tmp != 0;
            final String _tmpDateScan;
            _tmpDateScan = _cursor.getString(_cursorIndexOfDateScan);
            final int _tmpIdScan;
            _tmpIdScan = _cursor.getInt(_cursorIndexOfIdScan);
            final int _tmpQtyTem;
            _tmpQtyTem = _cursor.getInt(_cursorIndexOfQtyTem);
            final String _tmpIDType;
            _tmpIDType = _cursor.getString(_cursorIndexOfIDType);
            final int _tmpStt;
            _tmpStt = _cursor.getInt(_cursorIndexOfStt);
            // Constructor arguments are positional and must keep the IDNo to stt order that the
            // insert column list uses.
            _item = new TemData(_tmpIDNo,_tmpExportId,_tmpOrgID,_tmpProductCode,_tmpBoxNo,_tmpProductName,_tmpProductCodeUser,_tmpValConvert,_tmpCheckIsExist,_tmpDateScan,_tmpIdScan,_tmpQtyTem,_tmpIDType,_tmpStt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor in finally frees it after every run, even when mapping a row
          // throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The same RoomSQLiteQuery is run again on each re-emission, so it cannot be released
        // after one run. It is released only when this Callable is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<TemData>> getTemsByExportId(final String refNo) {
    final String _sql = "select * from tem where exportId = ?";
    // refNo is bound once, when the Flowable is built, so every later re-query uses that same
    // value. A null refNo binds NULL, and the Flowable then emits empty lists.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (refNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, refNo);
    }
    // The Flowable watches the whole tem table, so a change to rows of any exportId triggers a
    // re-query and a new list, which may equal the previous one.
    return RxRoom.createFlowable(__db, false, new String[]{"tem"}, new Callable<List<TemData>>() {
      @Override
      public List<TemData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIDNo = CursorUtil.getColumnIndexOrThrow(_cursor, "IDNo");
          final int _cursorIndexOfExportId = CursorUtil.getColumnIndexOrThrow(_cursor, "exportId");
          final int _cursorIndexOfOrgID = CursorUtil.getColumnIndexOrThrow(_cursor, "OrgID");
          final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductCode");
          final int _cursorIndexOfBoxNo = CursorUtil.getColumnIndexOrThrow(_cursor, "BoxNo");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductName");
          final int _cursorIndexOfProductCodeUser = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductCodeUser");
          final int _cursorIndexOfValConvert = CursorUtil.getColumnIndexOrThrow(_cursor, "ValConvert");
          final int _cursorIndexOfCheckIsExist = CursorUtil.getColumnIndexOrThrow(_cursor, "checkIsExist");
          final int _cursorIndexOfDateScan = CursorUtil.getColumnIndexOrThrow(_cursor, "DateScan");
          final int _cursorIndexOfIdScan = CursorUtil.getColumnIndexOrThrow(_cursor, "IdScan");
          final int _cursorIndexOfQtyTem = CursorUtil.getColumnIndexOrThrow(_cursor, "QtyTem");
          final int _cursorIndexOfIDType = CursorUtil.getColumnIndexOrThrow(_cursor, "IDType");
          final int _cursorIndexOfStt = CursorUtil.getColumnIndexOrThrow(_cursor, "stt");
          final List<TemData> _result = new ArrayList<TemData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TemData _item;
            final String _tmpIDNo;
            _tmpIDNo = _cursor.getString(_cursorIndexOfIDNo);
            final String _tmpExportId;
            _tmpExportId = _cursor.getString(_cursorIndexOfExportId);
            final String _tmpOrgID;
            _tmpOrgID = _cursor.getString(_cursorIndexOfOrgID);
            final String _tmpProductCode;
            _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
            final String _tmpBoxNo;
            _tmpBoxNo = _cursor.getString(_cursorIndexOfBoxNo);
            final String _tmpProductName;
            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            final String _tmpProductCodeUser;
            _tmpProductCodeUser = _cursor.getString(_cursorIndexOfProductCodeUser);
            final int _tmpValConvert;
            _tmpValConvert = _cursor.getInt(_cursorIndexOfValConvert);
            final boolean _tmpCheckIsExist;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCheckIsExist);
            _tmpCheckIsExist = _tmp != 0;
            final String _tmpDateScan;
            _tmpDateScan = _cursor.getString(_cursorIndexOfDateScan);
            final int _tmpIdScan;
            _tmpIdScan = _cursor.getInt(_cursorIndexOfIdScan);
            final int _tmpQtyTem;
            _tmpQtyTem = _cursor.getInt(_cursorIndexOfQtyTem);
            final String _tmpIDType;
            _tmpIDType = _cursor.getString(_cursorIndexOfIDType);
            final int _tmpStt;
            _tmpStt = _cursor.getInt(_cursorIndexOfStt);
            _item = new TemData(_tmpIDNo,_tmpExportId,_tmpOrgID,_tmpProductCode,_tmpBoxNo,_tmpProductName,_tmpProductCodeUser,_tmpValConvert,_tmpCheckIsExist,_tmpDateScan,_tmpIdScan,_tmpQtyTem,_tmpIDType,_tmpStt);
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
  public Cursor getInvOutTems() {
    // The query runs once, at once, on the calling thread and does not watch the table for
    // changes. The caller owns the returned Cursor and must close it.
    final String _sql = "select * from tem ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    return _cursor;
  }
}
