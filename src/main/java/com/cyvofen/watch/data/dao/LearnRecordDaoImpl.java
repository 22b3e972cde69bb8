/*
 * Stores ReviewRecord objects in the learn_record table. The constructor builds one insert adapter
 * and three shared statements that later calls reuse. Each write method binds its parameters, runs
 * inside its own transaction, and releases any shared statement afterwards. Fields do not map to
 * columns by name: id, wordIndex, courseId, unitId, dayIndex and timestamp go to id, topic_id,
 * book_id, schedule_type, topicDay and createAt, and findByBookAndScheduleType reads them back the
 * same way.
 */
package com.cyvofen.watch.data.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.cyvofen.watch.data.entity.ReviewRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LearnRecordDaoImpl implements LearnRecordDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ReviewRecord> insertionAdapter;

  private final SharedSQLiteStatement deleteByBookAndTypeStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  private final SharedSQLiteStatement updateTopicDayStatement;

  public LearnRecordDaoImpl(final RoomDatabase _database) {
    this.database = _database;
    this.insertionAdapter = new EntityInsertionAdapter<ReviewRecord>(_database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so records built without an id are inserted as
        // new rows. A non-zero id that clashes with an existing key replaces that row.
        return "INSERT OR REPLACE INTO `learn_record` (`id`,`topic_id`,`book_id`,`schedule_type`,`topicDay`,`createAt`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ReviewRecord value) {
        // Binding order matches the column list: id, wordIndex, courseId, unitId, dayIndex,
        // timestamp.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.wordIndex);
        stmt.bindLong(3, value.courseId);
        stmt.bindLong(4, value.unitId);
        stmt.bindLong(5, value.dayIndex);
        stmt.bindLong(6, value.timestamp);
      }
    };
    this.deleteByBookAndTypeStatement = new SharedSQLiteStatement(_database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM learn_record WHERE book_id = ? AND schedule_type = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(_database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM learn_record";
        return _query;
      }
    };
    this.updateTopicDayStatement = new SharedSQLiteStatement(_database) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in learn_record gets the same topicDay.
        final String _query = "UPDATE learn_record SET topicDay = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ReviewRecord... records) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // All records are written in this one call. If any of them throws, setTransactionSuccessful() is skipped and only
      // the call in finally runs.
      this.insertionAdapter.insert(records);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public int deleteByBookAndScheduleType(final int book_id, final int schedule_type) {
    this.database.assertNotSuspendingTransaction();
    // Parameters are bound before the transaction starts. Index 1 is book_id and index 2 is
    // schedule_type, matching their order in the SQL.
    final SupportSQLiteStatement _stmt = this.deleteByBookAndTypeStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, book_id);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, schedule_type);
    this.database.beginTransaction();
    try {
      // Returns the number of deleted rows, 0 when none match. For example, book 3 with schedule
      // type 1 deletes only rows that have both values.
      final int _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
      this.deleteByBookAndTypeStatement.release(_stmt);
    }
  }

  @Override
  public int deleteAll() {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      // Clears the whole table, whatever the book or schedule type, and returns the number of rows
      // removed.
      final int _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
      this.deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public int updateTopicDay(final int topic_day) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.updateTopicDayStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, topic_day);
    this.database.beginTransaction();
    try {
      // Returns the number of rows changed. This equals the table's row count, since every row is
      // updated.
      final int _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
      this.updateTopicDayStatement.release(_stmt);
    }
  }

  @Override
  public List<ReviewRecord> findByBookAndScheduleType(final int book_id, final int schedule_type) {
    // Both conditions must hold, so a row with a matching book_id but a different schedule_type is
    // not returned.
    final String _sql = "SELECT * FROM learn_record WHERE book_id = ? AND schedule_type = ?";
    // The 2 is the number of bind arguments in the SQL above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, book_id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, schedule_type);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = this.database.query(_statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWordIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_type");
      final int _cursorIndexOfDayIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "topicDay");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createAt");
      // An empty list, never null, is returned when nothing matches.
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
      // The cursor is closed and the pooled query released even if a column lookup or read throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since all columns map to primitive long and int fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
