/*
 * Stores and reads export records in the exportinfo table of a Room database for the InvOutInfoDao
 * interface. The constructor builds two adapters and a shared delete statement once, and each
 * insert, update or delete then runs in its own transaction on the calling thread. Reads of
 * records return RxJava Observables that re-run their query when the watched tables change. One
 * joined read also attaches, for each export id, the tem rows linked to it, using a batched second
 * query. A plain Cursor read is offered for callers that walk the rows themselves.
 */
package com.ellalor.ecore.db;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ellalor.ecore.modules.etem.mvp.model.ExportInfoAndProduct;
import com.ellalor.ecore.modules.etem.mvp.model.body.ExportInfo;
import com.ellalor.ecore.modules.etem.mvp.model.body.InvVerifiedIDInOut;
import com.ellalor.ecore.modules.etem.mvp.model.body.TemData;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Implements InvOutInfoDao on top of one RoomDatabase, and every method shares that database. The
 * three write helpers are created once and reused for the life of the object. Column order ties
 * the class together: the insert SQL, the update SQL, their bind indices and the cursor readers
 * all list the same 29 exportinfo columns in the same order, so a schema change has to touch each
 * of them.
 */
@SuppressWarnings("unchecked")
public final class InvOutInfoDao_Impl implements InvOutInfoDao {
  /**
   * The database that every statement runs against. It supplies the transactions, the direct query
   * method and the change tracking that the RxRoom observables below rely on.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement for one ExportInfo. Only insertInfo uses it.
   */
  private final EntityInsertionAdapter<ExportInfo> __insertionAdapterOfExportInfo;

  /**
   * Builds and binds the UPDATE OR ABORT statement keyed on id. Only updateInfo uses it.
   */
  private final EntityDeletionOrUpdateAdapter<ExportInfo> __updateAdapterOfExportInfo;

