/*
 * One lookup result; property names match the column aliases in DictRecordDao, and every field is
 * nullable because the query uses a left join.
 */
package com.cyvofen.watch.data.entity

data class DictRecord(
        val topicId: Int?,
        val word: String?,
        val accent: String?,
        val meanCn: String?,
        val freq: Double?,
        val wordLength: String?
)
