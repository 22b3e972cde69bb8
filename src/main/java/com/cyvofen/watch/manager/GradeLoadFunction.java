/*
 * Function for an RxJava chain that replaces BookListMgr's category map with the contents of one
 * grade's JSON asset and records that grade as current.
 */
package com.cyvofen.watch.manager;

import com.cyvofen.client.framework.app.ApplicationHolder;
import com.cyvofen.watch.base.JsonAssetLoader;

import java.util.List;
import java.util.Locale;

/**
 * Loads grade/<grade>.json into mgr unless that grade is already loaded; the incoming value is
 * ignored and TRUE is returned on both paths.
 */
public final class GradeLoadFunction implements io.reactivex.functions.Function<Object, Object> {
    final BookListMgr mgr;
    final String grade;

    public GradeLoadFunction(BookListMgr mgr, String grade) {
        this.mgr = mgr;
        this.grade = grade;
    }

    @Override
    public Object apply(Object ignored)
        throws Exception {
        // If grade equals currentGrade, no asset is read: with currentGrade "3" and grade "3" the
        // map stays as it is.
        if (mgr.currentGrade.equals(grade)) {
            return Boolean.TRUE;
        }

        // For grade "3" the asset path is grade/3.json.
        final String fileName = String.format(Locale.getDefault(), "grade/%s.json", grade);

        // loadJsonAsset runs before clear(). If it throws, both the map and currentGrade keep
        // their previous values.
        List<BookListMgr.CategoryJson> infos = new JsonAssetLoader<List<BookListMgr.CategoryJson>>(
            new com.google.gson.reflect.TypeToken<List<BookListMgr.CategoryJson>>() {}.getType()).loadJsonAsset(ApplicationHolder.application.getAssets(), fileName);
        // The map is cleared before it is refilled, so categories from the previous grade do not
        // linger. If two entries share a catelog, the later one's books win.
        mgr.booksByCategory.clear();
        for (BookListMgr.CategoryJson category : infos) {
            mgr.booksByCategory.put(category.catelog, category.books);
        }

        // currentGrade is set only after the map is filled, so the early return above is taken
        // only for a grade whose load reached this point.
        mgr.currentGrade = grade;
        return Boolean.TRUE;
    }
}
