/*
 * Reads one pronunciation row for a word id from the bundled lookup database, joined with its word
 * entry, as a DictRecord.
 */
package com.cyvofen.watch.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.cyvofen.watch.data.entity.DictRecord

@Dao
interface DictRecordDao {

    @Query("select b.unique_id as topicId, b.en_word as word, a.accent, a.mean_cn as meanCn, a.freq as freq, a.word_len as wordLength from pron_en_4 a left join pron_entry b on a.word_id = b.unique_id where a.word_id = :topicId")
    fun findRecord(topicId: Int): DictRecord?
}
