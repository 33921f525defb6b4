/*
 * Room DAO for the Log table. It inserts entries, reads them newest id first, and deletes either
 * all entries or all but the newest 500.
 */
package com.ellalor.ecore.db

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ellalor.ecore.main.mvp.model.LogModel
import io.reactivex.Flowable

@Dao
interface LogDao {
    @Query("SELECT * FROM Log")
    fun getLogs(): Cursor

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertLog(log: LogModel): Long

    @Query("SELECT * FROM Log ORDER BY id DESC")
    abstract fun getAllLog(): Flowable<List<LogModel>>

    /**
     * Keeps the 500 highest ids. For example, with ids 1 to 620 it deletes ids 1 to 120 and
     * returns 120, while 500 rows or fewer delete nothing.
     */
    @Query("Delete from Log WHERE id not in (select id from Log ORDER BY id DESC Limit 500) ")
    fun deleteLogLimit(): Int

    @Query("DELETE FROM Log")
    abstract fun deleteAllLog(): Int
}
