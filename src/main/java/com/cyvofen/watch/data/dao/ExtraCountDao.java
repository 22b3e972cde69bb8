/*
 * Declares access to StudyRecord rows: find by book id, insert one, and delete all.
 */
package com.cyvofen.watch.data.dao;

import com.cyvofen.watch.data.entity.StudyRecord;

import java.util.List;

public interface ExtraCountDao {
    List<StudyRecord> findByBookId(int book_id);

    long insert(StudyRecord studyRecord);

    int deleteAll();
}
