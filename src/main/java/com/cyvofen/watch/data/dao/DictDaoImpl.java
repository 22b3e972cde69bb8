/*
 * Reads one dictionary entry for a word id through a raw Room query. findRecord binds the id and
 * runs a join of pron_en_4 with pron_entry. It maps the first row, column by column, into a
 * DictRecord, and hands the cursor and pooled statement back in a finally block. The column
 * aliases in the SQL must match the names looked up on the cursor.
 */
package com.cyvofen.watch.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;

import com.cyvofen.watch.data.entity.DictRecord;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DictDaoImpl implements DictRecordDao {
    // Runs every query. The caller supplies it, and this class never closes it.
    private final RoomDatabase database;

    public DictDaoImpl(final RoomDatabase _database) {
        this.database = _database;
    }

    @Override
    public DictRecord findRecord(final int topicId) {
        // The left join keeps a pron_en_4 row even when pron_entry has no matching unique_id. In
        // that case topicId and word come back null while the other columns are still filled.
        final String _sql = "select b.unique_id as topicId, b.en_word as word, a.accent, a.mean_cn as meanCn, a.freq as freq, a.word_len as wordLength from pron_en_4 a left join pron_entry b on a.word_id = b.unique_id where a.word_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, topicId);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = this.database.query(_statement);
        try {
            // getColumnIndexOrThrow throws if an alias is missing from the result, for example
            // when the SQL and these names no longer match.
            final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
            final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
            final int _cursorIndexOfAccent = CursorUtil.getColumnIndexOrThrow(_cursor, "accent");
            final int _cursorIndexOfMeanCn = CursorUtil.getColumnIndexOrThrow(_cursor, "meanCn");
            final int _cursorIndexOfFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "freq");
            final int _cursorIndexOfWordLength = CursorUtil.getColumnIndexOrThrow(_cursor, "wordLength");
            final DictRecord _result;
            // Only the first matching row is used. When pron_en_4 has no row for the id, the result
            // is null, not an empty record.
            if(_cursor.moveToFirst()) {
                final Integer _tmpTopicId;
                // Every column is null-checked before it is read, so a NULL value stays null in
                // the DictRecord instead of taking a default such as 0 from the cursor.
                if (_cursor.isNull(_cursorIndexOfTopicId)) {
                    _tmpTopicId = null;
                } else {
                    _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
                }
                final String _tmpWord;
                if (_cursor.isNull(_cursorIndexOfWord)) {
                    _tmpWord = null;
                } else {
                    _tmpWord = _cursor.getString(_cursorIndexOfWord);
                }
                final String _tmpAccent;
                if (_cursor.isNull(_cursorIndexOfAccent)) {
                    _tmpAccent = null;
                } else {
                    _tmpAccent = _cursor.getString(_cursorIndexOfAccent);
                }
                final String _tmpMeanCn;
                if (_cursor.isNull(_cursorIndexOfMeanCn)) {
                    _tmpMeanCn = null;
                } else {
                    _tmpMeanCn = _cursor.getString(_cursorIndexOfMeanCn);
                }
                final Double _tmpFreq;
                if (_cursor.isNull(_cursorIndexOfFreq)) {
                    _tmpFreq = null;
                } else {
                    _tmpFreq = _cursor.getDouble(_cursorIndexOfFreq);
                }
                final String _tmpWordLength;
                if (_cursor.isNull(_cursorIndexOfWordLength)) {
                    _tmpWordLength = null;
                } else {
                    _tmpWordLength = _cursor.getString(_cursorIndexOfWordLength);
                }
                _result = new DictRecord(_tmpTopicId,_tmpWord,_tmpAccent,_tmpMeanCn,_tmpFreq,_tmpWordLength);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // These run even when mapping throws, so the pooled RoomSQLiteQuery always goes back
            // for reuse.
            _cursor.close();
            _statement.release();
        }
    }

    // No type converters are needed, because every column maps to Integer, Double or String.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
