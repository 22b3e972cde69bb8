/*
 * Implements the Room database that holds one dictionary table, `dict_bcz`, keyed by `topic_id`.
 * `createOpenHelper` wraps a `RoomOpenHelper` delegate around the SQLite open helper factory taken
 * from the configuration. On first open the delegate creates the table and stores a schema
 * identity hash in `room_master_table`. On later opens it compares the live table against the
 * expected columns in `onValidateSchema`. `onOpen` keeps the opened database and starts the
 * invalidation tracker, and the DAO is built lazily once and then shared across threads.
 */
package com.cyvofen.watch.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.cyvofen.watch.data.dao.DictDaoImpl;
import com.cyvofen.watch.data.dao.DictRecordDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LookupDatabase_Impl extends LookupDatabase {
  /**
   * Cached DAO instance; `volatile` so that a DAO built under the lock in `getDictRecordDao` is
   * fully visible to threads that read it without locking.
   */
  private volatile DictRecordDao dictDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate's version 1 has to match the schema version Room was configured with. The two
    // strings passed after the delegate are the identity hash and the legacy hash that
    // `RoomOpenHelper` checks against `room_master_table`.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public final void createAllTables(final SupportSQLiteDatabase _db) {
        // Every column is nullable, including the `INTEGER PRIMARY KEY`. In SQLite that key
        // aliases the rowid, so inserting a null `topic_id` makes SQLite assign one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dict_bcz` (`topic_id` INTEGER, `word` TEXT, `accent` TEXT, `mean_cn` TEXT, `freq` REAL, `word_length` TEXT, PRIMARY KEY(`topic_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 together with `INSERT OR REPLACE` keeps exactly one row, so reopening
        // overwrites the hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3e201f491a616450c8b313ba772d0a82')");
      }

      @Override
      public final void dropAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `dict_bcz`");
        if (LookupDatabase_Impl.this.mCallbacks != null) {
          final int size = LookupDatabase_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            LookupDatabase_Impl.this.mCallbacks.get(i);
          }
        }
      }

      @Override
      public final void onCreate(final SupportSQLiteDatabase _db) {
        if (LookupDatabase_Impl.this.mCallbacks != null) {
          final int size = LookupDatabase_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            LookupDatabase_Impl.this.mCallbacks.get(i);
          }
        }
      }

      @Override
      public final void onOpen(final SupportSQLiteDatabase _db) {
        // The database is stored before the tracker is initialised, because the tracker and later
        // queries run on this connection.
        LookupDatabase_Impl.this.mDatabase = _db;
        LookupDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (LookupDatabase_Impl.this.mCallbacks != null) {
          final int size = LookupDatabase_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            LookupDatabase_Impl.this.mCallbacks.get(i);
          }
        }
      }

      @Override
      public final void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Drops any Room FTS sync triggers before a migration runs, so they cannot fire against
        // tables that are half migrated.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsDictBcz = new HashMap<String, TableInfo.Column>(6);
        // The `Column` arguments are name, declared type, notNull, position in the primary key (1
        // means first key column, 0 means not in the key), default value and origin flag. Here
        // `topic_id` is the only key column and no column is NOT NULL, which matches the CREATE
        // statement.
        _columnsDictBcz.put("topic_id", new TableInfo.Column("topic_id", "INTEGER", false, 1, null, 1));
        _columnsDictBcz.put("word", new TableInfo.Column("word", "TEXT", false, 0, null, 1));
        _columnsDictBcz.put("accent", new TableInfo.Column("accent", "TEXT", false, 0, null, 1));
        _columnsDictBcz.put("mean_cn", new TableInfo.Column("mean_cn", "TEXT", false, 0, null, 1));
        _columnsDictBcz.put("freq", new TableInfo.Column("freq", "REAL", false, 0, null, 1));
        _columnsDictBcz.put("word_length", new TableInfo.Column("word_length", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDictBcz = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDictBcz = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDictBcz = new TableInfo("dict_bcz", _columnsDictBcz, _foreignKeysDictBcz, _indicesDictBcz);
        final TableInfo _existingDictBcz = TableInfo.read(_db, "dict_bcz");
        if (! _infoDictBcz.equals(_existingDictBcz)) {
          // A false result makes the open fail with this text, which names the entity and prints
          // both the expected and the found table description.
          return new RoomOpenHelper.ValidationResult(false, "dict_bcz(com.cyvofen.watch.data.entity.DictRecord).\n"
                  + " Expected:\n" + _infoDictBcz + "\n"
                  + " Found:\n" + _existingDictBcz);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3e201f491a616450c8b313ba772d0a82", "e9ead0661fe7cedaeb7c0fb116198bf5");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final void clearAllTables() {
    // Rejects calls on the main thread, because the method blocks on a write transaction.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside one transaction, and `endTransaction` in `finally` rolls it back if
      // `execSQL` throws, since no success mark was set.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `dict_bcz`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only `dict_bcz` is observed; empty shadow-table and view maps mean there are no FTS tables
    // or views to map onto base tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "dict_bcz");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converter classes its implementation needs, so Room can
    // check that those converters were supplied to the builder.
    HashMap<Class<?>, List<Class<?>>> dao = new HashMap<>();
    dao.put(DictRecordDao.class, DictDaoImpl.getRequiredConverters());
    return dao;
  }

  @Override
  public final DictRecordDao getDictRecordDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check under the lock stops two racing threads from each creating one.
    if (dictDao != null) {
      return dictDao;
    } else {
      synchronized(this) {
        if(dictDao == null) {
          dictDao = new DictDaoImpl(this);
        }
        return dictDao;
      }
    }
  }
}
