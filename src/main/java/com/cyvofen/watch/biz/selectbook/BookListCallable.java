/*
 * Loads the book list for the category the session has currently selected, through
 * BookListRepository. It is a Callable, so the caller chooses the thread the load runs on.
 */
package com.cyvofen.watch.biz.selectbook;

import com.cyvofen.watch.manager.AppSession;
import com.cyvofen.watch.manager.BookListRepository;

import java.util.concurrent.Callable;

final class BookListCallable implements Callable {
    final SelectBookViewModel model;

    BookListCallable(SelectBookViewModel model) {
        this.model = model;
    }

    @Override
    public final Object call() {
        // Reads selectedCategory when called, not when constructed, so the latest session choice
        // is used.
        return BookListRepository.getInstance().load(AppSession.getInstance().selectedCategory);
    }
}
