/*
 * Declares three zpk_record operations: an insert, a lookup by topic and book, and a query over
 * several topics of one book.
 */
package com.cyvofen.watch.data.dao;

import com.cyvofen.watch.data.entity.ZpkRecord;

import java.util.List;

public interface ZpkRecordDao {

    long insert(ZpkRecord record);

    ZpkRecord findByTopicAndBook(int topic, int book);

    List<ZpkRecord> findByBookAndTopics(int book, List<Integer> topics);

}
