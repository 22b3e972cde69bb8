/*
 * Declares access to ReviewRecord rows by book and schedule type, plus batch insert, a topic-day
 * update and a full delete.
 */
package com.cyvofen.watch.data.dao;

import com.cyvofen.watch.data.entity.ReviewRecord;

import java.util.List;

public interface LearnRecordDao {
    List<ReviewRecord> findByBookAndScheduleType(int book_id, int schedule_type);

    void insert(ReviewRecord... records);

    int updateTopicDay(int topic_day);

    int deleteByBookAndScheduleType(int book_id, int schedule_type);

    int deleteAll();
}
