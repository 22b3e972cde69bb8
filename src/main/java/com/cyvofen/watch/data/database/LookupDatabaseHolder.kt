/*
 * Lazily builds one shared LookupDatabase, prefilled from the lookup asset, and returns that same
 * instance on every later call.
 */
package com.cyvofen.watch.data.database

import android.content.Context
import androidx.room.Room

object LookupDatabaseHolder {

    private var database: LookupDatabase? = null

    fun getDatabase(context: Context) : LookupDatabase {
        // Locking on the holder keeps two threads from each building a database on first use.
        synchronized(LookupDatabaseHolder) {
            if (database == null) {
                database = Room.databaseBuilder(context, LookupDatabase::class.java, "database-lookup")
                        .allowMainThreadQueries()
                        .createFromAsset("lookup/lookup.db")
                        .build()
            }
            return database!!
        }
    }
}
