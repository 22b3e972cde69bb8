/*
 * Loads reading progress for the session's selected category from BookProgressRepository. It is a
 * Callable, so the load runs on whatever thread its caller schedules it on.
 */
package com.cyvofen.watch.biz.selectbook;

import com.cyvofen.watch.manager.AppSession;
import com.cyvofen.watch.manager.BookProgressRepository;

import java.util.concurrent.Callable;

final class BookProgressCallable implements Callable {
    final SelectBookViewModel model;

    BookProgressCallable(SelectBookViewModel model) {
        this.model = model;
    }

    @Override
    public final Object call() {
        // Same category lookup as the book list load, but loads progress from
        // BookProgressRepository instead.
        return BookProgressRepository.getInstance().load(AppSession.getInstance().selectedCategory);
    }
}
