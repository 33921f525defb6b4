/*
 * Room DAO for the InvOutTemBlock table, with batch and single inserts that abort on conflict. Its
 * deletes are filtered by the isEditing flag, alone or together with refNo.
 */
package com.ellalor.ecore.db

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ellalor.ecore.modules.etem.mvp.model.body.TemInBlock
import io.reactivex.Flowable

@Dao
interface TemBlockDao {
    @Query("SELECT * FROM InvOutTemBlock")
    fun getTemBlocks(): Cursor

    /**
     * Runs as one transaction, so a single conflicting row makes the whole list fail.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertListTem(tems: List<TemInBlock>): List<Long>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertTem(tem: TemInBlock): Long

    @Query("SELECT * FROM InvOutTemBlock ORDER BY dateTime DESC")
    abstract fun getAllTem(): Flowable<List<TemInBlock>>

    /**
     * Room stores the Boolean as 0 or 1. Only the rows with this refNo whose flag equals the
     * argument are deleted.
     */
    @Query("DELETE FROM InvOutTemBlock WHERE refNo = :id AND isEditing = :isEditing")
    abstract fun deleteTemById(
        id: String,
        isEditing: Boolean
    ): Int

    /**
     * Passing true clears every row marked as editing, whatever its refNo.
     */
    @Query("DELETE FROM InvOutTemBlock WHERE isEditing = :isEditing")
    abstract fun deleteTemIsEditing(isEditing: Boolean): Int

    @Query("DELETE FROM InvOutTemBlock")
    abstract fun deleteAllTem(): Int
}
