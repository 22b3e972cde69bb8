/*
 * Room database for the bundled lookup data; its only accessor hands out the DAO used for word
 * records.
 */
package com.cyvofen.watch.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.cyvofen.watch.data.dao.DictRecordDao

@Database(entities = [], version = 1)
abstract class LookupDatabase : RoomDatabase() {

    abstract fun getDictRecordDao() : DictRecordDao
}
