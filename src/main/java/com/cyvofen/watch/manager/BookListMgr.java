/*
 * Singleton that holds one grade's book lists keyed by category name, together with the grade they
 * belong to. GradeLoadFunction fills booksByCategory and sets currentGrade.
 */
package com.cyvofen.watch.manager;

import com.cyvofen.watch.base.NoProguard;
import com.cyvofen.watch.data.database.StudyDatabase;
import com.cyvofen.watch.manager.entity.BookInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BookListMgr {

    class CategoryJson implements NoProguard {
        public String catelog;
        public List<BookInfo> books;

        private CategoryJson() {}
    }

    private static volatile BookListMgr instance;
    /**
     * Starts empty, so the first GradeLoadFunction for any non-empty grade reads its asset.
     */
    String currentGrade = "";

    public static BookListMgr getInstance() {
        if (instance == null) {
            synchronized (StudyDatabase.class) {
                if (instance == null) {
                    instance = new BookListMgr();
                }
            }
        }

        return instance;
    }

    public Map<String, List<BookInfo>> booksByCategory = new HashMap<>();
}