  /**
   * Delete-by-id statement compiled once and lent out by acquire and taken back by release. Every
   * acquire must be paired with a release so later calls can reuse the same compiled copy.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteInfoById;

  /**
   * Takes the database and wires the three write helpers to it. No SQL runs here: each helper asks
   * for its SQL text only when its statement is first acquired.
   */
  public InvOutInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExportInfo = new EntityInsertionAdapter<ExportInfo>(__db) {
      @Override
      public String createQuery() {
        // Lists the 29 columns in the same order as the 29 placeholders. Below, bind fills
        // placeholder 1 with id and placeholder 29 with CreateDTime, so a new column must be added
        // both here and in bind at the matching index. OR REPLACE means that when an insert
        // clashes with an existing row on a unique or primary key, that row is replaced instead of
        // the insert failing.
        return "INSERT OR REPLACE INTO `exportinfo` (`id`,`WAUserCode`,`FormOutType`,`InvOutCode`,`InvOutName`,`ProductionDate`,`ShiftInCode`,`ProductionLotNo`,`PlateNo`,`MoocNo`,`DriverName`,`DriverPhoneNo`,`CustomerCode`,`CustomerName`,`CustomerPhone`,`CustomerAddress`,`Remark`,`UserKCS`,`RefNoSys`,`RefNo`,`RefType`,`UserMoveOrder`,`TransportType`,`ReceivePlace`,`InvOutType`,`InvOutTypeName`,`DateExport`,`QRCodeOS`,`CreateDTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies each getter into its placeholder. Every field is a String, and a null getter result
      // is bound as SQL NULL instead of being passed to bindString, which does not accept null.
      @Override
      public void bind(SupportSQLiteStatement stmt, ExportInfo value) {
        // Placeholder 1 feeds the id column, which updateInfo, deleteInfoById and getInfo all
        // match on.
        if (value.getExportId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getExportId());
        }
        if (value.getWAUserCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWAUserCode());
        }
        if (value.getFormOutType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFormOutType());
        }
        if (value.getInvOutCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInvOutCode());
        }
        if (value.getInvOutName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInvOutName());
        }
        if (value.getProductionDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProductionDate());
        }
        if (value.getShiftInCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getShiftInCode());
        }
        if (value.getProductionLotNo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProductionLotNo());
        }
        if (value.getPlateNo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPlateNo());
        }
        if (value.getMoocNo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMoocNo());
        }
        if (value.getDriverName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDriverName());
        }
        if (value.getDriverPhoneNo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDriverPhoneNo());
        }
        if (value.getCustomerCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCustomerCode());
        }
        if (value.getCustomerName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCustomerName());
        }
        if (value.getCustomerPhone() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCustomerPhone());
        }
        if (value.getCustomerAddress() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCustomerAddress());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRemark());
        }
        if (value.getUserKCS() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUserKCS());
        }
        if (value.getRefNoSys() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRefNoSys());
        }
        if (value.getRefNo() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getRefNo());
        }
        if (value.getRefType() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getRefType());
        }
        if (value.getUserMoveOrder() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUserMoveOrder());
        }
        if (value.getTransportType() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTransportType());
        }
        if (value.getReceivePlace() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getReceivePlace());
        }
        if (value.getInvOutType() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getInvOutType());
        }
        if (value.getInvOutTypeName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getInvOutTypeName());
        }
        if (value.getDateExport() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getDateExport());
        }
        if (value.getQRCodeOS() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getQRCodeOS());
        }
        // Placeholder 29, CreateDTime, is the last one. The highest index bound here must equal
        // the 29 question marks in createQuery, or binding fails at run time with an index out of
        // range.
        if (value.getCreateDTime() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getCreateDTime());
        }
      }
    };
    // Update adapter. Its handle method binds one entity, runs the statement and returns the
    // number of rows it changed.
    this.__updateAdapterOfExportInfo = new EntityDeletionOrUpdateAdapter<ExportInfo>(__db) {
      @Override
      public String createQuery() {
        // Sets all 29 columns, id included, from the entity and finds the row by id through a 30th
        // placeholder. OR ABORT makes a constraint failure roll back this statement and throw.
        // Because id is set to the same value it is matched by, the key itself does not change.
        return "UPDATE OR ABORT `exportinfo` SET `id` = ?,`WAUserCode` = ?,`FormOutType` = ?,`InvOutCode` = ?,`InvOutName` = ?,`ProductionDate` = ?,`ShiftInCode` = ?,`ProductionLotNo` = ?,`PlateNo` = ?,`MoocNo` = ?,`DriverName` = ?,`DriverPhoneNo` = ?,`CustomerCode` = ?,`CustomerName` = ?,`CustomerPhone` = ?,`CustomerAddress` = ?,`Remark` = ?,`UserKCS` = ?,`RefNoSys` = ?,`RefNo` = ?,`RefType` = ?,`UserMoveOrder` = ?,`TransportType` = ?,`ReceivePlace` = ?,`InvOutType` = ?,`InvOutTypeName` = ?,`DateExport` = ?,`QRCodeOS` = ?,`CreateDTime` = ? WHERE `id` = ?";
      }

      // Binds placeholders 1 to 29 in the same order as the insert adapter, then binds the key for
      // the WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, ExportInfo value) {
        if (value.getExportId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getExportId());
        }
        if (value.getWAUserCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWAUserCode());
        }
        if (value.getFormOutType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFormOutType());
        }
        if (value.getInvOutCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInvOutCode());
        }
        if (value.getInvOutName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInvOutName());
        }
        if (value.getProductionDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProductionDate());
        }
        if (value.getShiftInCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getShiftInCode());
        }
        if (value.getProductionLotNo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProductionLotNo());
        }
        if (value.getPlateNo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPlateNo());
        }
        if (value.getMoocNo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMoocNo());
        }
        if (value.getDriverName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDriverName());
        }
        if (value.getDriverPhoneNo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDriverPhoneNo());
        }
        if (value.getCustomerCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCustomerCode());
        }
        if (value.getCustomerName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCustomerName());
        }
        if (value.getCustomerPhone() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCustomerPhone());
        }
        if (value.getCustomerAddress() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCustomerAddress());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRemark());
        }
        if (value.getUserKCS() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUserKCS());
        }
        if (value.getRefNoSys() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRefNoSys());
        }
        if (value.getRefNo() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getRefNo());
        }
        if (value.getRefType() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getRefType());
        }
        if (value.getUserMoveOrder() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUserMoveOrder());
        }
        if (value.getTransportType() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTransportType());
        }
        if (value.getReceivePlace() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getReceivePlace());
        }
        if (value.getInvOutType() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getInvOutType());
        }
        if (value.getInvOutTypeName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getInvOutTypeName());
        }
        if (value.getDateExport() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getDateExport());
        }
        if (value.getQRCodeOS() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getQRCodeOS());
        }
        if (value.getCreateDTime() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getCreateDTime());
        }
        // Placeholder 30 is the WHERE key and also comes from getExportId, so the entity's current
        // id both picks the row and is written back to it. With a null id the clause reads id =
        // NULL, which is never true in SQL, so no row is updated and handle reports 0.
        if (value.getExportId() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getExportId());
        }
      }
    };
    // Shared statement for deleteInfoById. One compiled copy is reused across calls.
    this.__preparedStmtOfDeleteInfoById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder takes the id of the rows to delete.
        final String _query = "delete from exportinfo where id = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one record and returns the SQLite row id of the written row. That row id
   * is a separate number, not the text id field.
   */
  @Override
  public long insertInfo(final ExportInfo exportInfo) {
    // Throws if the call comes from inside a suspending Room transaction, which these blocking
    // methods do not support.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction so that it commits or rolls back as one unit.
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfExportInfo.insertAndReturnId(exportInfo);
      // endTransaction commits only after this success mark is set. If insertAndReturnId throws,
      // this line is skipped and the finally block rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always ends the transaction, committing or rolling back, so the database is not left with
      // an open transaction after this call.
      __db.endTransaction();
    }
  }

  /**
   * Writes every column of the row with a matching id and returns how many rows changed, or 0 when
   * no row has that id.
   */
  @Override
  public int updateInfo(final ExportInfo exportInfo) {
    __db.assertNotSuspendingTransaction();
    // The running total starts at 0 and receives handle's count. With one entity it equals that
    // count, for example 1 when a single row has the id.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfExportInfo.handle(exportInfo);
      // Marking success is what lets endTransaction commit. If handle throws, the finally block
      // rolls the update back.
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the rows whose id equals the argument and returns how many were removed. A null id is
   * bound as NULL, and id = NULL matches no row, so the result is then 0.
   */
  @Override
  public int deleteInfoById(final String id) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. It has to be given back through release, which the
    // finally block below does even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInfoById.acquire();
    int _argIndex = 1;
    // A null argument is bound with bindNull because bindString does not accept null.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // The argument is bound before the transaction starts, so the transaction wraps only the
    // delete itself.
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports the number of rows removed, and that count becomes the return
      // value.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Gives the statement back after the transaction ends, so later calls reuse the same
      // compiled copy.
      __preparedStmtOfDeleteInfoById.release(_stmt);
    }
  }

  /**
   * Returns an Observable list of the records whose id equals the argument. A null id gives an
   * empty list, because id = NULL never matches.
   */
  @Override
  public Observable<List<ExportInfo>> getInfo(final String id) {
    // The id is bound into this query once, here, and not on each emission, so every re-run uses
    // the same id.
    final String _sql = "select * from exportinfo WHERE id= ?";
    // Borrows a pooled query object sized for one argument. It is handed back only when the
    // callable below is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // RxRoom runs the callable when the Observable is subscribed and again whenever the exportinfo
    // table is reported changed, emitting a fresh list each time. The false flag means the read is
    // not wrapped in a transaction.
    return RxRoom.createObservable(__db, false, new String[]{"exportinfo"}, new Callable<List<ExportInfo>>() {
      @Override
      public List<ExportInfo> call() throws Exception {
        // Each run opens a new cursor from the same bound statement and closes it in finally, so
        // nothing is held between emissions.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, not by position. getColumnIndexOrThrow throws when a name
          // is absent, which fails that emission instead of producing half-filled records.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWAUserCode = CursorUtil.getColumnIndexOrThrow(_cursor, "WAUserCode");
          final int _cursorIndexOfFormOutType = CursorUtil.getColumnIndexOrThrow(_cursor, "FormOutType");
          final int _cursorIndexOfInvOutCode = CursorUtil.getColumnIndexOrThrow(_cursor, "InvOutCode");
          final int _cursorIndexOfInvOutName = CursorUtil.getColumnIndexOrThrow(_cursor, "InvOutName");
          final int _cursorIndexOfProductionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductionDate");
          final int _cursorIndexOfShiftInCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ShiftInCode");
          final int _cursorIndexOfProductionLotNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductionLotNo");
          final int _cursorIndexOfPlateNo = CursorUtil.getColumnIndexOrThrow(_cursor, "PlateNo");
          final int _cursorIndexOfMoocNo = CursorUtil.getColumnIndexOrThrow(_cursor, "MoocNo");
          final int _cursorIndexOfDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "DriverName");
          final int _cursorIndexOfDriverPhoneNo = CursorUtil.getColumnIndexOrThrow(_cursor, "DriverPhoneNo");
          final int _cursorIndexOfCustomerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CustomerCode");
          final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "CustomerName");
          final int _cursorIndexOfCustomerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "CustomerPhone");
          final int _cursorIndexOfCustomerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "CustomerAddress");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "Remark");
          final int _cursorIndexOfUserKCS = CursorUtil.getColumnIndexOrThrow(_cursor, "UserKCS");
          final int _cursorIndexOfRefNoSys = CursorUtil.getColumnIndexOrThrow(_cursor, "RefNoSys");
          final int _cursorIndexOfRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "RefNo");
          final int _cursorIndexOfRefType = CursorUtil.getColumnIndexOrThrow(_cursor, "RefType");
          final int _cursorIndexOfUserMoveOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "UserMoveOrder");
          final int _cursorIndexOfTransportType = CursorUtil.getColumnIndexOrThrow(_cursor, "TransportType");
          final int _cursorIndexOfReceivePlace = CursorUtil.getColumnIndexOrThrow(_cursor, "ReceivePlace");
          final int _cursorIndexOfInvOutType = CursorUtil.getColumnIndexOrThrow(_cursor, "InvOutType");
          final int _cursorIndexOfInvOutTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "InvOutTypeName");
          final int _cursorIndexOfDateExport = CursorUtil.getColumnIndexOrThrow(_cursor, "DateExport");
          final int _cursorIndexOfQRCodeOS = CursorUtil.getColumnIndexOrThrow(_cursor, "QRCodeOS");
          final int _cursorIndexOfCreateDTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateDTime");
          // The list is pre-sized to the row count. With no matching rows the loop below never
          // runs, and an empty list, not null, is emitted.
          final List<ExportInfo> _result = new ArrayList<ExportInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ExportInfo _item;
            // A new ExportInfo is built for every row, in cursor order. Each field is read with
            // getString, so a NULL column becomes a null field and the record is still added.
            _item = new ExportInfo();
            final String _tmpExportId;
            _tmpExportId = _cursor.getString(_cursorIndexOfId);
            _item.setExportId(_tmpExportId);
            final String _tmpWAUserCode;
            _tmpWAUserCode = _cursor.getString(_cursorIndexOfWAUserCode);
            _item.setWAUserCode(_tmpWAUserCode);
            final String _tmpFormOutType;
            _tmpFormOutType = _cursor.getString(_cursorIndexOfFormOutType);
            _item.setFormOutType(_tmpFormOutType);
            final String _tmpInvOutCode;
            _tmpInvOutCode = _cursor.getString(_cursorIndexOfInvOutCode);
            _item.setInvOutCode(_tmpInvOutCode);
            final String _tmpInvOutName;
            _tmpInvOutName = _cursor.getString(_cursorIndexOfInvOutName);
            _item.setInvOutName(_tmpInvOutName);
            final String _tmpProductionDate;
            _tmpProductionDate = _cursor.getString(_cursorIndexOfProductionDate);
            _item.setProductionDate(_tmpProductionDate);
            final String _tmpShiftInCode;
            _tmpShiftInCode = _cursor.getString(_cursorIndexOfShiftInCode);
            _item.setShiftInCode(_tmpShiftInCode);
            final String _tmpProductionLotNo;
            _tmpProductionLotNo = _cursor.getString(_cursorIndexOfProductionLotNo);
            _item.setProductionLotNo(_tmpProductionLotNo);
            final String _tmpPlateNo;
            _tmpPlateNo = _cursor.getString(_cursorIndexOfPlateNo);
            _item.setPlateNo(_tmpPlateNo);
            final String _tmpMoocNo;
            _tmpMoocNo = _cursor.getString(_cursorIndexOfMoocNo);
            _item.setMoocNo(_tmpMoocNo);
            final String _tmpDriverName;
            _tmpDriverName = _cursor.getString(_cursorIndexOfDriverName);
            _item.setDriverName(_tmpDriverName);
            final String _tmpDriverPhoneNo;
            _tmpDriverPhoneNo = _cursor.getString(_cursorIndexOfDriverPhoneNo);
            _item.setDriverPhoneNo(_tmpDriverPhoneNo);
            final String _tmpCustomerCode;
            _tmpCustomerCode = _cursor.getString(_cursorIndexOfCustomerCode);
            _item.setCustomerCode(_tmpCustomerCode);
            final String _tmpCustomerName;
            _tmpCustomerName = _cursor.getString(_cursorIndexOfCustomerName);
            _item.setCustomerName(_tmpCustomerName);
            final String _tmpCustomerPhone;
            _tmpCustomerPhone = _cursor.getString(_cursorIndexOfCustomerPhone);
            _item.setCustomerPhone(_tmpCustomerPhone);
            final String _tmpCustomerAddress;
            _tmpCustomerAddress = _cursor.getString(_cursorIndexOfCustomerAddress);
            _item.setCustomerAddress(_tmpCustomerAddress);
            final String _tmpRemark;
            _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            _item.setRemark(_tmpRemark);
            final String _tmpUserKCS;
            _tmpUserKCS = _cursor.getString(_cursorIndexOfUserKCS);
            _item.setUserKCS(_tmpUserKCS);
            final String _tmpRefNoSys;
            _tmpRefNoSys = _cursor.getString(_cursorIndexOfRefNoSys);
            _item.setRefNoSys(_tmpRefNoSys);
            final String _tmpRefNo;
            _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
            _item.setRefNo(_tmpRefNo);
            final String _tmpRefType;
            _tmpRefType = _cursor.getString(_cursorIndexOfRefType);
            _item.setRefType(_tmpRefType);
            final String _tmpUserMoveOrder;
            _tmpUserMoveOrder = _cursor.getString(_cursorIndexOfUserMoveOrder);
            _item.setUserMoveOrder(_tmpUserMoveOrder);
            final String _tmpTransportType;
            _tmpTransportType = _cursor.getString(_cursorIndexOfTransportType);
            _item.setTransportType(_tmpTransportType);
            final String _tmpReceivePlace;
            _tmpReceivePlace = _cursor.getString(_cursorIndexOfReceivePlace);
            _item.setReceivePlace(_tmpReceivePlace);
            final String _tmpInvOutType;
            _tmpInvOutType = _cursor.getString(_cursorIndexOfInvOutType);
            _item.setInvOutType(_tmpInvOutType);
            final String _tmpInvOutTypeName;
            _tmpInvOutTypeName = _cursor.getString(_cursorIndexOfInvOutTypeName);
            _item.setInvOutTypeName(_tmpInvOutTypeName);
            final String _tmpDateExport;
            _tmpDateExport = _cursor.getString(_cursorIndexOfDateExport);
            _item.setDateExport(_tmpDateExport);
            final String _tmpQRCodeOS;
            _tmpQRCodeOS = _cursor.getString(_cursorIndexOfQRCodeOS);
            _item.setQRCodeOS(_tmpQRCodeOS);
            final String _tmpCreateDTime;
            _tmpCreateDTime = _cursor.getString(_cursorIndexOfCreateDTime);
            _item.setCreateDTime(_tmpCreateDTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a setter throws.
          _cursor.close();
        }
      }

      // The pooled statement has to live as long as the callable, since every re-run binds nothing
      // new and reuses it. It is released when the garbage collector finalizes the callable, not
      // when the subscriber disposes.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits every exportinfo row as a list and emits again whenever that table changes. Each row is
   * mapped column for column the same way as in getInfo.
   */
  @Override
  public Observable<List<ExportInfo>> getAllInfo() {
    final String _sql = "select * from exportinfo ";
    // Acquired with zero arguments because this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only exportinfo, so changes to other tables do not trigger a new list.
    return RxRoom.createObservable(__db, false, new String[]{"exportinfo"}, new Callable<List<ExportInfo>>() {
      @Override
      public List<ExportInfo> call() throws Exception {
        // As in getInfo, every run opens its own cursor and the finally block below closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWAUserCode = CursorUtil.getColumnIndexOrThrow(_cursor, "WAUserCode");
          final int _cursorIndexOfFormOutType = CursorUtil.getColumnIndexOrThrow(_cursor, "FormOutType");
          final int _cursorIndexOfInvOutCode = CursorUtil.getColumnIndexOrThrow(_cursor, "InvOutCode");
          final int _cursorIndexOfInvOutName = CursorUtil.getColumnIndexOrThrow(_cursor, "InvOutName");
          final int _cursorIndexOfProductionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductionDate");
          final int _cursorIndexOfShiftInCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ShiftInCode");
          final int _cursorIndexOfProductionLotNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductionLotNo");
          final int _cursorIndexOfPlateNo = CursorUtil.getColumnIndexOrThrow(_cursor, "PlateNo");
          final int _cursorIndexOfMoocNo = CursorUtil.getColumnIndexOrThrow(_cursor, "MoocNo");
          final int _cursorIndexOfDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "DriverName");
          final int _cursorIndexOfDriverPhoneNo = CursorUtil.getColumnIndexOrThrow(_cursor, "DriverPhoneNo");
          final int _cursorIndexOfCustomerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CustomerCode");
          final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "CustomerName");
          final int _cursorIndexOfCustomerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "CustomerPhone");
          final int _cursorIndexOfCustomerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "CustomerAddress");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "Remark");
          final int _cursorIndexOfUserKCS = CursorUtil.getColumnIndexOrThrow(_cursor, "UserKCS");
          final int _cursorIndexOfRefNoSys = CursorUtil.getColumnIndexOrThrow(_cursor, "RefNoSys");
          final int _cursorIndexOfRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "RefNo");
          final int _cursorIndexOfRefType = CursorUtil.getColumnIndexOrThrow(_cursor, "RefType");
          final int _cursorIndexOfUserMoveOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "UserMoveOrder");
          final int _cursorIndexOfTransportType = CursorUtil.getColumnIndexOrThrow(_cursor, "TransportType");
          final int _cursorIndexOfReceivePlace = CursorUtil.getColumnIndexOrThrow(_cursor, "ReceivePlace");
          final int _cursorIndexOfInvOutType = CursorUtil.getColumnIndexOrThrow(_cursor, "InvOutType");
          final int _cursorIndexOfInvOutTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "InvOutTypeName");
          final int _cursorIndexOfDateExport = CursorUtil.getColumnIndexOrThrow(_cursor, "DateExport");
          final int _cursorIndexOfQRCodeOS = CursorUtil.getColumnIndexOrThrow(_cursor, "QRCodeOS");
          final int _cursorIndexOfCreateDTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateDTime");
          // One record is added per row. An empty table gives an empty list.
          final List<ExportInfo> _result = new ArrayList<ExportInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ExportInfo _item;
            _item = new ExportInfo();
            final String _tmpExportId;
            _tmpExportId = _cursor.getString(_cursorIndexOfId);
            _item.setExportId(_tmpExportId);
            final String _tmpWAUserCode;
            _tmpWAUserCode = _cursor.getString(_cursorIndexOfWAUserCode);
            _item.setWAUserCode(_tmpWAUserCode);
            final String _tmpFormOutType;
            _tmpFormOutType = _cursor.getString(_cursorIndexOfFormOutType);
            _item.setFormOutType(_tmpFormOutType);
            final String _tmpInvOutCode;
            _tmpInvOutCode = _cursor.getString(_cursorIndexOfInvOutCode);
            _item.setInvOutCode(_tmpInvOutCode);
            final String _tmpInvOutName;
            _tmpInvOutName = _cursor.getString(_cursorIndexOfInvOutName);
            _item.setInvOutName(_tmpInvOutName);
            final String _tmpProductionDate;
            _tmpProductionDate = _cursor.getString(_cursorIndexOfProductionDate);
            _item.setProductionDate(_tmpProductionDate);
            final String _tmpShiftInCode;
            _tmpShiftInCode = _cursor.getString(_cursorIndexOfShiftInCode);
            _item.setShiftInCode(_tmpShiftInCode);
            final String _tmpProductionLotNo;
            _tmpProductionLotNo = _cursor.getString(_cursorIndexOfProductionLotNo);
            _item.setProductionLotNo(_tmpProductionLotNo);
            final String _tmpPlateNo;
            _tmpPlateNo = _cursor.getString(_cursorIndexOfPlateNo);
            _item.setPlateNo(_tmpPlateNo);
            final String _tmpMoocNo;
            _tmpMoocNo = _cursor.getString(_cursorIndexOfMoocNo);
            _item.setMoocNo(_tmpMoocNo);
            final String _tmpDriverName;
            _tmpDriverName = _cursor.getString(_cursorIndexOfDriverName);
            _item.setDriverName(_tmpDriverName);
            final String _tmpDriverPhoneNo;
            _tmpDriverPhoneNo = _cursor.getString(_cursorIndexOfDriverPhoneNo);
            _item.setDriverPhoneNo(_tmpDriverPhoneNo);
            final String _tmpCustomerCode;
            _tmpCustomerCode = _cursor.getString(_cursorIndexOfCustomerCode);
            _item.setCustomerCode(_tmpCustomerCode);
            final String _tmpCustomerName;
            _tmpCustomerName = _cursor.getString(_cursorIndexOfCustomerName);
            _item.setCustomerName(_tmpCustomerName);
            final String _tmpCustomerPhone;
            _tmpCustomerPhone = _cursor.getString(_cursorIndexOfCustomerPhone);
            _item.setCustomerPhone(_tmpCustomerPhone);
            final String _tmpCustomerAddress;
            _tmpCustomerAddress = _cursor.getString(_cursorIndexOfCustomerAddress);
            _item.setCustomerAddress(_tmpCustomerAddress);
            final String _tmpRemark;
            _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            _item.setRemark(_tmpRemark);
            final String _tmpUserKCS;
            _tmpUserKCS = _cursor.getString(_cursorIndexOfUserKCS);
            _item.setUserKCS(_tmpUserKCS);
            final String _tmpRefNoSys;
            _tmpRefNoSys = _cursor.getString(_cursorIndexOfRefNoSys);
            _item.setRefNoSys(_tmpRefNoSys);
            final String _tmpRefNo;
            _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
            _item.setRefNo(_tmpRefNo);
            final String _tmpRefType;
            _tmpRefType = _cursor.getString(_cursorIndexOfRefType);
            _item.setRefType(_tmpRefType);
            final String _tmpUserMoveOrder;
            _tmpUserMoveOrder = _cursor.getString(_cursorIndexOfUserMoveOrder);
            _item.setUserMoveOrder(_tmpUserMoveOrder);
            final String _tmpTransportType;
            _tmpTransportType = _cursor.getString(_cursorIndexOfTransportType);
            _item.setTransportType(_tmpTransportType);
            final String _tmpReceivePlace;
            _tmpReceivePlace = _cursor.getString(_cursorIndexOfReceivePlace);
            _item.setReceivePlace(_tmpReceivePlace);
            final String _tmpInvOutType;
            _tmpInvOutType = _cursor.getString(_cursorIndexOfInvOutType);
            _item.setInvOutType(_tmpInvOutType);
            final String _tmpInvOutTypeName;
            _tmpInvOutTypeName = _cursor.getString(_cursorIndexOfInvOutTypeName);
            _item.setInvOutTypeName(_tmpInvOutTypeName);
            final String _tmpDateExport;
            _tmpDateExport = _cursor.getString(_cursorIndexOfDateExport);
            _item.setDateExport(_tmpDateExport);
            final String _tmpQRCodeOS;
            _tmpQRCodeOS = _cursor.getString(_cursorIndexOfQRCodeOS);
            _item.setQRCodeOS(_tmpQRCodeOS);
            final String _tmpCreateDTime;
            _tmpCreateDTime = _cursor.getString(_cursorIndexOfCreateDTime);
            _item.setCreateDTime(_tmpCreateDTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the argument-free pooled statement when the callable is finalized, the same way
      // getInfo does.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits one ExportInfoAndProduct for each joined exportinfo and product row that matches all
   * three filters. Each item also carries the tem rows whose exportId equals that record's id. A
   * null filter is bound as NULL, and since a column = NULL test is never true, the list is then
   * empty.
   */
  @Override
  public Observable<List<ExportInfoAndProduct>> getInfoInCar(final String customerCode,
      final String userMoveOrder, final String plateNo) {
    // Inner join: an exportinfo row that no product row points at through product.exportId is left
    // out. A record with three such products appears three times, once per product.
    final String _sql = "select * from exportinfo inner join product on product.exportId = exportinfo.id where exportinfo.CustomerCode = ? and exportinfo.UserMoveOrder = ? and exportinfo.PlateNo = ?";
    // Sized for three arguments, bound in order as CustomerCode, UserMoveOrder and PlateNo.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (customerCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerCode);
    }
    _argIndex = 2;
    if (userMoveOrder == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userMoveOrder);
    }
    _argIndex = 3;
    if (plateNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, plateNo);
    }
    // Watches tem as well as the two joined tables, because the attached tem lists come from a
    // separate query on tem. A change to any of the three re-runs the whole callable.
    return RxRoom.createObservable(__db, false, new String[]{"tem","exportinfo","product"}, new Callable<List<ExportInfoAndProduct>>() {
      @Override
      public List<ExportInfoAndProduct> call() throws Exception {
        // Passes true as the maybeCopy flag. The cursor is then walked twice: first to collect
        // keys, then to build items.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Names are looked up across the joined row: exportinfo columns here, product columns
          // below. getColumnIndexOrThrow throws if any name is absent.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWAUserCode = CursorUtil.getColumnIndexOrThrow(_cursor, "WAUserCode");
          final int _cursorIndexOfFormOutType = CursorUtil.getColumnIndexOrThrow(_cursor, "FormOutType");
          final int _cursorIndexOfInvOutCode = CursorUtil.getColumnIndexOrThrow(_cursor, "InvOutCode");
          final int _cursorIndexOfInvOutName = CursorUtil.getColumnIndexOrThrow(_cursor, "InvOutName");
          final int _cursorIndexOfProductionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductionDate");
          final int _cursorIndexOfShiftInCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ShiftInCode");
          final int _cursorIndexOfProductionLotNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductionLotNo");
          final int _cursorIndexOfPlateNo = CursorUtil.getColumnIndexOrThrow(_cursor, "PlateNo");
          final int _cursorIndexOfMoocNo = CursorUtil.getColumnIndexOrThrow(_cursor, "MoocNo");
          final int _cursorIndexOfDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "DriverName");
          final int _cursorIndexOfDriverPhoneNo = CursorUtil.getColumnIndexOrThrow(_cursor, "DriverPhoneNo");
          final int _cursorIndexOfCustomerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CustomerCode");
          final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "CustomerName");
          final int _cursorIndexOfCustomerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "CustomerPhone");
          final int _cursorIndexOfCustomerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "CustomerAddress");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "Remark");
          final int _cursorIndexOfUserKCS = CursorUtil.getColumnIndexOrThrow(_cursor, "UserKCS");
          final int _cursorIndexOfRefNoSys = CursorUtil.getColumnIndexOrThrow(_cursor, "RefNoSys");
          final int _cursorIndexOfRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "RefNo");
          final int _cursorIndexOfRefType = CursorUtil.getColumnIndexOrThrow(_cursor, "RefType");
          final int _cursorIndexOfUserMoveOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "UserMoveOrder");
          final int _cursorIndexOfTransportType = CursorUtil.getColumnIndexOrThrow(_cursor, "TransportType");
          final int _cursorIndexOfReceivePlace = CursorUtil.getColumnIndexOrThrow(_cursor, "ReceivePlace");
          final int _cursorIndexOfInvOutType = CursorUtil.getColumnIndexOrThrow(_cursor, "InvOutType");
          final int _cursorIndexOfInvOutTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "InvOutTypeName");
          final int _cursorIndexOfDateExport = CursorUtil.getColumnIndexOrThrow(_cursor, "DateExport");
          final int _cursorIndexOfQRCodeOS = CursorUtil.getColumnIndexOrThrow(_cursor, "QRCodeOS");
          final int _cursorIndexOfCreateDTime = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateDTime");
          // Product columns. These values feed the InvVerifiedIDInOut constructor further down.
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductName");
          final int _cursorIndexOfProductCodeUser = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductCodeUser");
          // exportId here is the product link column, and its value goes into the product object.
          // The tem loader reads a column with the same name from its own separate query.
          final int _cursorIndexOfProductExportId = CursorUtil.getColumnIndexOrThrow(_cursor, "exportId");
          final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductCode");
          final int _cursorIndexOfValConvert = CursorUtil.getColumnIndexOrThrow(_cursor, "ValConvert");
          final int _cursorIndexOfUnitCode = CursorUtil.getColumnIndexOrThrow(_cursor, "UnitCode");
          final int _cursorIndexOfQtyVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "QtyVerified");
          final int _cursorIndexOfQtyInit = CursorUtil.getColumnIndexOrThrow(_cursor, "QtyInit");
          final int _cursorIndexOfQtyExpected = CursorUtil.getColumnIndexOrThrow(_cursor, "QtyExpected");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "OrgID");
          final int _cursorIndexOfQtyPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "QtyPlan");
          final int _cursorIndexOfIVerifiedIdInOutNo = CursorUtil.getColumnIndexOrThrow(_cursor, "IVerifiedIDInOutNo");
          final int _cursorIndexOfRefNoP = CursorUtil.getColumnIndexOrThrow(_cursor, "RefNoP");
          final int _cursorIndexOfCreateDTimeUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "CreateDTimeUTC");
          // Maps each distinct export id to the list its tem rows will be added to. ArrayMap keeps
          // keys unique, so ids repeated by the join share one list.
          final ArrayMap<String, ArrayList<TemData>> _collectionTems = new ArrayMap<String, ArrayList<TemData>>();
          // First pass: this loop only gathers keys and builds no items yet.
          while(_cursor.moveToNext()) {
            // A row whose id is NULL adds no key and will get an empty tem list later.
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfId);
              // Creates the empty list the first time an id is seen, and later rows with the same
              // id find it and add nothing. For ids A, A, B the map ends with two keys, A and B.
              ArrayList<TemData> _tmpTemsCollection = _collectionTems.get(_tmpKey);
              if (_tmpTemsCollection == null) {
                _tmpTemsCollection = new ArrayList<TemData>();
                _collectionTems.put(_tmpKey, _tmpTemsCollection);
              }
            }
          }
          // Rewinds to before the first row so the second loop's moveToNext starts again at row 0.
          // Without this the second loop would find no rows, since the first one left the cursor
          // after the last row.
          _cursor.moveToPosition(-1);
          // Fills every list in the map in place. It must run before the second pass so that the
          // items receive populated lists.
          __fetchRelationshiptemAscomEllalorEcoreModulesEtemMvpModelBodyTemData(_collectionTems);
          // One item per joined row, so the list size equals the row count.
          final List<ExportInfoAndProduct> _result = new ArrayList<ExportInfoAndProduct>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ExportInfoAndProduct _item;
            final ExportInfo _tmpExportinfo;
            // An ExportInfo is built unless all 29 of its columns are NULL, in which case the
            // field stays null. A single non-null column is enough for the record to be built.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfWAUserCode) && _cursor.isNull(_cursorIndexOfFormOutType) && _cursor.isNull(_cursorIndexOfInvOutCode) && _cursor.isNull(_cursorIndexOfInvOutName) && _cursor.isNull(_cursorIndexOfProductionDate) && _cursor.isNull(_cursorIndexOfShiftInCode) && _cursor.isNull(_cursorIndexOfProductionLotNo) && _cursor.isNull(_cursorIndexOfPlateNo) && _cursor.isNull(_cursorIndexOfMoocNo) && _cursor.isNull(_cursorIndexOfDriverName) && _cursor.isNull(_cursorIndexOfDriverPhoneNo) && _cursor.isNull(_cursorIndexOfCustomerCode) && _cursor.isNull(_cursorIndexOfCustomerName) && _cursor.isNull(_cursorIndexOfCustomerPhone) && _cursor.isNull(_cursorIndexOfCustomerAddress) && _cursor.isNull(_cursorIndexOfRemark) && _cursor.isNull(_cursorIndexOfUserKCS) && _cursor.isNull(_cursorIndexOfRefNoSys) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfRefType) && _cursor.isNull(_cursorIndexOfUserMoveOrder) && _cursor.isNull(_cursorIndexOfTransportType) && _cursor.isNull(_cursorIndexOfReceivePlace) && _cursor.isNull(_cursorIndexOfInvOutType) && _cursor.isNull(_cursorIndexOfInvOutTypeName) && _cursor.isNull(_cursorIndexOfDateExport) && _cursor.isNull(_cursorIndexOfQRCodeOS) && _cursor.isNull(_cursorIndexOfCreateDTime))) {
              _tmpExportinfo = new ExportInfo();
              final String _tmpExportId;
              _tmpExportId = _cursor.getString(_cursorIndexOfId);
              _tmpExportinfo.setExportId(_tmpExportId);
              final String _tmpWAUserCode;
              _tmpWAUserCode = _cursor.getString(_cursorIndexOfWAUserCode);
              _tmpExportinfo.setWAUserCode(_tmpWAUserCode);
              final String _tmpFormOutType;
              _tmpFormOutType = _cursor.getString(_cursorIndexOfFormOutType);
              _tmpExportinfo.setFormOutType(_tmpFormOutType);
              final String _tmpInvOutCode;
              _tmpInvOutCode = _cursor.getString(_cursorIndexOfInvOutCode);
              _tmpExportinfo.setInvOutCode(_tmpInvOutCode);
              final String _tmpInvOutName;
              _tmpInvOutName = _cursor.getString(_cursorIndexOfInvOutName);
              _tmpExportinfo.setInvOutName(_tmpInvOutName);
              final String _tmpProductionDate;
              _tmpProductionDate = _cursor.getString(_cursorIndexOfProductionDate);
              _tmpExportinfo.setProductionDate(_tmpProductionDate);
              final String _tmpShiftInCode;
              _tmpShiftInCode = _cursor.getString(_cursorIndexOfShiftInCode);
              _tmpExportinfo.setShiftInCode(_tmpShiftInCode);
              final String _tmpProductionLotNo;
              _tmpProductionLotNo = _cursor.getString(_cursorIndexOfProductionLotNo);
              _tmpExportinfo.setProductionLotNo(_tmpProductionLotNo);
              final String _tmpPlateNo;
              _tmpPlateNo = _cursor.getString(_cursorIndexOfPlateNo);
              _tmpExportinfo.setPlateNo(_tmpPlateNo);
              final String _tmpMoocNo;
              _tmpMoocNo = _cursor.getString(_cursorIndexOfMoocNo);
              _tmpExportinfo.setMoocNo(_tmpMoocNo);
              final String _tmpDriverName;
              _tmpDriverName = _cursor.getString(_cursorIndexOfDriverName);
              _tmpExportinfo.setDriverName(_tmpDriverName);
              final String _tmpDriverPhoneNo;
              _tmpDriverPhoneNo = _cursor.getString(_cursorIndexOfDriverPhoneNo);
              _tmpExportinfo.setDriverPhoneNo(_tmpDriverPhoneNo);
              final String _tmpCustomerCode;
              _tmpCustomerCode = _cursor.getString(_cursorIndexOfCustomerCode);
              _tmpExportinfo.setCustomerCode(_tmpCustomerCode);
              final String _tmpCustomerName;
              _tmpCustomerName = _cursor.getString(_cursorIndexOfCustomerName);
              _tmpExportinfo.setCustomerName(_tmpCustomerName);
              final String _tmpCustomerPhone;
              _tmpCustomerPhone = _cursor.getString(_cursorIndexOfCustomerPhone);
              _tmpExportinfo.setCustomerPhone(_tmpCustomerPhone);
              final String _tmpCustomerAddress;
              _tmpCustomerAddress = _cursor.getString(_cursorIndexOfCustomerAddress);
              _tmpExportinfo.setCustomerAddress(_tmpCustomerAddress);
              final String _tmpRemark;
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
              _tmpExportinfo.setRemark(_tmpRemark);
              final String _tmpUserKCS;
              _tmpUserKCS = _cursor.getString(_cursorIndexOfUserKCS);
              _tmpExportinfo.setUserKCS(_tmpUserKCS);
              final String _tmpRefNoSys;
              _tmpRefNoSys = _cursor.getString(_cursorIndexOfRefNoSys);
              _tmpExportinfo.setRefNoSys(_tmpRefNoSys);
              final String _tmpRefNo;
              _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
              _tmpExportinfo.setRefNo(_tmpRefNo);
              final String _tmpRefType;
              _tmpRefType = _cursor.getString(_cursorIndexOfRefType);
              _tmpExportinfo.setRefType(_tmpRefType);
              final String _tmpUserMoveOrder;
              _tmpUserMoveOrder = _cursor.getString(_cursorIndexOfUserMoveOrder);
              _tmpExportinfo.setUserMoveOrder(_tmpUserMoveOrder);
              final String _tmpTransportType;
              _tmpTransportType = _cursor.getString(_cursorIndexOfTransportType);
              _tmpExportinfo.setTransportType(_tmpTransportType);
              final String _tmpReceivePlace;
              _tmpReceivePlace = _cursor.getString(_cursorIndexOfReceivePlace);
              _tmpExportinfo.setReceivePlace(_tmpReceivePlace);
              final String _tmpInvOutType;
              _tmpInvOutType = _cursor.getString(_cursorIndexOfInvOutType);
              _tmpExportinfo.setInvOutType(_tmpInvOutType);
              final String _tmpInvOutTypeName;
              _tmpInvOutTypeName = _cursor.getString(_cursorIndexOfInvOutTypeName);
              _tmpExportinfo.setInvOutTypeName(_tmpInvOutTypeName);
              final String _tmpDateExport;
              _tmpDateExport = _cursor.getString(_cursorIndexOfDateExport);
              _tmpExportinfo.setDateExport(_tmpDateExport);
              final String _tmpQRCodeOS;
              _tmpQRCodeOS = _cursor.getString(_cursorIndexOfQRCodeOS);
              _tmpExportinfo.setQRCodeOS(_tmpQRCodeOS);
              final String _tmpCreateDTime;
              _tmpCreateDTime = _cursor.getString(_cursorIndexOfCreateDTime);
              _tmpExportinfo.setCreateDTime(_tmpCreateDTime);
            }  else  {
              // A null exportinfo part happens only when every one of its columns is NULL in this
              // row.
              _tmpExportinfo = null;
            }
            final InvVerifiedIDInOut _tmpProduct;
            // The same rule applies to the product part: it is null only when all 14 product
            // columns are NULL.
            if (! (_cursor.isNull(_cursorIndexOfProductName) && _cursor.isNull(_cursorIndexOfProductCodeUser) && _cursor.isNull(_cursorIndexOfProductExportId) && _cursor.isNull(_cursorIndexOfProductCode) && _cursor.isNull(_cursorIndexOfValConvert) && _cursor.isNull(_cursorIndexOfUnitCode) && _cursor.isNull(_cursorIndexOfQtyVerified) && _cursor.isNull(_cursorIndexOfQtyInit) && _cursor.isNull(_cursorIndexOfQtyExpected) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfQtyPlan) && _cursor.isNull(_cursorIndexOfIVerifiedIdInOutNo) && _cursor.isNull(_cursorIndexOfRefNoP) && _cursor.isNull(_cursorIndexOfCreateDTimeUtc))) {
              final String _tmpProductName;
              _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
              final String _tmpProductCodeUser;
              _tmpProductCodeUser = _cursor.getString(_cursorIndexOfProductCodeUser);
              final String _tmpExportId_1;
              _tmpExportId_1 = _cursor.getString(_cursorIndexOfProductExportId);
              final String _tmpProductCode;
              _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
              final float _tmpValConvert;
              // Quantities and ValConvert are read as float and OrgID as long, to match the
              // constructor's parameter types.
              _tmpValConvert = _cursor.getFloat(_cursorIndexOfValConvert);
              final String _tmpUnitCode;
              _tmpUnitCode = _cursor.getString(_cursorIndexOfUnitCode);
              final float _tmpQtyVerified;
              _tmpQtyVerified = _cursor.getFloat(_cursorIndexOfQtyVerified);
              final float _tmpQtyInit;
              _tmpQtyInit = _cursor.getFloat(_cursorIndexOfQtyInit);
              final float _tmpQtyExpected;
              _tmpQtyExpected = _cursor.getFloat(_cursorIndexOfQtyExpected);
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              final float _tmpQtyPlan;
              _tmpQtyPlan = _cursor.getFloat(_cursorIndexOfQtyPlan);
              final String _tmpIVerifiedIdInOutNo;
              _tmpIVerifiedIdInOutNo = _cursor.getString(_cursorIndexOfIVerifiedIdInOutNo);
              final String _tmpRefNoP;
              _tmpRefNoP = _cursor.getString(_cursorIndexOfRefNoP);
              final String _tmpCreateDTimeUtc;
              _tmpCreateDTimeUtc = _cursor.getString(_cursorIndexOfCreateDTimeUtc);
              // The 14 values are passed by position, so the argument order here must follow the
              // constructor's parameter order.
              _tmpProduct = new InvVerifiedIDInOut(_tmpProductName,_tmpProductCodeUser,_tmpExportId_1,_tmpProductCode,_tmpValConvert,_tmpUnitCode,_tmpQtyVerified,_tmpQtyInit,_tmpQtyExpected,_tmpOrgId,_tmpQtyPlan,_tmpIVerifiedIdInOutNo,_tmpRefNoP,_tmpCreateDTimeUtc);
            }  else  {
              _tmpProduct = null;
            }
            final ArrayList<TemData> _tmpTemsCollection_1;
            // Looks up the list filled by the relation loader. A NULL id has no key, so that item
            // gets no shared list.
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              _tmpTemsCollection_1 = _collectionTems.get(_tmpKey_1);
            } else {
              _tmpTemsCollection_1 = null;
            }
            // When no list is found, the item gets a new empty one, so every item built here has a
            // non-null tem list.
            if (_tmpTemsCollection_1 == null) {
              _item = new ExportInfoAndProduct();
              _item.setExportinfo(_tmpExportinfo);
              _item.setProduct(_tmpProduct);
              _item.setTems(new ArrayList<TemData>());
            } else {
              _item = new ExportInfoAndProduct();
              _item.setExportinfo(_tmpExportinfo);
              _item.setProduct(_tmpProduct);
              // Rows with the same id receive the same ArrayList instance, so a change to one
              // item's tems shows in the others.
              _item.setTems(_tmpTemsCollection_1);
            }
            // Items keep cursor order, one per joined row.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor whether the build finishes or throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a raw cursor over every exportinfo row, queried at once on the calling thread. The
   * caller owns this cursor and must close it.
   */
  @Override
  public Cursor getInvOutInfos() {
    final String _sql = "select * from exportinfo ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs the query directly on the database with no change tracking, so the cursor does not
    // refresh when the table changes.
    final Cursor _result = __db.query(_statement);
    return _result;
  }

  /**
   * Loads the tem rows for the export ids held as keys in the map and adds each row to the list
   * stored under its exportId. The lists are changed in place and nothing is returned.
   */
  private void __fetchRelationshiptemAscomEllalorEcoreModulesEtemMvpModelBodyTemData(
      final ArrayMap<String, ArrayList<TemData>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means no ids to ask for, so no query runs.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Splits large key sets into batches of at most 999 keys, the default SQLite limit on bound
    // parameters in one statement, and loads each batch recursively. For 2500 keys the calls
    // receive 999, 999 and 502 keys.
    if (_map.size() > 999) {
      // The batch map holds the same list objects as the map passed in, so rows added through a
      // batch land in the caller's lists.
      ArrayMap<String, ArrayList<TemData>> _tmpInnerMap = new ArrayMap<String, ArrayList<TemData>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      // Copies entries by index, while _tmpIndex counts how many are in the current batch.
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full batch is loaded at once and then replaced by a new empty map. Each recursive call
        // has at most 999 keys, so it takes the query path below instead of splitting again.
        if (_tmpIndex == 999) {
          __fetchRelationshiptemAscomEllalorEcoreModulesEtemMvpModelBodyTemData(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<TemData>>(999);
          _tmpIndex = 0;
        }
      }
      // Loads the last partial batch, 502 keys in the 2500 example. When the size is an exact
      // multiple of 999, _tmpIndex is 0 here and no batch is left.
      if(_tmpIndex > 0) {
        __fetchRelationshiptemAscomEllalorEcoreModulesEtemMvpModelBodyTemData(_tmpInnerMap);
      }
      // Every key has been handled by a batch. Falling through would build a single query with
      // more placeholders than the limit.
      return;
    }
    // Builds a SELECT that names the 14 tem columns one by one in backticks.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("`IDNo`");
    _stringBuilder.append(",");
    _stringBuilder.append("`exportId`");
    _stringBuilder.append(",");
    _stringBuilder.append("`OrgID`");
    _stringBuilder.append(",");
    _stringBuilder.append("`ProductCode`");
    _stringBuilder.append(",");
    _stringBuilder.append("`BoxNo`");
    _stringBuilder.append(",");
    _stringBuilder.append("`ProductName`");
    _stringBuilder.append(",");
    _stringBuilder.append("`ProductCodeUser`");
    _stringBuilder.append(",");
    _stringBuilder.append("`ValConvert`");
    _stringBuilder.append(",");
    _stringBuilder.append("`checkIsExist`");
    _stringBuilder.append(",");
    _stringBuilder.append("`DateScan`");
    _stringBuilder.append(",");
    _stringBuilder.append("`IdScan`");
    _stringBuilder.append(",");
    _stringBuilder.append("`QtyTem`");
    _stringBuilder.append(",");
    _stringBuilder.append("`IDType`");
    _stringBuilder.append(",");
    _stringBuilder.append("`stt`");
    // Filters tem rows by the exportId link column, with one IN placeholder per key.
    _stringBuilder.append(" FROM `tem` WHERE `exportId` IN (");
    final int _inputSize = __mapKeySet.size();
    // appendPlaceholders writes the question marks separated by commas, so 3 keys give (?,?,?)
    // once the parentheses are added.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the key count because the query has no other placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in key-set order. Because IN ignores order, only the count has to match the
    // placeholders.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Runs synchronously on the caller's thread, which for getInfoInCar is inside its callable,
    // with no cursor copy requested.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without an exportId column a row cannot be routed to its list, so the method returns and
      // the lists stay as they were.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "exportId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The other columns use getColumnIndex, which gives -1 for an absent column. Each read below
      // checks for -1 and falls back to null, 0 or false.
      final int _cursorIndexOfIDNo = CursorUtil.getColumnIndex(_cursor, "IDNo");
      final int _cursorIndexOfExportId = CursorUtil.getColumnIndex(_cursor, "exportId");
      final int _cursorIndexOfOrgID = CursorUtil.getColumnIndex(_cursor, "OrgID");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndex(_cursor, "ProductCode");
      final int _cursorIndexOfBoxNo = CursorUtil.getColumnIndex(_cursor, "BoxNo");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndex(_cursor, "ProductName");
      final int _cursorIndexOfProductCodeUser = CursorUtil.getColumnIndex(_cursor, "ProductCodeUser");
      final int _cursorIndexOfValConvert = CursorUtil.getColumnIndex(_cursor, "ValConvert");
      final int _cursorIndexOfCheckIsExist = CursorUtil.getColumnIndex(_cursor, "checkIsExist");
      final int _cursorIndexOfDateScan = CursorUtil.getColumnIndex(_cursor, "DateScan");
      final int _cursorIndexOfIdScan = CursorUtil.getColumnIndex(_cursor, "IdScan");
      final int _cursorIndexOfQtyTem = CursorUtil.getColumnIndex(_cursor, "QtyTem");
      final int _cursorIndexOfIDType = CursorUtil.getColumnIndex(_cursor, "IDType");
      final int _cursorIndexOfStt = CursorUtil.getColumnIndex(_cursor, "stt");
      // Each row is handled on its own. Several rows with the same exportId all go to the same
      // list.
      while(_cursor.moveToNext()) {
        // Rows with a NULL exportId are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<TemData> _tmpTemsCollection = _map.get(_tmpKey);
          // A row is added only when its exportId is a key in this map, so a batch call fills only
          // its own keys' lists.
          if (_tmpTemsCollection != null) {
            final TemData _item_1;
            final String _tmpIDNo;
            if (_cursorIndexOfIDNo == -1) {
              _tmpIDNo = null;
            } else {
              _tmpIDNo = _cursor.getString(_cursorIndexOfIDNo);
            }
            final String _tmpExportId;
            if (_cursorIndexOfExportId == -1) {
              _tmpExportId = null;
            } else {
              _tmpExportId = _cursor.getString(_cursorIndexOfExportId);
            }
            final String _tmpOrgID;
            if (_cursorIndexOfOrgID == -1) {
              _tmpOrgID = null;
            } else {
              _tmpOrgID = _cursor.getString(_cursorIndexOfOrgID);
            }
            final String _tmpProductCode;
            if (_cursorIndexOfProductCode == -1) {
              _tmpProductCode = null;
            } else {
              _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
            }
            final String _tmpBoxNo;
            if (_cursorIndexOfBoxNo == -1) {
              _tmpBoxNo = null;
            } else {
              _tmpBoxNo = _cursor.getString(_cursorIndexOfBoxNo);
            }
            final String _tmpProductName;
            if (_cursorIndexOfProductName == -1) {
              _tmpProductName = null;
            } else {
              _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            }
            final String _tmpProductCodeUser;
            if (_cursorIndexOfProductCodeUser == -1) {
              _tmpProductCodeUser = null;
            } else {
              _tmpProductCodeUser = _cursor.getString(_cursorIndexOfProductCodeUser);
            }
            final int _tmpValConvert;
            if (_cursorIndexOfValConvert == -1) {
              _tmpValConvert = 0;
            } else {
              // ValConvert is read as an int here, while the product part of getInfoInCar reads a
              // column with the same name as a float.
              _tmpValConvert = _cursor.getInt(_cursorIndexOfValConvert);
            }
            final boolean _tmpCheckIsExist;
            if (_cursorIndexOfCheckIsExist == -1) {
              _tmpCheckIsExist = false;
            } else {
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfCheckIsExist);
              // The flag is stored as an integer, and any non-zero value becomes true, so 2 reads
              // as true and 0 as false.
              _tmpCheckIsExist = _tmp != 0;
            }
            final String _tmpDateScan;
            if (_cursorIndexOfDateScan == -1) {
              _tmpDateScan = null;
            } else {
              _tmpDateScan = _cursor.getString(_cursorIndexOfDateScan);
            }
            final int _tmpIdScan;
            if (_cursorIndexOfIdScan == -1) {
              _tmpIdScan = 0;
            } else {
              _tmpIdScan = _cursor.getInt(_cursorIndexOfIdScan);
            }
            final int _tmpQtyTem;
            if (_cursorIndexOfQtyTem == -1) {
              _tmpQtyTem = 0;
            } else {
              _tmpQtyTem = _cursor.getInt(_cursorIndexOfQtyTem);
            }
            final String _tmpIDType;
            if (_cursorIndexOfIDType == -1) {
              _tmpIDType = null;
            } else {
              _tmpIDType = _cursor.getString(_cursorIndexOfIDType);
            }
            final int _tmpStt;
            if (_cursorIndexOfStt == -1) {
              _tmpStt = 0;
            } else {
              _tmpStt = _cursor.getInt(_cursorIndexOfStt);
            }
            // Builds the TemData from the 14 values in the constructor's parameter order.
            _item_1 = new TemData(_tmpIDNo,_tmpExportId,_tmpOrgID,_tmpProductCode,_tmpBoxNo,_tmpProductName,_tmpProductCodeUser,_tmpValConvert,_tmpCheckIsExist,_tmpDateScan,_tmpIdScan,_tmpQtyTem,_tmpIDType,_tmpStt);
            // Appends rows in cursor order to the list shared with getInfoInCar's items, so those
            // items see the row without another copy.
            _tmpTemsCollection.add(_item_1);
          }
        }
      }
    } finally {
      // Closes the cursor even on the early return when exportId is absent, and when a read
      // throws.
      _cursor.close();
    }
  }
}
