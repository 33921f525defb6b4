/*
 * Room DAO whose queries read and delete rows of the InvOutProduct table, typed as
 * InvVerifiedIDInOut. Inserts and updates abort on conflict. The Flowable queries re-emit whenever
 * the table changes, newest createdDate first.
 */
package com.ellalor.ecore.db

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ellalor.ecore.modules.etem.mvp.model.body.InvVerifiedIDInOut
import io.reactivex.Flowable

@Dao
interface InvOutProductDao {
    @Query("SELECT * FROM InvOutProduct")
    fun getProducts(): Cursor

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertVerifiedIDInOut(invVerifyOut: InvVerifiedIDInOut): Long

    @Query("SELECT * FROM InvOutProduct ORDER BY createdDate DESC")
    abstract fun getProduct(): Flowable<List<InvVerifiedIDInOut>>

    /**
     * The refNo argument is compared with the boxNo column, so this lists one box's products.
     */
    @Query("SELECT * FROM InvOutProduct WHERE boxNo = :refNo ORDER BY createdDate DESC")
    abstract fun getAllProductById(refNo: String): Flowable<List<InvVerifiedIDInOut>>

    @Update(onConflict = OnConflictStrategy.ABORT)
    fun updateProduct(invVerifyOut: InvVerifiedIDInOut): Int

    /**
     * Matches on the entity's primary key and returns the count of rows deleted.
     */
    @Delete
    fun deleteProduct(product: InvVerifiedIDInOut): Int

    @Query("DELETE FROM InvOutProduct")
    abstract fun deleteAllProduct(): Int

    /**
     * This filters on the boxNo column, while deleteProductById below filters on refNo.
     */
    @Query("DELETE FROM InvOutProduct WHERE boxNo = :id")
    abstract fun deleteProductByExportId(id: String): Int

    @Query("DELETE FROM InvOutProduct WHERE refNo = :id")
    abstract fun deleteProductById(id: String): Int
}
