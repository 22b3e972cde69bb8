package com.cyvofen.watch.data.dao;

import android.database.Cursor;

import androidx.f.a.f;
import androidx.room.RoomDatabase;
import androidx.room.b.b;
import androidx.room.g;
import androidx.room.u;
import androidx.room.x;

import com.cyvofen.watch.data.entity.ReviewRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LearnRecordDaoImpl implements LearnRecordDao {
  private final RoomDatabase database;

  private final g<ReviewRecord> insertionAdapter;

  private final x deleteByBookAndTypeStatement;

  private final x deleteAllStatement;

  private final x updateTopicDayStatement;

  public LearnRecordDaoImpl(final RoomDatabase _database) {
    this.database = _database;
    this.insertionAdapter = new g<ReviewRecord>(_database) {
      @Override
      public String a() {
        // An id of 0 is bound through nullif and becomes NULL. With OR REPLACE, a record that
        // clashes with an existing row on a unique key overwrites it.
        return "INSERT OR REPLACE INTO `learn_record` (`id`,`topic_id`,`book_id`,`schedule_type`,`topicDay`,`createAt`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void a(final f stmt, final ReviewRecord value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.wordIndex);
        stmt.bindLong(3, value.courseId);
        stmt.bindLong(4, value.unitId);
        stmt.bindLong(5, value.dayIndex);
        stmt.bindLong(6, value.timestamp);
      }
    };
    this.deleteByBookAndTypeStatement = new x(_database) {
      @Override
      public String a() {
        final String _query = "DELETE FROM learn_record WHERE book_id = ? AND schedule_type = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new x(_database) {
      @Override
      public String a() {
        final String _query = "DELETE FROM learn_record";
        return _query;
      }
    };
    this.updateTopicDayStatement = new x(_database) {
      @Override
      public String a() {
        // There is no WHERE clause, so every row in learn_record gets the same topicDay, whatever
        // its book or schedule type.
        final String _query = "UPDATE learn_record SET topicDay = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ReviewRecord... records) {
    this.database.e();
    this.database.f();
    try {
      // All records are written in this one call. If any of them throws, h() is skipped and only
      // the call in finally runs.
      this.insertionAdapter.a(records);
      this.database.h();
    } finally {
      this.database.g();
    }
  }

  @Override
  public int deleteByBookAndScheduleType(final int book_id, final int schedule_type) {
    this.database.e();
    final f _stmt = this.deleteByBookAndTypeStatement.b();
    // Arguments bind in the order of the placeholders, book_id first and schedule_type second.
    // Swapping them would delete a different set of rows.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, book_id);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, schedule_type);
    this.database.f();
    try {
      final int _result = _stmt.executeUpdateDelete();
      this.database.h();
      return _result;
    } finally {
      this.database.g();
      this.deleteByBookAndTypeStatement.a(_stmt);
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
  public int updateTopicDay(final int topic_day) {
    this.database.e();
    final f _stmt = this.updateTopicDayStatement.b();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, topic_day);
    this.database.f();
    try {
      // The returned count is the number of rows changed, which here is the whole table.
      final int _result = _stmt.executeUpdateDelete();
      this.database.h();
      return _result;
    } finally {
      this.database.g();
      this.updateTopicDayStatement.a(_stmt);
    }
  }

  @Override
  public List<ReviewRecord> findByBookAndScheduleType(final int book_id, final int schedule_type) {
    final String _sql = "SELECT * FROM learn_record WHERE book_id = ? AND schedule_type = ?";
    final u _statement = u.a(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, book_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, schedule_type);
    this.database.e();
    final Cursor _cursor = this.database.a(_statement);
    try {
      final int _cursorIndexOfId = b.a(_cursor, "id");
      final int _cursorIndexOfWordIndex = b.a(_cursor, "topic_id");
      final int _cursorIndexOfCourseId = b.a(_cursor, "book_id");
      final int _cursorIndexOfUnitId = b.a(_cursor, "schedule_type");
      final int _cursorIndexOfDayIndex = b.a(_cursor, "topicDay");
      final int _cursorIndexOfTimestamp = b.a(_cursor, "createAt");
      // The list is presized to the row count. No match yields an empty list, never null.
      final List<ReviewRecord> _result = new ArrayList<ReviewRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReviewRecord _item;
        _item = new ReviewRecord();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.wordIndex = _cursor.getInt(_cursorIndexOfWordIndex);
        _item.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        _item.unitId = _cursor.getInt(_cursorIndexOfUnitId);
        _item.dayIndex = _cursor.getInt(_cursorIndexOfDayIndex);
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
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
