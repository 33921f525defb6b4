/*
 * Room database over five entity tables, with one DAO accessor for each group of tables.
 * getDataBase builds the instance on its first call, caches it in a companion field and returns
 * that same object afterwards. Queries are allowed on the main thread. A schema version change
 * that has no migration drops and recreates every table, so stored rows are lost.
 */
package com.ellalor.ecore.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ellalor.ecore.main.mvp.model.LogModel
import com.ellalor.ecore.modules.etem.mvp.model.body.ExportInfo
import com.ellalor.ecore.modules.etem.mvp.model.body.InvVerifiedIDInOut
import com.ellalor.ecore.modules.etem.mvp.model.body.TemData
import com.ellalor.ecore.modules.etem.mvp.model.body.TemInBlock

/**
 * Because of fallbackToDestructiveMigration, raising this version from 12 without adding
 * migrations erases the existing data.
 */
@Database(
    entities = [TemData::class, InvVerifiedIDInOut::class, TemInBlock::class, LogModel::class, ExportInfo::class],
    version = 12,
    exportSchema = false
)
abstract class EtemDatabase : RoomDatabase() {
    abstract fun temDao(): InvOutTemDao

    abstract fun productDao(): InvOutProductDao

    abstract fun temBlockDao(): TemBlockDao

    abstract fun logDao(): LogDao

    abstract fun infoDao(): InvOutInfoDao

    companion object {
        /**
         * Stays null until the first getDataBase call.
         */
        private var INSTANCE: EtemDatabase? = null

        fun getDataBase(context: Context): EtemDatabase {
            if (INSTANCE == null) {
                // Built only when no instance is cached, so the builder options set here apply
                // once per process.
                INSTANCE = Room.databaseBuilder(context, EtemDatabase::class.java, "etem-db")
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build()
            }
            return INSTANCE!!
        }
    }
}
