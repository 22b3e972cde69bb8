/*
 * Declares access to BookProgress rows: find by book id, insert one, delete all.
 */
package com.cyvofen.watch.data.dao;

import com.cyvofen.watch.data.entity.BookProgress;

import java.util.List;

public interface StudyScheduleDao {
    List<BookProgress> findByBookId(int book_id);

    long insert(BookProgress bookStudySchedule);

    int deleteAll();
}
