/*
 * Room DAO for the ExportInfo table. It offers a raw cursor read, insert, update and delete by
 * refNo. Its reactive queries re-emit the whole result each time the table changes and list the
 * newest createDateTime first.
 */
package com.ellalor.ecore.db

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ellalor.ecore.modules.etem.mvp.model.ExportInfoAndProduct
import com.ellalor.ecore.modules.etem.mvp.model.body.ExportInfo
import io.reactivex.Observable

@Dao
interface InvOutInfoDao {
    /**
     * The caller receives an open Cursor and must close it.
     */
    @Query("SELECT * FROM ExportInfo")
    fun getInvOutInfos(): Cursor

    /**
     * With ABORT, a conflicting key throws and the insert is rolled back. On success the Long is
     * the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertInfo(exportInfo: ExportInfo): Long

    @Query("SELECT * FROM ExportInfo ORDER BY createDateTime DESC")
    abstract fun getAllInfo(): Observable<List<ExportInfo>>

    @Query("SELECT * FROM ExportInfo WHERE refNo = :id  ORDER BY createDateTime DESC")
    abstract fun getInfo(id: String): Observable<List<ExportInfo>>

    @Query(
        "SELECT * " +
            "FROM ExportInfo " +
            "WHERE customerCode = :customerCode " +
            "AND userMoveOrder = :userMoveOrder " +
            "AND plateNo = :plateNo " +
            "ORDER BY createDateTime DESC "
    )
    /**
     * All three columns must match. Rows are mapped to ExportInfoAndProduct rather than plain
     * ExportInfo.
     */
    abstract fun getInfoInCar(
        customerCode: String,
        userMoveOrder: String,
        plateNo: String
    ): Observable<List<ExportInfoAndProduct>>

    /**
     * Rows are matched by primary key. The result is the count updated, or 0 when none match.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    fun updateInfo(exportInfo: ExportInfo): Int

    /**
     * Returns how many rows were removed, or 0 when no refNo matches.
     */
    @Query("DELETE FROM ExportInfo WHERE refNo = :id")
    abstract fun deleteInfoById(id: String): Int
}
