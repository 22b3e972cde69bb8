/*
 * Stores StudyRecord objects in the extra_count_record table. The insert adapter and the delete
 * statement are built once in the constructor and reused, and each write runs in its own
 * transaction. Fields do not map to columns by name: recordId, courseId, unitId, dayIndex and
 * content go to id, book_id, schedule_type, extra_count and extra_date. findByBookId reads them
 * back the same way.
 */
package com.cyvofen.watch.data.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.cyvofen.watch.data.entity.StudyRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExtraCountDaoImpl implements ExtraCountDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<StudyRecord> insertionAdapter;

  // Compiled once and handed out by acquire. Every acquire must be matched by a release.
  private final SharedSQLiteStatement deleteAllStatement;

  public ExtraCountDaoImpl(final RoomDatabase _database) {
    this.database = _database;
    this.insertionAdapter = new EntityInsertionAdapter<StudyRecord>(_database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds a recordId of 0 as NULL, so a new record needs no id. A non-zero id
        // that clashes with an existing key replaces that row because of OR REPLACE.
        return "INSERT OR REPLACE INTO `extra_count_record` (`id`,`book_id`,`schedule_type`,`extra_count`,`extra_date`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final StudyRecord value) {
        // Parameters follow the column list: recordId, courseId, unitId, dayIndex, content.
        stmt.bindLong(1, value.recordId);
        stmt.bindLong(2, value.courseId);
        stmt.bindLong(3, value.unitId);
        stmt.bindLong(4, value.dayIndex);
        // A null content is stored as SQL NULL and comes back as null from findByBookId.
        if (value.content == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.content);
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(_database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM extra_count_record";
        return _query;
      }
    };
  }

  @Override
  public long insert(final StudyRecord studyRecord) {
    this.database.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the insert does not throw. endTransaction in
    // finally then commits the insert, or rolls it back after an exception.
    this.database.beginTransaction();
    try {
      // Returns the row id of the stored row.
      final long _result = this.insertionAdapter.insertAndReturnId(studyRecord);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    this.database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only after endTransaction, so
    // it is not handed out again while this delete is still using it.
    final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      // Returns how many rows were removed, which is 0 for an empty table.
      final int _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
      this.deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public List<StudyRecord> findByBookId(final int book_id) {
    final String _sql = "SELECT * FROM extra_count_record WHERE book_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, book_id);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = this.database.query(_statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfScheduleType = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_type");
      final int _cursorIndexOfExtraCount = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_count");
      final int _cursorIndexOfExtraDate = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_date");
      // Sized to the cursor's row count. The method returns an empty list, never null, when no row
      // has the given book id.
      final List<StudyRecord> _result = new ArrayList<StudyRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StudyRecord _item;
        _item = new StudyRecord();
        _item.recordId = _cursor.getLong(_cursorIndexOfId);
        _item.courseId = _cursor.getInt(_cursorIndexOfBookId);
        _item.unitId = _cursor.getInt(_cursorIndexOfScheduleType);
        // extra_count is read into dayIndex and extra_date into content, the reverse of parameters
        // 4 and 5 in insert.
        _item.dayIndex = _cursor.getInt(_cursorIndexOfExtraCount);
        if (_cursor.isNull(_cursorIndexOfExtraDate)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfExtraDate);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
