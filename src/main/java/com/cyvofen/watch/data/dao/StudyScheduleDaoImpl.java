package com.cyvofen.watch.data.dao;

import android.database.Cursor;

import androidx.f.a.f;
import androidx.room.RoomDatabase;
import androidx.room.b.b;
import androidx.room.g;
import androidx.room.u;
import androidx.room.x;

import com.cyvofen.watch.data.entity.BookProgress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StudyScheduleDaoImpl implements StudyScheduleDao {
  private final RoomDatabase database;

  private final g<BookProgress> insertionAdapter;

  private final x deleteAllStatement;

  public StudyScheduleDaoImpl(final RoomDatabase _database) {
    this.database = _database;
    this.insertionAdapter = new g<BookProgress>(_database) {
      @Override
      public String a() {
        // nullif maps an id of 0 to NULL, so an unsaved record is never stored with id 0. OR
        // REPLACE overwrites a row it clashes with on a unique key.
        return "INSERT OR REPLACE INTO `study_schedule` (`id`,`book_id`,`schedule_type`,`plan_count`,`book_name`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void a(final f stmt, final BookProgress value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.bookId);
        stmt.bindLong(3, value.index);
        stmt.bindLong(4, value.type);
        // bookName may be null. It is stored as SQL NULL and read back as null.
        if (value.bookName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.bookName);
        }
      }
    };
    this.deleteAllStatement = new x(_database) {
      @Override
      public String a() {
        final String _query = "DELETE FROM study_schedule";
        return _query;
      }
    };
  }

  @Override
  public long insert(final BookProgress bookStudySchedule) {
    this.database.e();
    this.database.f();
    try {
      final long _result = this.insertionAdapter.a(bookStudySchedule);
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
      // Returns how many rows were removed. An empty table gives 0.
      final int _result = _stmt.executeUpdateDelete();
      this.database.h();
      return _result;
    } finally {
      this.database.g();
      this.deleteAllStatement.a(_stmt);
    }
  }

  @Override
  public List<BookProgress> findByBookId(final int book_id) {
    final String _sql = "SELECT * FROM study_schedule WHERE book_id = ?";
    final u _statement = u.a(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, book_id);
    this.database.e();
    final Cursor _cursor = this.database.a(_statement);
    try {
      final int _cursorIndexOfId = b.a(_cursor, "id");
      final int _cursorIndexOfBookId = b.a(_cursor, "book_id");
      final int _cursorIndexOfIndex = b.a(_cursor, "schedule_type");
      final int _cursorIndexOfType = b.a(_cursor, "plan_count");
      final int _cursorIndexOfBookName = b.a(_cursor, "book_name");
      // Every row for the book is returned, in no order the query guarantees. A book with no rows
      // gives an empty list.
      final List<BookProgress> _result = new ArrayList<BookProgress>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookProgress _item;
        _item = new BookProgress();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.bookId = _cursor.getInt(_cursorIndexOfBookId);
        _item.index = _cursor.getInt(_cursorIndexOfIndex);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _item.bookName = null;
        } else {
          _item.bookName = _cursor.getString(_cursorIndexOfBookName);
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
