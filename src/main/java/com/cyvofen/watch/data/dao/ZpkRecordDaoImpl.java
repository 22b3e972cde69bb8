/*
 * Implements the zpk_record operations on a Room database. Inserts go through a prepared insertion
 * adapter inside a transaction. Both lookups bind their arguments into a pooled RoomSQLiteQuery,
 * find each column by name on the cursor and copy every row into a new ZpkRecord. The cursor is
 * closed and the statement released in a finally block, so an exception while mapping still frees
 * them. Each call first asserts that no suspending transaction is active.
 */
package com.cyvofen.watch.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;

import com.cyvofen.watch.data.entity.ZpkRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ZpkRecordDaoImpl implements ZpkRecordDao {
  /**
   * Supplies the transaction and query calls used by every method, and both adapters are built
   * against it.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ZpkRecord> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<ZpkRecord> deletionAdapter;

  public ZpkRecordDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ZpkRecord>(database) {
      @Override
      public final String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a record with the default id is inserted
        // without an explicit key value. OR REPLACE deletes and replaces a row that collides on a
        // unique constraint instead of failing.
        return "INSERT OR REPLACE INTO `zpk_record` (`id`,`topic_id`,`book_id`,`zpk_uri`,`zpk_md5`,`zpk_size`,`zpk_version`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public final void bind(SupportSQLiteStatement stmt, ZpkRecord value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.topicId);
        stmt.bindLong(3, value.bookId);
        // Nullable strings need bindNull; indexes 4 and 5 follow zpk_uri and zpk_md5 in the column
        // list.
        if (value.zpkUri == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.zpkUri);
        }
        if (value.zpkMd5 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.zpkMd5);
        }
        stmt.bindLong(6, value.zpkSize);
        stmt.bindLong(7, value.zpkVersion);
      }
    };
    // Matches rows by id alone, so only the id of the passed record is used.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ZpkRecord>(database) {
      @Override
      public final String createQuery() {
        return "DELETE FROM `zpk_record` WHERE `id` = ?";
      }

      @Override
      public final void bind(SupportSQLiteStatement stmt, ZpkRecord value) {
        stmt.bindLong(1, value.id);
      }
    };
  }

  @Override
  public final long insert(ZpkRecord record) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    // setTransactionSuccessful() is reached only when the insert returns; endTransaction() in
    // finally runs either way, so a thrown insert never reaches it.
    try {
      long rowId = insertionAdapter.insertAndReturnId(record);
      this.database.setTransactionSuccessful();
      return rowId;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public final ZpkRecord findByTopicAndBook(int topic, int book) {
    final String _sql = "SELECT * FROM zpk_record WHERE topic_id = ? AND book_id = ?";
    // The pooled statement is sized for exactly two arguments and has to be released after use,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, topic);
    _argIndex = 2;
    _statement.bindLong(_argIndex, book);
    this.database.assertNotSuspendingTransaction();
    final Cursor cursor = this.database.query(_statement);
    try {
      // Looking columns up by name keeps SELECT * independent of column order; a missing column
      // throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(cursor, "topic_id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(cursor, "book_id");
      final int _cursorIndexOfZpkUri = CursorUtil.getColumnIndexOrThrow(cursor, "zpk_uri");
      final int _cursorIndexOfZpkMd5 = CursorUtil.getColumnIndexOrThrow(cursor, "zpk_md5");
      final int _cursorIndexOfZpkSize = CursorUtil.getColumnIndexOrThrow(cursor, "zpk_size");
      final int _cursorIndexOfZpkVersion = CursorUtil.getColumnIndexOrThrow(cursor, "zpk_version");
      final ZpkRecord _result;
      // Only the first matching row is read: extra matches are ignored, and no match returns null.
      if(cursor.moveToFirst()) {
        _result = new ZpkRecord();
        _result.id = cursor.getLong(_cursorIndexOfId);
        _result.topicId = cursor.getInt(_cursorIndexOfTopicId);
        _result.bookId = cursor.getInt(_cursorIndexOfBookId);
        // zpk_uri and zpk_md5 can hold NULL, so they are tested before reading, while the numeric
        // columns are read directly.
        if (cursor.isNull(_cursorIndexOfZpkUri)) {
          _result.zpkUri = null;
        } else {
          _result.zpkUri = cursor.getString(_cursorIndexOfZpkUri);
        }
        if (cursor.isNull(_cursorIndexOfZpkMd5)) {
          _result.zpkMd5 = null;
        } else {
          _result.zpkMd5 = cursor.getString(_cursorIndexOfZpkMd5);
        }
        _result.zpkSize = cursor.getLong(_cursorIndexOfZpkSize);
        _result.zpkVersion = cursor.getInt(_cursorIndexOfZpkVersion);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      cursor.close();
      _statement.release();
    }
  }

  @Override
  public final List<ZpkRecord> findByBookAndTopics(int book, List<Integer> topics) {
    // The SQL is built per call because the IN list needs one placeholder per topic. For example,
    // topics [3, 7] give "topic_id IN (?,?)", with book bound at index 1 and the topics at 2 and
    // 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM zpk_record WHERE ");
    _stringBuilder.append(" ");
    _stringBuilder.append("book_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("topic_id IN (");
    // An empty list yields "IN ()", which SQLite accepts and which matches no row, so the result
    // is empty.
    final int _inputSize = topics.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One slot for book plus one per topic; this has to equal the number of placeholders appended
    // above.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, book);
    _argIndex = 2;
    // Topics bind in list order from index 2. A null entry binds NULL, which no topic_id equals,
    // and duplicate topics only repeat a value in the list.
    for (Integer _item : topics) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor cursor = this.database.query(_statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(cursor, "topic_id");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(cursor, "book_id");
      final int _cursorIndexOfZpkUri = CursorUtil.getColumnIndexOrThrow(cursor, "zpk_uri");
      final int _cursorIndexOfZpkMd5 = CursorUtil.getColumnIndexOrThrow(cursor, "zpk_md5");
      final int _cursorIndexOfZpkSize = CursorUtil.getColumnIndexOrThrow(cursor, "zpk_size");
      final int _cursorIndexOfZpkVersion = CursorUtil.getColumnIndexOrThrow(cursor, "zpk_version");
      // Presized to the row count. Rows are added in cursor order, which is unspecified because
      // the query has no ORDER BY.
      final List<ZpkRecord> _result = new ArrayList<ZpkRecord>(cursor.getCount());
      while(cursor.moveToNext()) {
        final ZpkRecord _item_1;
        _item_1 = new ZpkRecord();
        _item_1.id = cursor.getLong(_cursorIndexOfId);
        _item_1.topicId = cursor.getInt(_cursorIndexOfTopicId);
        _item_1.bookId = cursor.getInt(_cursorIndexOfBookId);
        if (cursor.isNull(_cursorIndexOfZpkUri)) {
          _item_1.zpkUri = null;
        } else {
          _item_1.zpkUri = cursor.getString(_cursorIndexOfZpkUri);
        }
        if (cursor.isNull(_cursorIndexOfZpkMd5)) {
          _item_1.zpkMd5 = null;
        } else {
          _item_1.zpkMd5 = cursor.getString(_cursorIndexOfZpkMd5);
        }
        _item_1.zpkSize = cursor.getLong(_cursorIndexOfZpkSize);
        _item_1.zpkVersion = cursor.getInt(_cursorIndexOfZpkVersion);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every column maps to a primitive or a String, so no type converters are
   * involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
