/*
 * Implements the abstract Room database with five SQLite tables at schema version 20. Room opens
 * the file through createOpenHelper, where a RoomOpenHelper delegate creates, drops, migrates or
 * validates the tables depending on the stored version and identity hash.
 * createInvalidationTracker watches the same five tables so observers hear about writes.
 * clearAllTables empties them in one transaction. The DAO getters lazily build one implementation
 * each and pass this instance to it, so all DAOs share one open helper and one transaction state.
 * Table names, CREATE statements, validation maps and hashes describe one schema and must be
 * changed together.
 */
package com.ellalor.ecore.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Every DAO getter below locks on this object, so outside code that synchronizes on the database
 * instance can briefly block first-time DAO creation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EtemDatabase_Impl extends EtemDatabase {
    // Each DAO field starts null and is assigned at most once by its getter. Being volatile lets
    // the unlocked first read in the getter see a fully built object that another thread
    // published.
    private volatile InvOutInfoDao _invOutInfoDao;

    private volatile InvOutTemDao _invOutTemDao;

    private volatile InvOutProductDao _invOutProductDao;

    private volatile TemBlockDao _temBlockDao;

    private volatile LogDao _logDao;

    // Called by Room while the database is being built. It wraps the schema delegate in a
    // RoomOpenHelper callback, then asks the configured factory for the real SQLite open helper.
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 20 is the schema version. RoomOpenHelper compares it with the version stored in the
        // file, runs migrations or a destructive rebuild when they differ, and also checks the two
        // hash strings passed after the delegate.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(20) {
            // Runs only when a new database file is created. IF NOT EXISTS keeps a repeated call
            // from failing on tables that are already present.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // In exportinfo every column except id may hold NULL. Rows are unique by id alone,
                // so a second insert with the same id conflicts unless the caller's insert chooses
                // a replace strategy.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `exportinfo` (`id` TEXT NOT NULL, `WAUserCode` TEXT, `FormOutType` TEXT, `InvOutCode` TEXT, `InvOutName` TEXT, `ProductionDate` TEXT, `ShiftInCode` TEXT, `ProductionLotNo` TEXT, `PlateNo` TEXT, `MoocNo` TEXT, `DriverName` TEXT, `DriverPhoneNo` TEXT, `CustomerCode` TEXT, `CustomerName` TEXT, `CustomerPhone` TEXT, `CustomerAddress` TEXT, `Remark` TEXT, `UserKCS` TEXT, `RefNoSys` TEXT, `RefNo` TEXT, `RefType` TEXT, `UserMoveOrder` TEXT, `TransportType` TEXT, `ReceivePlace` TEXT, `InvOutType` TEXT, `InvOutTypeName` TEXT, `DateExport` TEXT, `QRCodeOS` TEXT, `CreateDTime` TEXT, PRIMARY KEY(`id`))");
                // tem rows are unique per IDNo, exportId and ProductCodeUser together. For
                // example, IDNo A scanned under exports E1 and E2 gives two separate rows, but
                // repeating A under E1 with the same product code conflicts.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tem` (`IDNo` TEXT NOT NULL, `exportId` TEXT NOT NULL, `OrgID` TEXT NOT NULL, `ProductCode` TEXT NOT NULL, `BoxNo` TEXT NOT NULL, `ProductName` TEXT NOT NULL, `ProductCodeUser` TEXT NOT NULL, `ValConvert` INTEGER NOT NULL, `checkIsExist` INTEGER NOT NULL, `DateScan` TEXT NOT NULL, `IdScan` INTEGER NOT NULL, `QtyTem` INTEGER NOT NULL, `IDType` TEXT NOT NULL, `stt` INTEGER NOT NULL, PRIMARY KEY(`IDNo`, `exportId`, `ProductCodeUser`))");
                // product holds one row per ProductCodeUser per export. ValConvert and the
                // quantities are REAL here while tem stores ValConvert as INTEGER, and OrgID is
                // INTEGER here but TEXT in tem and temblock, so values moved between these tables
                // change storage type.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `product` (`ProductName` TEXT, `ProductCodeUser` TEXT NOT NULL, `exportId` TEXT NOT NULL, `ProductCode` TEXT NOT NULL, `ValConvert` REAL NOT NULL, `UnitCode` TEXT NOT NULL, `QtyVerified` REAL NOT NULL, `QtyInit` REAL NOT NULL, `QtyExpected` REAL NOT NULL, `OrgID` INTEGER NOT NULL, `QtyPlan` REAL NOT NULL, `IVerifiedIDInOutNo` TEXT NOT NULL, `RefNoP` TEXT NOT NULL, `CreateDTimeUTC` TEXT NOT NULL, PRIMARY KEY(`ProductCodeUser`, `exportId`))");
                // temblock includes isEditing in its key, so the same id can be stored twice, for
                // example once with isEditing 0 and once with 1.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `temblock` (`id` TEXT NOT NULL, `isExist` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `isError` INTEGER NOT NULL, `BoxNo` TEXT, `FlagActive` TEXT, `LogLUBy` TEXT, `LogLUDTimeUTC` TEXT, `OrgID` TEXT, `InvCode` TEXT, `WAUserCode` TEXT NOT NULL, `CreateDTime` TEXT NOT NULL, `isEditing` INTEGER NOT NULL, PRIMARY KEY(`id`, `isEditing`))");
                // logtable is keyed by id. All three of its columns reject NULL, so every log
                // entry needs an id, a time text and an action text.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `logtable` (`id` TEXT NOT NULL, `logDateTime` TEXT NOT NULL, `action` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // room_master_table holds a single row, id 42. Its identity_hash lets
                // RoomOpenHelper tell on a later open whether the file was built from a different
                // schema definition.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5df75065df4f2b3027a84c8c0a59328c')");
            }

            // Used when Room rebuilds the database because no migration path exists. The tables
            // are dropped first, then each registered callback is told through
            // onDestructiveMigration, and after that createAllTables runs again.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `exportinfo`");
                _db.execSQL("DROP TABLE IF EXISTS `tem`");
                _db.execSQL("DROP TABLE IF EXISTS `product`");
                _db.execSQL("DROP TABLE IF EXISTS `temblock`");
                _db.execSQL("DROP TABLE IF EXISTS `logtable`");
                // mCallbacks is null when no callbacks were added while building the database, so
                // each loop here is guarded. The index loop calls callbacks in the order they were
                // registered.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after createAllTables on a new file, so callbacks can seed data into tables
            // that already exist.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be set before the tracker is set up and before callbacks run,
                // because both may issue statements through the open database.
                mDatabase = _db;
                // Installs the tracking state that lets the InvalidationTracker built below notice
                // writes to the five listed tables.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Before migrations run, this removes triggers that keep full-text search tables in
            // sync, so migration statements can alter tables without those triggers firing.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Does nothing after migrations. Any mismatch a migration leaves behind is caught by
            // onValidateSchema, which RoomOpenHelper also runs after migrating.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Checks the five tables in a fixed order against what TableInfo.read finds in the
            // file. It stops at the first mismatch and returns false with an Expected/Found
            // message naming that table and its entity class. RoomOpenHelper turns a false result
            // into an exception, so a schema change without a matching migration fails when the
            // database opens.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Capacity 29 equals the number of exportinfo columns put into the map below.
                final HashMap<String, TableInfo.Column> _columnsExportinfo = new HashMap<String, TableInfo.Column>(29);
                // Column arguments are: name, SQL type, NOT NULL flag, position in the primary key
                // (0 when the column is not in the key), default value (none here), and the origin
                // marker. id is position 1 of a one-column key.
                _columnsExportinfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExportinfo.put("WAUserCode", new TableInfo.Column("WAUserCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExportinfo.put("FormOutType", new TableInfo.Column("FormOutType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExportinfo.put("InvOutCode", new TableInfo.Column("InvOutCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExportinfo.put("InvOutName", new TableInfo.Column("InvOutName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExportinfo.put("ProductionDate", new TableInfo.Column("ProductionDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExportinfo.put("ShiftInCode", new TableInfo.Column("ShiftInCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExportinfo.put("ProductionLotNo", new TableInfo.Column("ProductionLotNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExportinfo.put("PlateNo", new TableInfo.Column("PlateNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExportinfo.put("MoocNo", new TableInfo.Column("MoocNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExportinfo.put("DriverName", new TableInfo.Column("DriverName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExportinfo.put("DriverPhoneNo", new TableInfo.Column("DriverPhoneNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExportinfo.put("CustomerCode", new TableInfo.Column("CustomerCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExportinfo.put("CustomerName", new TableInfo.Column("CustomerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExportinfo.put("CustomerPhone", new TableInfo.Column("CustomerPhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExportinfo.put("CustomerAddress", new TableInfo.Column("CustomerAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExportinfo.put("Remark", new TableInfo.Column("Remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExportinfo.put("UserKCS", new TableInfo.Column("UserKCS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExportinfo.put("RefNoSys", new TableInfo.Column("RefNoSys", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExportinfo.put("RefNo", new TableInfo.Column("RefNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExportinfo.put("RefType", new TableInfo.Column("RefType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExportinfo.put("UserMoveOrder", new TableInfo.Column("UserMoveOrder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExportinfo.put("TransportType", new TableInfo.Column("TransportType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExportinfo.put("ReceivePlace", new TableInfo.Column("ReceivePlace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExportinfo.put("InvOutType", new TableInfo.Column("InvOutType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExportinfo.put("InvOutTypeName", new TableInfo.Column("InvOutTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExportinfo.put("DateExport", new TableInfo.Column("DateExport", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExportinfo.put("QRCodeOS", new TableInfo.Column("QRCodeOS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExportinfo.put("CreateDTime", new TableInfo.Column("CreateDTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // No foreign keys or indices are declared, so the expected sets stay empty for
                // this table and for every table below.
                final HashSet<TableInfo.ForeignKey> _foreignKeysExportinfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesExportinfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoExportinfo = new TableInfo("exportinfo", _columnsExportinfo, _foreignKeysExportinfo, _indicesExportinfo);
                // Reads the live table's columns, keys and indices from the open file. The result
                // is compared, not trusted, so an older file with a different layout shows up
                // here.
                final TableInfo _existingExportinfo = TableInfo.read(_db, "exportinfo");
                // equals compares the table name, each column's type, nullability and key
                // position, and the foreign keys. Editing the CREATE statement without editing
                // this map, or the reverse, makes validation fail.
                if (!_infoExportinfo.equals(_existingExportinfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "exportinfo(com.ellalor.ecore.modules.etem.mvp.model.body.ExportInfo).\n"
                            + " Expected:\n" + _infoExportinfo + "\n"
                            + " Found:\n" + _existingExportinfo);
                }
                // All 14 tem columns are NOT NULL. Key positions 1, 2 and 3 go to IDNo, exportId
                // and ProductCodeUser, matching the order of the PRIMARY KEY clause in
                // createAllTables.
                final HashMap<String, TableInfo.Column> _columnsTem = new HashMap<String, TableInfo.Column>(14);
                _columnsTem.put("IDNo", new TableInfo.Column("IDNo", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTem.put("exportId", new TableInfo.Column("exportId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTem.put("OrgID", new TableInfo.Column("OrgID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTem.put("ProductCode", new TableInfo.Column("ProductCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTem.put("BoxNo", new TableInfo.Column("BoxNo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTem.put("ProductName", new TableInfo.Column("ProductName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTem.put("ProductCodeUser", new TableInfo.Column("ProductCodeUser", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTem.put("ValConvert", new TableInfo.Column("ValConvert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTem.put("checkIsExist", new TableInfo.Column("checkIsExist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTem.put("DateScan", new TableInfo.Column("DateScan", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTem.put("IdScan", new TableInfo.Column("IdScan", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTem.put("QtyTem", new TableInfo.Column("QtyTem", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTem.put("IDType", new TableInfo.Column("IDType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTem.put("stt", new TableInfo.Column("stt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTem = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTem = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTem = new TableInfo("tem", _columnsTem, _foreignKeysTem, _indicesTem);
                final TableInfo _existingTem = TableInfo.read(_db, "tem");
                if (!_infoTem.equals(_existingTem)) {
                    return new RoomOpenHelper.ValidationResult(false, "tem(com.ellalor.ecore.modules.etem.mvp.model.body.TemData).\n"
                            + " Expected:\n" + _infoTem + "\n"
                            + " Found:\n" + _existingTem);
                }
                // ProductName is the only nullable product column. ProductCodeUser takes key
                // position 1 and exportId position 2, the reverse of their order in tem's key.
                final HashMap<String, TableInfo.Column> _columnsProduct = new HashMap<String, TableInfo.Column>(14);
                _columnsProduct.put("ProductName", new TableInfo.Column("ProductName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("ProductCodeUser", new TableInfo.Column("ProductCodeUser", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("exportId", new TableInfo.Column("exportId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("ProductCode", new TableInfo.Column("ProductCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("ValConvert", new TableInfo.Column("ValConvert", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("UnitCode", new TableInfo.Column("UnitCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("QtyVerified", new TableInfo.Column("QtyVerified", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("QtyInit", new TableInfo.Column("QtyInit", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("QtyExpected", new TableInfo.Column("QtyExpected", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("OrgID", new TableInfo.Column("OrgID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("QtyPlan", new TableInfo.Column("QtyPlan", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("IVerifiedIDInOutNo", new TableInfo.Column("IVerifiedIDInOutNo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("RefNoP", new TableInfo.Column("RefNoP", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("CreateDTimeUTC", new TableInfo.Column("CreateDTimeUTC", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysProduct = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesProduct = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoProduct = new TableInfo("product", _columnsProduct, _foreignKeysProduct, _indicesProduct);
                final TableInfo _existingProduct = TableInfo.read(_db, "product");
                if (!_infoProduct.equals(_existingProduct)) {
                    return new RoomOpenHelper.ValidationResult(false, "product(com.ellalor.ecore.modules.etem.mvp.model.body.InvVerifiedIDInOut).\n"
                            + " Expected:\n" + _infoProduct + "\n"
                            + " Found:\n" + _existingProduct);
                }
                // temblock has 13 columns. Only isExist, isNew, isError, WAUserCode, CreateDTime
                // and the two key columns reject NULL.
                final HashMap<String, TableInfo.Column> _columnsTemblock = new HashMap<String, TableInfo.Column>(13);
                _columnsTemblock.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTemblock.put("isExist", new TableInfo.Column("isExist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTemblock.put("isNew", new TableInfo.Column("isNew", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTemblock.put("isError", new TableInfo.Column("isError", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTemblock.put("BoxNo", new TableInfo.Column("BoxNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTemblock.put("FlagActive", new TableInfo.Column("FlagActive", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTemblock.put("LogLUBy", new TableInfo.Column("LogLUBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTemblock.put("LogLUDTimeUTC", new TableInfo.Column("LogLUDTimeUTC", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTemblock.put("OrgID", new TableInfo.Column("OrgID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTemblock.put("InvCode", new TableInfo.Column("InvCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTemblock.put("WAUserCode", new TableInfo.Column("WAUserCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTemblock.put("CreateDTime", new TableInfo.Column("CreateDTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // isEditing is declared last yet holds key position 2. Key position follows the
                // PRIMARY KEY clause, not the order in which columns are declared.
                _columnsTemblock.put("isEditing", new TableInfo.Column("isEditing", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTemblock = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTemblock = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTemblock = new TableInfo("temblock", _columnsTemblock, _foreignKeysTemblock, _indicesTemblock);
                final TableInfo _existingTemblock = TableInfo.read(_db, "temblock");
                if (!_infoTemblock.equals(_existingTemblock)) {
                    return new RoomOpenHelper.ValidationResult(false, "temblock(com.ellalor.ecore.modules.etem.mvp.model.body.TemInBlock).\n"
                            + " Expected:\n" + _infoTemblock + "\n"
                            + " Found:\n" + _existingTemblock);
                }
                // logtable's three columns all reject NULL, with id as the single key column.
                final HashMap<String, TableInfo.Column> _columnsLogtable = new HashMap<String, TableInfo.Column>(3);
                _columnsLogtable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogtable.put("logDateTime", new TableInfo.Column("logDateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogtable.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLogtable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLogtable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLogtable = new TableInfo("logtable", _columnsLogtable, _foreignKeysLogtable, _indicesLogtable);
                final TableInfo _existingLogtable = TableInfo.read(_db, "logtable");
                if (!_infoLogtable.equals(_existingLogtable)) {
                    return new RoomOpenHelper.ValidationResult(false, "logtable(com.ellalor.ecore.main.mvp.model.LogModel).\n"
                            + " Expected:\n" + _infoLogtable + "\n"
                            + " Found:\n" + _existingLogtable);
                }
                // Reached only after all five tables matched their expected definitions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5df75065df4f2b3027a84c8c0a59328c", "ef1b358090a6b2aac9b439014701d56c");
        // The name comes from the builder configuration. SupportSQLiteOpenHelper treats a null
        // name as an in-memory database that is lost when closed.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory from the configuration, the framework SQLite one unless another was
        // supplied, creates the helper. The file is opened later, on the first request for a
        // readable or writable database, and that is when the delegate above runs.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // Registers the five table names whose changes observers can watch. The empty maps mean no
    // full-text shadow tables and no views need to be mapped to base tables.
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // A table left out of this list would still be written by DAOs, but observers of it would
        // never be notified.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "exportinfo","tem","product","temblock","logtable");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the database allows main-thread queries,
        // because deleting every row and vacuuming can block for a long time.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All five DELETE statements run in one transaction. If any of them throws,
            // setTransactionSuccessful is never reached and none of the deletions is kept.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `exportinfo`");
            _db.execSQL("DELETE FROM `tem`");
            _db.execSQL("DELETE FROM `product`");
            _db.execSQL("DELETE FROM `temblock`");
            _db.execSQL("DELETE FROM `logtable`");
            // Marks the transaction for commit only after the last table is emptied;
            // endTransaction in the finally block then commits it.
            super.setTransactionSuccessful();
        } finally {
            // Runs on both success and failure, so the transaction is closed before the checkpoint
            // and VACUUM. On failure those cleanup steps still run and the original exception then
            // propagates.
            super.endTransaction();
            // Flush the WAL and reclaim space once no transaction is open
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // If clearAllTables was called inside a caller's transaction, beginTransaction only
            // nested and the outer transaction is still open. VACUUM cannot run inside a
            // transaction, so it is skipped in that case.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // Double-checked locking: the fast path returns the cached DAO without locking. Otherwise the
    // null check is repeated under this database's monitor, so two racing threads build only one
    // InvOutInfoDao_Impl and both get that one.
    @Override
    public InvOutInfoDao infoDao() {
        if (_invOutInfoDao != null) {
            return _invOutInfoDao;
        } else {
            synchronized(this) {
                if(_invOutInfoDao == null) {
                    _invOutInfoDao = new InvOutInfoDao_Impl(this);
                }
                return _invOutInfoDao;
            }
        }
    }

    // Same lazy single-instance pattern as infoDao. Every caller shares one InvOutTemDao_Impl
    // bound to this database.
    @Override
    public InvOutTemDao temDao() {
        if (_invOutTemDao != null) {
            return _invOutTemDao;
        } else {
            synchronized(this) {
                if(_invOutTemDao == null) {
                    _invOutTemDao = new InvOutTemDao_Impl(this);
                }
                return _invOutTemDao;
            }
        }
    }

    // Builds InvOutProductDao_Impl at most once per database instance, using the same check, lock
    // and recheck order as the other getters.
    @Override
    public InvOutProductDao productDao() {
        if (_invOutProductDao != null) {
            return _invOutProductDao;
        } else {
            synchronized(this) {
                if(_invOutProductDao == null) {
                    _invOutProductDao = new InvOutProductDao_Impl(this);
                }
                return _invOutProductDao;
            }
        }
    }

    // Lazily creates the single TemBlockDao_Impl. The second null check inside the lock is what
    // stops a duplicate when two threads miss the fast path together.
    @Override
    public TemBlockDao temBlockDao() {
        if (_temBlockDao != null) {
            return _temBlockDao;
        } else {
            synchronized(this) {
                if(_temBlockDao == null) {
                    _temBlockDao = new TemBlockDao_Impl(this);
                }
                return _temBlockDao;
            }
        }
    }

    // Returns the shared LogDao_Impl, building it on first use under the database lock like the
    // other DAO getters.
    @Override
    public LogDao logDao() {
        if (_logDao != null) {
            return _logDao;
        } else {
            synchronized(this) {
                if(_logDao == null) {
                    _logDao = new LogDao_Impl(this);
                }
                return _logDao;
            }
        }
    }
}
