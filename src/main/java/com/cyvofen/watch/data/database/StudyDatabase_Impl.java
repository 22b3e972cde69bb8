/*
 * Implements the Room study database with four tables: `learn_record`, `study_schedule`,
 * `extra_count_record` and `zpk_record`. `createOpenHelper` hands a `RoomOpenHelper` delegate to
 * the open helper factory from the configuration. On first open the delegate creates the tables
 * and unique indices and records the identity hash. On later opens it validates the tables one at
 * a time and stops at the first mismatch. `onOpen` stores the database and starts the invalidation
 * tracker, which watches all four tables. Each DAO is created lazily under the instance lock and
 * then reused.
 */
package com.cyvofen.watch.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.cyvofen.watch.data.dao.ExtraCountDao;
import com.cyvofen.watch.data.dao.ExtraCountDaoImpl;
import com.cyvofen.watch.data.dao.LearnRecordDao;
import com.cyvofen.watch.data.dao.LearnRecordDaoImpl;
import com.cyvofen.watch.data.dao.StudyScheduleDao;
import com.cyvofen.watch.data.dao.StudyScheduleDaoImpl;
import com.cyvofen.watch.data.dao.ZpkRecordDao;
import com.cyvofen.watch.data.dao.ZpkRecordDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StudyDatabase_Impl extends StudyDatabase {
  /**
   * The four DAO caches are `volatile` so that the double-checked creation in their accessors
   * publishes fully built objects.
   */
  private volatile LearnRecordDao learnRecordDao;

  private volatile StudyScheduleDao studyScheduleDao;

  private volatile ExtraCountDao extraCountRecordDao;

  private volatile ZpkRecordDao zpkRecordDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate's version 1 has to equal the configured schema version. The two strings that
    // follow the delegate are the identity hash and the legacy hash compared against
    // `room_master_table` on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public final void createAllTables(final SupportSQLiteDatabase _db) {
        // Every table uses an AUTOINCREMENT id, so SQLite never reuses an id that has been handed
        // out, even after rows are deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `learn_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `topic_id` INTEGER NOT NULL, `book_id` INTEGER NOT NULL, `schedule_type` INTEGER NOT NULL, `topicDay` INTEGER NOT NULL, `createAt` INTEGER NOT NULL)");
        // The unique index allows only one `learn_record` row per (`topic_id`, `book_id`,
        // `schedule_type`). A second row with the same triple either fails or replaces the first,
        // depending on the DAO's conflict strategy.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_learn_record_topic_id_book_id_schedule_type` ON `learn_record` (`topic_id`, `book_id`, `schedule_type`)");
        // `study_schedule` and `extra_count_record` have no unique index, so repeated
        // `book_id`/`schedule_type` pairs are allowed at the schema level.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `study_schedule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_id` INTEGER NOT NULL, `schedule_type` INTEGER NOT NULL, `plan_count` INTEGER NOT NULL, `book_name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `extra_count_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_id` INTEGER NOT NULL, `schedule_type` INTEGER NOT NULL, `extra_count` INTEGER NOT NULL, `extra_date` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `zpk_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `topic_id` INTEGER NOT NULL, `book_id` INTEGER NOT NULL, `zpk_uri` TEXT, `zpk_md5` TEXT, `zpk_size` INTEGER NOT NULL, `zpk_version` INTEGER NOT NULL)");
        // The unique index allows at most one zpk row per (`topic_id`, `book_id`) pair.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_zpk_record_topic_id_book_id` ON `zpk_record` (`topic_id`, `book_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 keeps one hash row; `INSERT OR REPLACE` overwrites it instead of
        // duplicating it.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '10ab02cc952cf0367da86c4b75cd760a')");
      }

      @Override
      public final void dropAllTables(final SupportSQLiteDatabase _db) {
        // Drops all four tables, the same set that `createAllTables` builds.
        _db.execSQL("DROP TABLE IF EXISTS `learn_record`");
        _db.execSQL("DROP TABLE IF EXISTS `study_schedule`");
        _db.execSQL("DROP TABLE IF EXISTS `extra_count_record`");
        _db.execSQL("DROP TABLE IF EXISTS `zpk_record`");
        if (StudyDatabase_Impl.this.mCallbacks != null) {
          final int size = StudyDatabase_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            StudyDatabase_Impl.this.mCallbacks.get(i);
          }
        }
      }

      @Override
      public final void onCreate(final SupportSQLiteDatabase _db) {
        if (StudyDatabase_Impl.this.mCallbacks != null) {
          final int size = StudyDatabase_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            StudyDatabase_Impl.this.mCallbacks.get(i);
          }
        }
      }

      @Override
      public final void onOpen(final SupportSQLiteDatabase _db) {
        // Stored before the tracker is set up, because tracker initialisation and later queries
        // use this connection.
        StudyDatabase_Impl.this.mDatabase = _db;
        StudyDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (StudyDatabase_Impl.this.mCallbacks != null) {
          final int size = StudyDatabase_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            StudyDatabase_Impl.this.mCallbacks.get(i);
          }
        }
      }

      @Override
      public final void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Removes Room FTS sync triggers before migrating, so they cannot fire on partly migrated
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsLearnRecord = new HashMap<String, TableInfo.Column>(6);
        // In `Column`, the fourth argument is the position in the primary key. `id` is 1 and every
        // other column is 0, so `id` is the sole key column. The third argument mirrors NOT NULL
        // in the CREATE statement.
        _columnsLearnRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLearnRecord.put("topic_id", new TableInfo.Column("topic_id", "INTEGER", true, 0, null, 1));
        _columnsLearnRecord.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, 1));
        _columnsLearnRecord.put("schedule_type", new TableInfo.Column("schedule_type", "INTEGER", true, 0, null, 1));
        _columnsLearnRecord.put("topicDay", new TableInfo.Column("topicDay", "INTEGER", true, 0, null, 1));
        _columnsLearnRecord.put("createAt", new TableInfo.Column("createAt", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLearnRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLearnRecord = new HashSet<TableInfo.Index>(1);
        // The expected index must match the live one in name, uniqueness and column order.
        // Declaring the same columns in another order counts as a mismatch.
        _indicesLearnRecord.add(new TableInfo.Index("index_learn_record_topic_id_book_id_schedule_type", true, Arrays.asList("topic_id", "book_id", "schedule_type")));
        final TableInfo _infoLearnRecord = new TableInfo("learn_record", _columnsLearnRecord, _foreignKeysLearnRecord, _indicesLearnRecord);
        final TableInfo _existingLearnRecord = TableInfo.read(_db, "learn_record");
        // Validation returns at the first table that differs. For example, if `learn_record` is
        // missing its unique index, the failure names `LearnRecord` and the remaining three tables
        // are never read.
        if (! _infoLearnRecord.equals(_existingLearnRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "learn_record(com.cyvofen.watch.data.entity.LearnRecord).\n"
                  + " Expected:\n" + _infoLearnRecord + "\n"
                  + " Found:\n" + _existingLearnRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsStudySchedule = new HashMap<String, TableInfo.Column>(5);
        _columnsStudySchedule.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsStudySchedule.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, 1));
        _columnsStudySchedule.put("schedule_type", new TableInfo.Column("schedule_type", "INTEGER", true, 0, null, 1));
        _columnsStudySchedule.put("plan_count", new TableInfo.Column("plan_count", "INTEGER", true, 0, null, 1));
        // `book_name` is the only nullable column in `study_schedule`, matching the missing NOT
        // NULL in its CREATE statement.
        _columnsStudySchedule.put("book_name", new TableInfo.Column("book_name", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudySchedule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudySchedule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudySchedule = new TableInfo("study_schedule", _columnsStudySchedule, _foreignKeysStudySchedule, _indicesStudySchedule);
        final TableInfo _existingStudySchedule = TableInfo.read(_db, "study_schedule");
        if (! _infoStudySchedule.equals(_existingStudySchedule)) {
          return new RoomOpenHelper.ValidationResult(false, "study_schedule(com.cyvofen.watch.data.entity.StudySchedule).\n"
                  + " Expected:\n" + _infoStudySchedule + "\n"
                  + " Found:\n" + _existingStudySchedule);
        }
        final HashMap<String, TableInfo.Column> _columnsExtraCountRecord = new HashMap<String, TableInfo.Column>(5);
        _columnsExtraCountRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsExtraCountRecord.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, 1));
        _columnsExtraCountRecord.put("schedule_type", new TableInfo.Column("schedule_type", "INTEGER", true, 0, null, 1));
        _columnsExtraCountRecord.put("extra_count", new TableInfo.Column("extra_count", "INTEGER", true, 0, null, 1));
        // `extra_date` is stored as nullable TEXT, while the count and keys are required integers.
        _columnsExtraCountRecord.put("extra_date", new TableInfo.Column("extra_date", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExtraCountRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExtraCountRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExtraCountRecord = new TableInfo("extra_count_record", _columnsExtraCountRecord, _foreignKeysExtraCountRecord, _indicesExtraCountRecord);
        final TableInfo _existingExtraCountRecord = TableInfo.read(_db, "extra_count_record");
        if (! _infoExtraCountRecord.equals(_existingExtraCountRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "extra_count_record(com.cyvofen.watch.data.entity.ExtraCountRecord).\n"
                  + " Expected:\n" + _infoExtraCountRecord + "\n"
                  + " Found:\n" + _existingExtraCountRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsZpkRecord = new HashMap<String, TableInfo.Column>(7);
        _columnsZpkRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsZpkRecord.put("topic_id", new TableInfo.Column("topic_id", "INTEGER", true, 0, null, 1));
        _columnsZpkRecord.put("book_id", new TableInfo.Column("book_id", "INTEGER", true, 0, null, 1));
        // `zpk_uri` and `zpk_md5` may be null, but `zpk_size` and `zpk_version` must be present,
        // as in the CREATE statement.
        _columnsZpkRecord.put("zpk_uri", new TableInfo.Column("zpk_uri", "TEXT", false, 0, null, 1));
        _columnsZpkRecord.put("zpk_md5", new TableInfo.Column("zpk_md5", "TEXT", false, 0, null, 1));
        _columnsZpkRecord.put("zpk_size", new TableInfo.Column("zpk_size", "INTEGER", true, 0, null, 1));
        _columnsZpkRecord.put("zpk_version", new TableInfo.Column("zpk_version", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZpkRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZpkRecord = new HashSet<TableInfo.Index>(1);
        // The expected unique index on (`topic_id`, `book_id`) has to be present in the live
        // `zpk_record` table with the same name and column order.
        _indicesZpkRecord.add(new TableInfo.Index("index_zpk_record_topic_id_book_id", true, Arrays.asList("topic_id", "book_id")));
        final TableInfo _infoZpkRecord = new TableInfo("zpk_record", _columnsZpkRecord, _foreignKeysZpkRecord, _indicesZpkRecord);
        final TableInfo _existingZpkRecord = TableInfo.read(_db, "zpk_record");
        if (! _infoZpkRecord.equals(_existingZpkRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "zpk_record(com.cyvofen.watch.data.entity.ZpkRecord).\n"
                  + " Expected:\n" + _infoZpkRecord + "\n"
                  + " Found:\n" + _existingZpkRecord);
        }
        // Reached only when all four tables match their expected shapes.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "10ab02cc952cf0367da86c4b75cd760a", "c5365ee2c89679c9f0de15a775f02e3a");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The factory comes from the Room configuration. When the database is built through
    // `StudyDatabase.getInstance`, that is the WCDB factory set on the builder.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final void clearAllTables() {
    // Blocks on a write transaction, so it is rejected on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes commit together or not at all. With no foreign keys declared, their order
      // does not matter. If any delete throws, `endTransaction` rolls back, since no success mark
      // was set.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `learn_record`");
      _db.execSQL("DELETE FROM `study_schedule`");
      _db.execSQL("DELETE FROM `extra_count_record`");
      _db.execSQL("DELETE FROM `zpk_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers can subscribe to any of these four tables. Empty shadow-table and view maps mean
    // no FTS or view names need mapping onto base tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "learn_record","study_schedule","extra_count_record","zpk_record");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation requires, so Room can
    // check them against the converters given to the builder.
    HashMap<Class<?>, List<Class<?>>> dao = new HashMap<>();
    dao.put(LearnRecordDao.class, LearnRecordDaoImpl.getRequiredConverters());
    dao.put(StudyScheduleDao.class, StudyScheduleDaoImpl.getRequiredConverters());
    dao.put(ExtraCountDao.class, ExtraCountDaoImpl.getRequiredConverters());
    dao.put(ZpkRecordDao.class, ZpkRecordDaoImpl.getRequiredConverters());
    return dao;
  }

  @Override
  public final LearnRecordDao learnRecordDao() {
    // Double-checked locking on `this`, shared by all four DAO accessors. The first caller creates
    // the DAO under the lock, and later calls return the cached instance without locking.
    if (learnRecordDao != null) {
      return learnRecordDao;
    } else {
      synchronized(this) {
        if(learnRecordDao == null) {
          learnRecordDao = new LearnRecordDaoImpl(this);
        }
        return learnRecordDao;
      }
    }
  }

  @Override
  public final StudyScheduleDao studyScheduleDao() {
    if (studyScheduleDao != null) {
      return studyScheduleDao;
    } else {
      synchronized(this) {
        if(studyScheduleDao == null) {
          studyScheduleDao = new StudyScheduleDaoImpl(this);
        }
        return studyScheduleDao;
      }
    }
  }

  @Override
  public final ExtraCountDao extraCountRecordDao() {
    if (extraCountRecordDao != null) {
      return extraCountRecordDao;
    } else {
      synchronized(this) {
        if(extraCountRecordDao == null) {
          extraCountRecordDao = new ExtraCountDaoImpl(this);
        }
        return extraCountRecordDao;
      }
    }
  }

  @Override
  public final ZpkRecordDao zpkRecordDao() {
    if (zpkRecordDao != null) {
      return zpkRecordDao;
    } else {
      synchronized(this) {
        if(zpkRecordDao == null) {
          zpkRecordDao = new ZpkRecordDaoImpl(this);
        }
        return zpkRecordDao;
      }
    }
  }
}
