package com.cyvofen.watch.data.database;

import androidx.room.b.f;
import androidx.room.k;
import androidx.room.t;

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

/**
 * Schema for four study tables, plus a lazily created DAO for each.
 */
public final class StudyDatabase_Impl extends StudyDatabase {
  private volatile LearnRecordDao learnRecordDao;

  private volatile StudyScheduleDao studyScheduleDao;

  private volatile ExtraCountDao extraCountRecordDao;

  private volatile ZpkRecordDao zpkRecordDao;

  @Override
  public final androidx.f.a.c b(androidx.room.d config) {
    final t _openCallback = new t(config, new t.a_2() {
      @Override
      public final void b(final androidx.f.a.b _db) {
        // Every learn_record column is NOT NULL, so each is marked true in the check below.
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `learn_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `topic_id` INTEGER NOT NULL, `book_id` INTEGER NOT NULL, `schedule_type` INTEGER NOT NULL, `topicDay` INTEGER NOT NULL, `createAt` INTEGER NOT NULL)");
        // Only one row is allowed per (topic_id, book_id, schedule_type). A second insert with the
        // same triple fails unless the statement uses a conflict clause such as REPLACE or IGNORE.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_learn_record_topic_id_book_id_schedule_type` ON `learn_record` (`topic_id`, `book_id`, `schedule_type`)");
        // study_schedule and extra_count_record have no unique index, so repeated book_id and
        // schedule_type pairs are stored as separate rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `study_schedule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_id` INTEGER NOT NULL, `schedule_type` INTEGER NOT NULL, `plan_count` INTEGER NOT NULL, `book_name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `extra_count_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_id` INTEGER NOT NULL, `schedule_type` INTEGER NOT NULL, `extra_count` INTEGER NOT NULL, `extra_date` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `zpk_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `topic_id` INTEGER NOT NULL, `book_id` INTEGER NOT NULL, `zpk_uri` TEXT, `zpk_md5` TEXT, `zpk_size` INTEGER NOT NULL, `zpk_version` INTEGER NOT NULL)");
        // Only one zpk_record is allowed per (topic_id, book_id). A second row for the same pair
        // is rejected unless a conflict clause is used.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_zpk_record_topic_id_book_id` ON `zpk_record` (`topic_id`, `book_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash is the same string passed as the first hash argument after the callback.
        // Change both together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '10ab02cc952cf0367da86c4b75cd760a')");
      }

      @Override
      public final void a(final androidx.f.a.b _db) {
        // Drops the four data tables only; room_master_table stays.
        _db.execSQL("DROP TABLE IF EXISTS `learn_record`");
        _db.execSQL("DROP TABLE IF EXISTS `study_schedule`");
        _db.execSQL("DROP TABLE IF EXISTS `extra_count_record`");
        _db.execSQL("DROP TABLE IF EXISTS `zpk_record`");
        if (StudyDatabase_Impl.this.e != null) {
          final int size = StudyDatabase_Impl.this.e.size();
          for (int i = 0; i < size; i++) {
            StudyDatabase_Impl.this.e.get(i);
          }
        }
      }

      @Override
      public final void a() {
        if (StudyDatabase_Impl.this.e != null) {
          final int size = StudyDatabase_Impl.this.e.size();
          for (int i = 0; i < size; i++) {
            StudyDatabase_Impl.this.e.get(i);
          }
        }
      }

      @Override
      public final void c(final androidx.f.a.b _db) {
        StudyDatabase_Impl.this.a = _db;
        StudyDatabase_Impl.this.a(_db);
        if (StudyDatabase_Impl.this.e != null) {
          final int size = StudyDatabase_Impl.this.e.size();
          for (int i = 0; i < size; i++) {
            StudyDatabase_Impl.this.e.get(i);
          }
        }
      }

      @Override
      public final void e(final androidx.f.a.b _db) {
        androidx.room.b.c.a(_db);
      }

      @Override
      public final t.b d(final androidx.f.a.b _db) {
        // These maps give the expected layout per table, mirroring the CREATE statements. NOT NULL
        // columns carry true; book_name, extra_date, zpk_uri and zpk_md5 carry false; only id has
        // primary-key position 1.
        final HashMap<String, f.a_2> _columnsLearnRecord = new HashMap<String, f.a_2>(6);
        _columnsLearnRecord.put("id", new f.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsLearnRecord.put("topic_id", new f.a_2("topic_id", "INTEGER", true, 0, null, 1));
        _columnsLearnRecord.put("book_id", new f.a_2("book_id", "INTEGER", true, 0, null, 1));
        _columnsLearnRecord.put("schedule_type", new f.a_2("schedule_type", "INTEGER", true, 0, null, 1));
        _columnsLearnRecord.put("topicDay", new f.a_2("topicDay", "INTEGER", true, 0, null, 1));
        _columnsLearnRecord.put("createAt", new f.a_2("createAt", "INTEGER", true, 0, null, 1));
        final HashSet<f.b> _foreignKeysLearnRecord = new HashSet<f.b>(0);
        final HashSet<f.d> _indicesLearnRecord = new HashSet<f.d>(1);
        // Index name, uniqueness flag and column order must match the CREATE UNIQUE INDEX
        // statement exactly.
        _indicesLearnRecord.add(new f.d("index_learn_record_topic_id_book_id_schedule_type", true, Arrays.asList("topic_id", "book_id", "schedule_type")));
        final f _infoLearnRecord = new f("learn_record", _columnsLearnRecord, _foreignKeysLearnRecord, _indicesLearnRecord);
        final f _existingLearnRecord = f.a(_db, "learn_record");
        // Tables are checked in order and the first mismatch returns at once. A later table's
        // difference is reported only after every earlier table matches.
        if (! _infoLearnRecord.equals(_existingLearnRecord)) {
          return new t.b(false, "learn_record(com.cyvofen.watch.data.entity.LearnRecord).\n"
                  + " Expected:\n" + _infoLearnRecord + "\n"
                  + " Found:\n" + _existingLearnRecord);
        }
        final HashMap<String, f.a_2> _columnsStudySchedule = new HashMap<String, f.a_2>(5);
        _columnsStudySchedule.put("id", new f.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsStudySchedule.put("book_id", new f.a_2("book_id", "INTEGER", true, 0, null, 1));
        _columnsStudySchedule.put("schedule_type", new f.a_2("schedule_type", "INTEGER", true, 0, null, 1));
        _columnsStudySchedule.put("plan_count", new f.a_2("plan_count", "INTEGER", true, 0, null, 1));
        _columnsStudySchedule.put("book_name", new f.a_2("book_name", "TEXT", false, 0, null, 1));
        final HashSet<f.b> _foreignKeysStudySchedule = new HashSet<f.b>(0);
        final HashSet<f.d> _indicesStudySchedule = new HashSet<f.d>(0);
        final f _infoStudySchedule = new f("study_schedule", _columnsStudySchedule, _foreignKeysStudySchedule, _indicesStudySchedule);
        final f _existingStudySchedule = f.a(_db, "study_schedule");
        if (! _infoStudySchedule.equals(_existingStudySchedule)) {
          return new t.b(false, "study_schedule(com.cyvofen.watch.data.entity.StudySchedule).\n"
                  + " Expected:\n" + _infoStudySchedule + "\n"
                  + " Found:\n" + _existingStudySchedule);
        }
        final HashMap<String, f.a_2> _columnsExtraCountRecord = new HashMap<String, f.a_2>(5);
        _columnsExtraCountRecord.put("id", new f.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsExtraCountRecord.put("book_id", new f.a_2("book_id", "INTEGER", true, 0, null, 1));
        _columnsExtraCountRecord.put("schedule_type", new f.a_2("schedule_type", "INTEGER", true, 0, null, 1));
        _columnsExtraCountRecord.put("extra_count", new f.a_2("extra_count", "INTEGER", true, 0, null, 1));
        _columnsExtraCountRecord.put("extra_date", new f.a_2("extra_date", "TEXT", false, 0, null, 1));
        final HashSet<f.b> _foreignKeysExtraCountRecord = new HashSet<f.b>(0);
        final HashSet<f.d> _indicesExtraCountRecord = new HashSet<f.d>(0);
        final f _infoExtraCountRecord = new f("extra_count_record", _columnsExtraCountRecord, _foreignKeysExtraCountRecord, _indicesExtraCountRecord);
        final f _existingExtraCountRecord = f.a(_db, "extra_count_record");
        if (! _infoExtraCountRecord.equals(_existingExtraCountRecord)) {
          return new t.b(false, "extra_count_record(com.cyvofen.watch.data.entity.ExtraCountRecord).\n"
                  + " Expected:\n" + _infoExtraCountRecord + "\n"
                  + " Found:\n" + _existingExtraCountRecord);
        }
        final HashMap<String, f.a_2> _columnsZpkRecord = new HashMap<String, f.a_2>(7);
        _columnsZpkRecord.put("id", new f.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsZpkRecord.put("topic_id", new f.a_2("topic_id", "INTEGER", true, 0, null, 1));
        _columnsZpkRecord.put("book_id", new f.a_2("book_id", "INTEGER", true, 0, null, 1));
        _columnsZpkRecord.put("zpk_uri", new f.a_2("zpk_uri", "TEXT", false, 0, null, 1));
        _columnsZpkRecord.put("zpk_md5", new f.a_2("zpk_md5", "TEXT", false, 0, null, 1));
        _columnsZpkRecord.put("zpk_size", new f.a_2("zpk_size", "INTEGER", true, 0, null, 1));
        _columnsZpkRecord.put("zpk_version", new f.a_2("zpk_version", "INTEGER", true, 0, null, 1));
        final HashSet<f.b> _foreignKeysZpkRecord = new HashSet<f.b>(0);
        final HashSet<f.d> _indicesZpkRecord = new HashSet<f.d>(1);
        _indicesZpkRecord.add(new f.d("index_zpk_record_topic_id_book_id", true, Arrays.asList("topic_id", "book_id")));
        final f _infoZpkRecord = new f("zpk_record", _columnsZpkRecord, _foreignKeysZpkRecord, _indicesZpkRecord);
        final f _existingZpkRecord = f.a(_db, "zpk_record");
        if (! _infoZpkRecord.equals(_existingZpkRecord)) {
          return new t.b(false, "zpk_record(com.cyvofen.watch.data.entity.ZpkRecord).\n"
                  + " Expected:\n" + _infoZpkRecord + "\n"
                  + " Found:\n" + _existingZpkRecord);
        }
        // Reached only when all four tables match.
        return new t.b(true, null);
      }
    }, "10ab02cc952cf0367da86c4b75cd760a", "c5365ee2c89679c9f0de15a775f02e3a");
    final androidx.f.a.c.b.a_2 _sqliteConfigBuilder = androidx.f.a.c.b.a(config.b);
    _sqliteConfigBuilder.b = config.c;
    _sqliteConfigBuilder.c = _openCallback;
    final androidx.f.a.c.b _sqliteConfig = _sqliteConfigBuilder.a();
    final androidx.f.a.c _helper = config.a.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final k a() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, and the names must list all four tables created above.
    return new k(this, _shadowTablesMap, _viewTables, "learn_record","study_schedule","extra_count_record","zpk_record");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> b() {
    HashMap<Class<?>, List<Class<?>>> dao = new HashMap<>();
    // Maps each DAO interface to the converter list its implementation reports, with one entry per
    // DAO accessor below.
    dao.put(LearnRecordDao.class, LearnRecordDaoImpl.getRequiredConverters());
    dao.put(StudyScheduleDao.class, StudyScheduleDaoImpl.getRequiredConverters());
    dao.put(ExtraCountDao.class, ExtraCountDaoImpl.getRequiredConverters());
    dao.put(ZpkRecordDao.class, ZpkRecordDaoImpl.getRequiredConverters());
    return dao;
  }

  @Override
  public final LearnRecordDao learnRecordDao() {
    // Double-checked locking on this instance: the volatile field lets the fast path skip the
    // lock, and the recheck inside it builds at most one LearnRecordDaoImpl.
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
    // Same pattern as above. Each DAO has its own field, but all four share the same lock on this
    // instance.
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
