/*
 * Stores BookProgress objects in the study_schedule table. An insert adapter and a delete
 * statement are built once, each write runs in its own transaction, and reads map rows back field
 * by field. id, bookId, studyIndex, courseIndex and bookName map to id, book_id, schedule_type,
 * plan_count and book_name.
 */
package com.cyvofen.watch.data.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.cyvofen.watch.data.entity.BookProgress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StudyScheduleDaoImpl implements StudyScheduleDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<BookProgress> insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public StudyScheduleDaoImpl(final RoomDatabase _database) {
    this.database = _database;
    this.insertionAdapter = new EntityInsertionAdapter<BookProgress>(_database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL for an id of 0, so a new row is added. A non-zero id that
        // clashes with an existing key replaces that row under OR REPLACE.
        return "INSERT OR REPLACE INTO `study_schedule` (`id`,`book_id`,`schedule_type`,`plan_count`,`book_name`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final BookProgress value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.bookId);
        stmt.bindLong(3, value.studyIndex);
        stmt.bindLong(4, value.courseIndex);
        // A null bookName is bound as SQL NULL and comes back as null from findByBookId.
        if (value.bookName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.bookName);
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(_database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM study_schedule";
        return _query;
      }
    };
  }

  @Override
  public long insert(final BookProgress bookStudySchedule) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Returns the row id of the stored row. If the insert throws, the transaction is never
      // marked successful and endTransaction rolls it back.
      final long _result = this.insertionAdapter.insertAndReturnId(bookStudySchedule);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    this.database.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after endTransaction, so the shared statement
    // is not reused while this delete runs.
    final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      // Returns the number of removed rows, 0 when the table was already empty.
      final int _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
      this.deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public List<BookProgress> findByBookId(final int book_id) {
    // Every row for the book is returned, in whatever order SQLite yields them, since the query
    // has no ORDER BY.
    final String _sql = "SELECT * FROM study_schedule WHERE book_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, book_id);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = this.database.query(_statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
      final int _cursorIndexOfScheduleType = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_type");
      final int _cursorIndexOfPlanCount = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_count");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
      // Sized to the row count. It stays empty, not null, when no row matches.
      final List<BookProgress> _result = new ArrayList<BookProgress>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookProgress _item;
        _item = new BookProgress();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.bookId = _cursor.getInt(_cursorIndexOfBookId);
        // schedule_type fills studyIndex and plan_count fills courseIndex, mirroring parameters 3
        // and 4 of the insert.
        _item.studyIndex = _cursor.getInt(_cursorIndexOfScheduleType);
        _item.courseIndex = _cursor.getInt(_cursorIndexOfPlanCount);
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _item.bookName = null;
        } else {
          _item.bookName = _cursor.getString(_cursorIndexOfBookName);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if reading fails, so the cursor is closed and the pooled query released.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
