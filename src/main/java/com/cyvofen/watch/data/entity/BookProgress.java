/*
 * Holds one book's id, name and study and course indexes; fromBookInfo builds a new instance from
 * a BookInfo.
 */
package com.cyvofen.watch.data.entity;

import com.cyvofen.watch.manager.entity.BookInfo;

public class BookProgress {

    public long id;

    public int bookId;

    public int studyIndex;

    public int courseIndex;

    public String bookName;

    /**
     * Sets id to 0 and courseIndex to 10 whatever the input; only bookId, bookName and studyIndex
     * come from the arguments.
     */
    public static BookProgress fromBookInfo(BookInfo bookInfo, int study_index) {
        BookProgress progress = new BookProgress();
        progress.id = 0;
        progress.bookId = bookInfo.id;
        progress.courseIndex = 10;
        progress.bookName = bookInfo.name;
        progress.studyIndex = study_index;
        return progress;
    }

}
