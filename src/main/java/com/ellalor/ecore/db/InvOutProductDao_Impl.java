/*
 * Reads and writes rows of the SQLite `product` table as InvVerifiedIDInOut objects for Room,
 * mapping the 14 columns to entity getters on write and back through the 14-argument constructor
 * on read. Insert, update and delete-by-entity go through Room adapters, while delete-by-code,
 * delete-by-export and delete-all reuse shared compiled statements. Each write runs in its own
 * transaction on the shared database, and each returns a row id or an affected-row count. Reads
 * either return a Flowable that re-runs its query whenever the `product` table changes, or a raw
 * Cursor taken once.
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

import com.ellalor.ecore.modules.etem.mvp.model.body.InvVerifiedIDInOut;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements InvOutProductDao. It keeps no state beyond the database handle and the prepared
 * adapters and statements built once in the constructor.
 */
@SuppressWarnings("unchecked")
public final class InvOutProductDao_Impl implements InvOutProductDao {
  /**
   * The one database that every adapter, shared statement and query in this class is bound to, and
   * that supplies the transaction around each write.
   */
  private final RoomDatabase __db;

  /**
   * Its INSERT OR REPLACE means a row that clashes with an existing unique key replaces that row
   * instead of failing the insert.
   */
  private final EntityInsertionAdapter<InvVerifiedIDInOut> __insertionAdapterOfInvVerifiedIDInOut;

  /**
   * Deletes by the pair ProductCodeUser plus exportId taken from the entity, so the other fields
   * of the passed object play no part in the match.
   */
  private final EntityDeletionOrUpdateAdapter<InvVerifiedIDInOut> __deletionAdapterOfInvVerifiedIDInOut;

  /**
   * Matches rows by the same ProductCodeUser plus exportId pair as the deletion adapter.
   */
  private final EntityDeletionOrUpdateAdapter<InvVerifiedIDInOut> __updateAdapterOfInvVerifiedIDInOut;

