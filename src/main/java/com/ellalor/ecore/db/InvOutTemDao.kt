/*
 * Room DAO for the TemData table. It offers cursor and Flowable reads, single and batch inserts
 * that abort on conflict, and deletes scoped to the whole table, one exportId, an exportId plus
 * productCode, or an exportId plus boxNo.
 */
package com.ellalor.ecore.db

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ellalor.ecore.modules.etem.mvp.model.body.TemData
import io.reactivex.Flowable

@Dao
interface InvOutTemDao {
    @Query("SELECT * FROM TemData")
    fun getInvOutTems(): Cursor

    /**
     * Runs as one transaction, so one conflicting row fails the whole batch and none are kept. On
     * success the ids come back in list order.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertAllTem(temData: List<TemData>): List<Long>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertTem(temData: TemData): Long

    @Query("SELECT * FROM TemData ORDER BY createTime desc")
    abstract fun getTems(): Flowable<List<TemData>>

    @Query("SELECT * FROM TemData WHERE exportId = :refNo ORDER BY createTime desc")
    abstract fun getTemsByExportId(refNo: String): Flowable<List<TemData>>

    @Delete
    fun deleteTem(tem: TemData): Int

    /**
     * Both conditions must hold. The productCodeUser argument is compared with the productCode
     * column.
     */
    @Query("DELETE FROM TemData WHERE exportId = :exportID AND productCode = :productCodeUser")
    abstract fun deleteTemByProductCodeUser(
        exportID: String,
        productCodeUser: String
    ): Int

    /**
     * Issues the same DELETE as deleteTemById, removing every row of one exportId.
     */
    @Query("DELETE FROM TemData WHERE exportId = :id")
    abstract fun deleteTemByExportId(id: String): Int

    @Query("DELETE FROM TemData WHERE exportId = :id")
    abstract fun deleteTemById(id: String): Int

    /**
     * Removes only the rows of one box within one export.
     */
    @Query("DELETE FROM TemData WHERE exportId = :exportID AND boxNo = :boxNo")
    abstract fun deleteTemByBlock(exportID: String, boxNo: String): Int

    @Query("DELETE FROM TemData")
    abstract fun deleteAllTem(): Int
}
