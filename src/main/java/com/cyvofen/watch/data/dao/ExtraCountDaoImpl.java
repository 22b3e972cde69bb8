package com.cyvofen.watch.data.dao;

import android.database.Cursor;

import androidx.f.a.f;
import androidx.room.RoomDatabase;
import androidx.room.b.b;
import androidx.room.g;
import androidx.room.u;
import androidx.room.x;

import com.cyvofen.watch.data.entity.StudyRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExtraCountDaoImpl implements ExtraCountDao {
  private final RoomDatabase database;

  private final g<StudyRecord> insertionAdapter;

  private final x deleteAllStatement;

  public ExtraCountDaoImpl(final RoomDatabase _database) {
    this.database = _database;
    this.insertionAdapter = new g<StudyRecord>(_database) {
      @Override
      public String a() {
        // nullif turns an id of 0 into NULL, so an unset id is never stored as 0. OR REPLACE makes
        // an insert that clashes on a unique key overwrite the old row.
        return "INSERT OR REPLACE INTO `extra_count_record` (`id`,`book_id`,`schedule_type`,`extra_count`,`extra_date`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void a(final f stmt, final StudyRecord value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.level);
        stmt.bindLong(3, value.step);
        stmt.bindLong(4, value.score);
        // A null label is stored as SQL NULL and comes back as null from findByBookId.
        if (value.label == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.label);
        }
      }
    };
    this.deleteAllStatement = new x(_database) {
      @Override
      public String a() {
        final String _query = "DELETE FROM extra_count_record";
        return _query;
      }
    };
  }

  @Override
  public long insert(final StudyRecord studyRecord) {
    this.database.e();
    this.database.f();
    try {
      final long _result = this.insertionAdapter.a(studyRecord);
      // This call is reached only when the insert did not throw. The call in finally runs either
      // way.
      this.database.h();
      return _result;
    } finally {
      this.database.g();
    }
  }

  @Override
  public int deleteAll() {
    this.database.e();
    final f _stmt = this.deleteAllStatement.b();
    this.database.f();
    try {
      final int _result = _stmt.executeUpdateDelete();
      this.database.h();
      return _result;
    } finally {
      this.database.g();
      this.deleteAllStatement.a(_stmt);
    }
  }

  @Override
  public List<StudyRecord> findByBookId(final int book_id) {
    final String _sql = "SELECT * FROM extra_count_record WHERE book_id = ?";
    final u _statement = u.a(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, book_id);
    this.database.e();
    final Cursor _cursor = this.database.a(_statement);
    try {
      final int _cursorIndexOfId = b.a(_cursor, "id");
      final int _cursorIndexOfLevel = b.a(_cursor, "book_id");
      final int _cursorIndexOfStep = b.a(_cursor, "schedule_type");
      final int _cursorIndexOfScore = b.a(_cursor, "extra_count");
      final int _cursorIndexOfLabel = b.a(_cursor, "extra_date");
      // The list is never null. A book_id with no rows gives an empty list.
      final List<StudyRecord> _result = new ArrayList<StudyRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StudyRecord _item;
        _item = new StudyRecord();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.level = _cursor.getInt(_cursorIndexOfLevel);
        _item.step = _cursor.getInt(_cursorIndexOfStep);
        _item.score = _cursor.getInt(_cursorIndexOfScore);
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _item.label = null;
        } else {
          _item.label = _cursor.getString(_cursorIndexOfLabel);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.a();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