  /**
   * The three shared statements are compiled once and reused; each caller must acquire one and
   * release it afterwards so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteProductById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProductByExportId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllProduct;

  public InvOutProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInvVerifiedIDInOut = new EntityInsertionAdapter<InvVerifiedIDInOut>(__db) {
      @Override
      public String createQuery() {
        // The 14 placeholders follow the column order here, and bind() must use indices 1 to 14 in
        // the same order. The `RefNoP` column is filled from getRefNo().
        return "INSERT OR REPLACE INTO `product` (`ProductName`,`ProductCodeUser`,`exportId`,`ProductCode`,`ValConvert`,`UnitCode`,`QtyVerified`,`QtyInit`,`QtyExpected`,`OrgID`,`QtyPlan`,`IVerifiedIDInOutNo`,`RefNoP`,`CreateDTimeUTC`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InvVerifiedIDInOut value) {
        // Each nullable String is bound explicitly as SQL NULL when absent, never passed to
        // bindString as null.
        if (value.getProductName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProductName());
        }
        if (value.getProductCodeUser() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductCodeUser());
        }
        if (value.getExportId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExportId());
        }
        if (value.getProductCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProductCode());
        }
        // Numeric fields have no null branch because they are primitives. Float values are widened
        // to double for binding.
        stmt.bindDouble(5, value.getValConvert());
        if (value.getUnitCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUnitCode());
        }
        stmt.bindDouble(7, value.getQtyVerified());
        stmt.bindDouble(8, value.getQtyInit());
        stmt.bindDouble(9, value.getQtyExpected());
        // OrgID is the only integer column and is bound as a long.
        stmt.bindLong(10, value.getOrgID());
        stmt.bindDouble(11, value.getQtyPlan());
        if (value.getIVerifiedIDInOutNo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getIVerifiedIDInOutNo());
        }
        // Index 13 is the `RefNoP` column, whose name differs from the getter.
        if (value.getRefNo() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRefNo());
        }
        if (value.getCreateDTimeUTC() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCreateDTimeUTC());
        }
      }
    };
    this.__deletionAdapterOfInvVerifiedIDInOut = new EntityDeletionOrUpdateAdapter<InvVerifiedIDInOut>(__db) {
      @Override
      public String createQuery() {
        // If either key value is null the SQL `= NULL` comparison matches no row, so nothing is
        // deleted and handle() returns 0.
        return "DELETE FROM `product` WHERE `ProductCodeUser` = ? AND `exportId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InvVerifiedIDInOut value) {
        if (value.getProductCodeUser() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProductCodeUser());
        }
        if (value.getExportId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getExportId());
        }
      }
    };
    this.__updateAdapterOfInvVerifiedIDInOut = new EntityDeletionOrUpdateAdapter<InvVerifiedIDInOut>(__db) {
      @Override
      public String createQuery() {
        // There are 16 placeholders: 14 for SET and 2 for WHERE. OR ABORT makes a constraint clash
        // fail the statement rather than replace a row.
        return "UPDATE OR ABORT `product` SET `ProductName` = ?,`ProductCodeUser` = ?,`exportId` = ?,`ProductCode` = ?,`ValConvert` = ?,`UnitCode` = ?,`QtyVerified` = ?,`QtyInit` = ?,`QtyExpected` = ?,`OrgID` = ?,`QtyPlan` = ?,`IVerifiedIDInOutNo` = ?,`RefNoP` = ?,`CreateDTimeUTC` = ? WHERE `ProductCodeUser` = ? AND `exportId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InvVerifiedIDInOut value) {
        if (value.getProductName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProductName());
        }
        if (value.getProductCodeUser() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductCodeUser());
        }
        if (value.getExportId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExportId());
        }
        if (value.getProductCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProductCode());
        }
        stmt.bindDouble(5, value.getValConvert());
        if (value.getUnitCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUnitCode());
        }
        stmt.bindDouble(7, value.getQtyVerified());
        stmt.bindDouble(8, value.getQtyInit());
        stmt.bindDouble(9, value.getQtyExpected());
        stmt.bindLong(10, value.getOrgID());
        stmt.bindDouble(11, value.getQtyPlan());
        if (value.getIVerifiedIDInOutNo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getIVerifiedIDInOutNo());
        }
        if (value.getRefNo() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRefNo());
        }
        if (value.getCreateDTimeUTC() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCreateDTimeUTC());
        }
        // The WHERE pair is read from the same object that supplies the SET values. The key
        // columns are therefore always rewritten with their own values, and this adapter cannot
        // move a row to a new ProductCodeUser or exportId.
        if (value.getProductCodeUser() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getProductCodeUser());
        }
        if (value.getExportId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getExportId());
        }
      }
    };
    // Matches only on ProductCodeUser, so it removes every row with that code across all exportId
    // values.
    this.__preparedStmtOfDeleteProductById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from product where ProductCodeUser = ?";
        return _query;
      }
    };
    // Removes every row that shares the given exportId, which can be many rows in one call.
    this.__preparedStmtOfDeleteProductByExportId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from product where exportId = ?";
        return _query;
      }
    };
    // Empties the whole table in one statement.
    this.__preparedStmtOfDeleteAllProduct = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from product";
        return _query;
      }
    };
  }

  /**
   * Returns the row id that the adapter reports for the written row. The transaction wraps the
   * single insert so that an exception rolls it back.
   */
  @Override
  public long insertVerifiedIDInOut(final InvVerifiedIDInOut invVerifyOut) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfInvVerifiedIDInOut.insertAndReturnId(invVerifyOut);
      // Marking success before returning is what lets endTransaction commit. If an exception skips
      // this line, the finally block rolls the write back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteProduct(final InvVerifiedIDInOut product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle() returns the number of rows deleted: 0 when no row has that key pair, and more
      // than 1 only if the pair repeats in the table.
      _total += __deletionAdapterOfInvVerifiedIDInOut.handle(product);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateProduct(final InvVerifiedIDInOut invVerifyOut) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Returns the rows changed, so 0 means no stored row had the object's ProductCodeUser and
      // exportId and nothing was written.
      _total += __updateAdapterOfInvVerifiedIDInOut.handle(invVerifyOut);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteProductById(final String id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before binding and must be returned in the finally block
    // below, or later calls could not reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProductById.acquire();
    int _argIndex = 1;
    // A null id binds SQL NULL, and `ProductCodeUser = NULL` never matches, so the call deletes
    // nothing and returns 0.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, for example 3 if three exports
      // held that product code.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction has ended, so it is not handed to
      // another caller while still in use.
      __preparedStmtOfDeleteProductById.release(_stmt);
    }
  }

  @Override
  public int deleteProductByExportId(final String id) {
    __db.assertNotSuspendingTransaction();
    // Same acquire, bind, execute and release sequence as deleteProductById, but the argument is
    // compared with exportId.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProductByExportId.acquire();
    int _argIndex = 1;
    // As before, a null argument binds NULL and matches no row.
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
      __preparedStmtOfDeleteProductByExportId.release(_stmt);
    }
  }

  @Override
  public int deleteAllProduct() {
    __db.assertNotSuspendingTransaction();
    // The statement has no parameters, so nothing is bound before it runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllProduct.acquire();
    __db.beginTransaction();
    try {
      // Returns how many rows were removed, or 0 on an already empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllProduct.release(_stmt);
    }
  }

  @Override
  public Flowable<List<InvVerifiedIDInOut>> getProduct() {
    final String _sql = "select * from product";
    // The query object is taken from Room's pool once per returned Flowable, not once per
    // emission, and is reused each time the callable runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom watches the `product` table and calls the callable again after each change to it,
    // emitting a fresh list each time. The false argument means the query is not wrapped in a
    // transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"product"}, new Callable<List<InvVerifiedIDInOut>>() {
      @Override
      public List<InvVerifiedIDInOut> call() throws Exception {
        // The cursor is used directly, not copied, and it is closed in the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, and a missing column throws. Note
          // that the entity's refNo comes from the `RefNoP` column.
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductName");
          final int _cursorIndexOfProductCodeUser = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductCodeUser");
          final int _cursorIndexOfExportId = CursorUtil.getColumnIndexOrThrow(_cursor, "exportId");
          final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductCode");
          final int _cursorIndexOfValConvert = CursorUtil.getColumnIndexOrThrow(_cursor, "ValConvert");
          final int _cursorIndexOfUnitCode = CursorUtil.getColumnIndexOrThrow(_cursor, "UnitCode");
          final int _cursorIndexOfQtyVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "QtyVerified");
          final int _cursorIndexOfQtyInit = CursorUtil.getColumnIndexOrThrow(_cursor, "QtyInit");
          final int _cursorIndexOfQtyExpected = CursorUtil.getColumnIndexOrThrow(_cursor, "QtyExpected");
          final int _cursorIndexOfOrgID = CursorUtil.getColumnIndexOrThrow(_cursor, "OrgID");
          final int _cursorIndexOfQtyPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "QtyPlan");
          final int _cursorIndexOfIVerifiedIDInOutNo = CursorUtil.getColumnIndexOrThrow(_cursor, "IVerifiedIDInOutNo");
          final int _cursorIndexOfRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "RefNoP");
          final int _cursorIndexOfCreateDTimeUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateDTimeUTC");
          // The list is sized to the row count; an empty table yields an empty list, never null.
          final List<InvVerifiedIDInOut> _result = new ArrayList<InvVerifiedIDInOut>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InvVerifiedIDInOut _item;
            final String _tmpProductName;
            if (_cursor.isNull(_cursorIndexOfProductName)) {
              _tmpProductName = null;
            } else {
              _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            }
            final String _tmpProductCodeUser;
            if (_cursor.isNull(_cursorIndexOfProductCodeUser)) {
              _tmpProductCodeUser = null;
            } else {
              _tmpProductCodeUser = _cursor.getString(_cursorIndexOfProductCodeUser);
            }
            final String _tmpExportId;
            if (_cursor.isNull(_cursorIndexOfExportId)) {
              _tmpExportId = null;
            } else {
              _tmpExportId = _cursor.getString(_cursorIndexOfExportId);
            }
            final String _tmpProductCode;
            if (_cursor.isNull(_cursorIndexOfProductCode)) {
              _tmpProductCode = null;
            } else {
              _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
            }
            // Floats are read back with getFloat, narrowing the double that was bound on write.
            // For example, 0.1f is stored as 0.10000000149011612 and reads back as 0.1f.
            final float _tmpValConvert;
            _tmpValConvert = _cursor.getFloat(_cursorIndexOfValConvert);
            final String _tmpUnitCode;
            if (_cursor.isNull(_cursorIndexOfUnitCode)) {
              _tmpUnitCode = null;
            } else {
              _tmpUnitCode = _cursor.getString(_cursorIndexOfUnitCode);
            }
            final float _tmpQtyVerified;
            _tmpQtyVerified = _cursor.getFloat(_cursorIndexOfQtyVerified);
            final float _tmpQtyInit;
            _tmpQtyInit = _cursor.getFloat(_cursorIndexOfQtyInit);
            final float _tmpQtyExpected;
            _tmpQtyExpected = _cursor.getFloat(_cursorIndexOfQtyExpected);
            final long _tmpOrgID;
            _tmpOrgID = _cursor.getLong(_cursorIndexOfOrgID);
            final float _tmpQtyPlan;
            _tmpQtyPlan = _cursor.getFloat(_cursorIndexOfQtyPlan);
            final String _tmpIVerifiedIDInOutNo;
            if (_cursor.isNull(_cursorIndexOfIVerifiedIDInOutNo)) {
              _tmpIVerifiedIDInOutNo = null;
            } else {
              _tmpIVerifiedIDInOutNo = _cursor.getString(_cursorIndexOfIVerifiedIDInOutNo);
            }
            final String _tmpRefNo;
            if (_cursor.isNull(_cursorIndexOfRefNo)) {
              _tmpRefNo = null;
            } else {
              _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
            }
            final String _tmpCreateDTimeUTC;
            if (_cursor.isNull(_cursorIndexOfCreateDTimeUTC)) {
              _tmpCreateDTimeUTC = null;
            } else {
              _tmpCreateDTimeUTC = _cursor.getString(_cursorIndexOfCreateDTimeUTC);
            }
            // The argument order must match the entity constructor. Changing either side without
            // the other silently swaps fields of the same type.
            _item = new InvVerifiedIDInOut(_tmpProductName,_tmpProductCodeUser,_tmpExportId,_tmpProductCode,_tmpValConvert,_tmpUnitCode,_tmpQtyVerified,_tmpQtyInit,_tmpQtyExpected,_tmpOrgID,_tmpQtyPlan,_tmpIVerifiedIDInOutNo,_tmpRefNo,_tmpCreateDTimeUTC);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a row mapping throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when the callable is garbage-collected, because every
        // emission of this Flowable reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<InvVerifiedIDInOut>> getAllProductById(final String refNo) {
    // The argument, whatever its name, is compared with the exportId column, not with `RefNoP`.
    final String _sql = "select * from product where exportId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, so `exportId = NULL` matches nothing and every emission is an
    // empty list.
    if (refNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, refNo);
    }
    // The Flowable observes the whole `product` table. A change to rows of another exportId still
    // triggers a re-query and a new, possibly identical, emission.
    return RxRoom.createFlowable(__db, false, new String[]{"product"}, new Callable<List<InvVerifiedIDInOut>>() {
      @Override
      public List<InvVerifiedIDInOut> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductName");
          final int _cursorIndexOfProductCodeUser = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductCodeUser");
          final int _cursorIndexOfExportId = CursorUtil.getColumnIndexOrThrow(_cursor, "exportId");
          final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductCode");
          final int _cursorIndexOfValConvert = CursorUtil.getColumnIndexOrThrow(_cursor, "ValConvert");
          final int _cursorIndexOfUnitCode = CursorUtil.getColumnIndexOrThrow(_cursor, "UnitCode");
          final int _cursorIndexOfQtyVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "QtyVerified");
          final int _cursorIndexOfQtyInit = CursorUtil.getColumnIndexOrThrow(_cursor, "QtyInit");
          final int _cursorIndexOfQtyExpected = CursorUtil.getColumnIndexOrThrow(_cursor, "QtyExpected");
          final int _cursorIndexOfOrgID = CursorUtil.getColumnIndexOrThrow(_cursor, "OrgID");
          final int _cursorIndexOfQtyPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "QtyPlan");
          final int _cursorIndexOfIVerifiedIDInOutNo = CursorUtil.getColumnIndexOrThrow(_cursor, "IVerifiedIDInOutNo");
          // As in getProduct, the refNo field is filled from the `RefNoP` column.
          final int _cursorIndexOfRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "RefNoP");
          final int _cursorIndexOfCreateDTimeUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateDTimeUTC");
          // Presized to the matched row count; no matching rows gives an empty list.
          final List<InvVerifiedIDInOut> _result = new ArrayList<InvVerifiedIDInOut>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InvVerifiedIDInOut _item;
            final String _tmpProductName;
            if (_cursor.isNull(_cursorIndexOfProductName)) {
              _tmpProductName = null;
            } else {
              _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            }
            final String _tmpProductCodeUser;
            if (_cursor.isNull(_cursorIndexOfProductCodeUser)) {
              _tmpProductCodeUser = null;
            } else {
              _tmpProductCodeUser = _cursor.getString(_cursorIndexOfProductCodeUser);
            }
            final String _tmpExportId;
            if (_cursor.isNull(_cursorIndexOfExportId)) {
              _tmpExportId = null;
            } else {
              _tmpExportId = _cursor.getString(_cursorIndexOfExportId);
            }
            final String _tmpProductCode;
            if (_cursor.isNull(_cursorIndexOfProductCode)) {
              _tmpProductCode = null;
            } else {
              _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
            }
            final float _tmpValConvert;
            _tmpValConvert = _cursor.getFloat(_cursorIndexOfValConvert);
            final String _tmpUnitCode;
            if (_cursor.isNull(_cursorIndexOfUnitCode)) {
              _tmpUnitCode = null;
            } else {
              _tmpUnitCode = _cursor.getString(_cursorIndexOfUnitCode);
            }
            final float _tmpQtyVerified;
            _tmpQtyVerified = _cursor.getFloat(_cursorIndexOfQtyVerified);
            final float _tmpQtyInit;
            _tmpQtyInit = _cursor.getFloat(_cursorIndexOfQtyInit);
            final float _tmpQtyExpected;
            _tmpQtyExpected = _cursor.getFloat(_cursorIndexOfQtyExpected);
            final long _tmpOrgID;
            _tmpOrgID = _cursor.getLong(_cursorIndexOfOrgID);
            final float _tmpQtyPlan;
            _tmpQtyPlan = _cursor.getFloat(_cursorIndexOfQtyPlan);
            final String _tmpIVerifiedIDInOutNo;
            if (_cursor.isNull(_cursorIndexOfIVerifiedIDInOutNo)) {
              _tmpIVerifiedIDInOutNo = null;
            } else {
              _tmpIVerifiedIDInOutNo = _cursor.getString(_cursorIndexOfIVerifiedIDInOutNo);
            }
            final String _tmpRefNo;
            if (_cursor.isNull(_cursorIndexOfRefNo)) {
              _tmpRefNo = null;
            } else {
              _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
            }
            final String _tmpCreateDTimeUTC;
            if (_cursor.isNull(_cursorIndexOfCreateDTimeUTC)) {
              _tmpCreateDTimeUTC = null;
            } else {
              _tmpCreateDTimeUTC = _cursor.getString(_cursorIndexOfCreateDTimeUTC);
            }
            // Same constructor order as in getProduct; both mappings must change together.
            _item = new InvVerifiedIDInOut(_tmpProductName,_tmpProductCodeUser,_tmpExportId,_tmpProductCode,_tmpValConvert,_tmpUnitCode,_tmpQtyVerified,_tmpQtyInit,_tmpQtyExpected,_tmpOrgID,_tmpQtyPlan,_tmpIVerifiedIDInOutNo,_tmpRefNo,_tmpCreateDTimeUTC);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed whether mapping succeeds or throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query, with its exportId argument, stays alive for as long as the callable
        // does and is released here.
        _statement.release();
      }
    });
  }

  /**
   * Unlike the two Flowable reads, this returns a one-time snapshot that does not update when the
   * table changes.
   */
  @Override
  public Cursor getProducts() {
    final String _sql = "select * from product ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs synchronously on the calling thread. The caller receives the open cursor and
    // is responsible for closing it.
    final Cursor _result = __db.query(_statement);
    return _result;
  }
}
