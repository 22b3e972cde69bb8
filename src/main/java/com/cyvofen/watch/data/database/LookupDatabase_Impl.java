package com.cyvofen.watch.data.database;

import androidx.room.b.f;
import androidx.room.k;
import androidx.room.t;

import com.cyvofen.watch.data.dao.DictDaoImpl;
import com.cyvofen.watch.data.dao.DictRecordDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Schema for the single dict_bcz table, plus lazy access to its DAO.
 */
public final class LookupDatabase_Impl extends LookupDatabase {
  private volatile DictRecordDao dictDao;

  /**
   * Builds the helper that creates dict_bcz on a fresh file and checks its layout when an existing
   * file is opened.
   */
  @Override
  public final androidx.f.a.c b(androidx.room.d config) {
    final t _openCallback = new t(config, new t.a_2() {
      @Override
      public final void b(final androidx.f.a.b _db) {
        // topic_id is the primary key but has no NOT NULL, so the check below marks it false with
        // key position 1. Edit the two together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dict_bcz` (`topic_id` INTEGER, `word` TEXT, `accent` TEXT, `mean_cn` TEXT, `freq` REAL, `word_length` TEXT, PRIMARY KEY(`topic_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash is the same string passed as the first hash argument after the callback.
        // Change both together or the stored and expected values differ.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3e201f491a616450c8b313ba772d0a82')");
      }

      @Override
      public final void a(final androidx.f.a.b _db) {
        // Drops only dict_bcz; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `dict_bcz`");
        if (LookupDatabase_Impl.this.e != null) {
          final int size = LookupDatabase_Impl.this.e.size();
          for (int i = 0; i < size; i++) {
            LookupDatabase_Impl.this.e.get(i);
          }
        }
      }

      @Override
      public final void a() {
        if (LookupDatabase_Impl.this.e != null) {
          final int size = LookupDatabase_Impl.this.e.size();
          for (int i = 0; i < size; i++) {
            LookupDatabase_Impl.this.e.get(i);
          }
        }
      }

      @Override
      public final void c(final androidx.f.a.b _db) {
        LookupDatabase_Impl.this.a = _db;
        LookupDatabase_Impl.this.a(_db);
        if (LookupDatabase_Impl.this.e != null) {
          final int size = LookupDatabase_Impl.this.e.size();
          for (int i = 0; i < size; i++) {
            LookupDatabase_Impl.this.e.get(i);
          }
        }
      }

      @Override
      public final void e(final androidx.f.a.b _db) {
        androidx.room.b.c.a(_db);
      }

      @Override
      public final t.b d(final androidx.f.a.b _db) {
        // Each entry mirrors one column of the CREATE statement: name, type, whether NOT NULL is
        // set, and primary-key position (0 when not in the key). A column changed in one place but
        // not the other makes the comparison fail.
        final HashMap<String, f.a_2> _columnsDictBcz = new HashMap<String, f.a_2>(6);
        _columnsDictBcz.put("topic_id", new f.a_2("topic_id", "INTEGER", false, 1, null, 1));
        _columnsDictBcz.put("word", new f.a_2("word", "TEXT", false, 0, null, 1));
        _columnsDictBcz.put("accent", new f.a_2("accent", "TEXT", false, 0, null, 1));
        _columnsDictBcz.put("mean_cn", new f.a_2("mean_cn", "TEXT", false, 0, null, 1));
        _columnsDictBcz.put("freq", new f.a_2("freq", "REAL", false, 0, null, 1));
        _columnsDictBcz.put("word_length", new f.a_2("word_length", "TEXT", false, 0, null, 1));
        final HashSet<f.b> _foreignKeysDictBcz = new HashSet<f.b>(0);
        final HashSet<f.d> _indicesDictBcz = new HashSet<f.d>(0);
        final f _infoDictBcz = new f("dict_bcz", _columnsDictBcz, _foreignKeysDictBcz, _indicesDictBcz);
        final f _existingDictBcz = f.a(_db, "dict_bcz");
        // Compares the expected layout with the one read from _db. On any difference the result is
        // false and the message prints both, naming the entity class.
        if (! _infoDictBcz.equals(_existingDictBcz)) {
          return new t.b(false, "dict_bcz(com.cyvofen.watch.data.entity.DictRecord).\n"
                  + " Expected:\n" + _infoDictBcz + "\n"
                  + " Found:\n" + _existingDictBcz);
        }
        return new t.b(true, null);
      }
    }, "3e201f491a616450c8b313ba772d0a82", "e9ead0661fe7cedaeb7c0fb116198bf5");
    final androidx.f.a.c.b.a_2 _sqliteConfigBuilder = androidx.f.a.c.b.a(config.b);
    _sqliteConfigBuilder.b = config.c;
    _sqliteConfigBuilder.c = _openCallback;
    final androidx.f.a.c.b _sqliteConfig = _sqliteConfigBuilder.a();
    final androidx.f.a.c _helper = config.a.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final k a() {
    // There are no shadow tables or views, and the trailing names must list every table created
    // above.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new k(this, _shadowTablesMap, _viewTables, "dict_bcz");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> b() {
    HashMap<Class<?>, List<Class<?>>> dao = new HashMap<>();
    dao.put(DictRecordDao.class, DictDaoImpl.getRequiredConverters());
    return dao;
  }

  @Override
  public final DictRecordDao getDictRecordDao() {
    // Double-checked locking: the volatile read lets later calls skip the lock, and the recheck
    // inside it keeps two threads from each building a DictDaoImpl.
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
