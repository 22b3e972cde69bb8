/*
 * Receives the single result of a load on the select-book screen. A success fires the view model's
 * loadEvent with a null value. An error is only written to the log.
 */
package com.cyvofen.watch.biz.selectbook;

import com.cyvofen.client.framework.log.Logger;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Disposes on success and on error. RxJava always calls onSubscribe first, so disposable is set by
 * then.
 */
final class LoadEventObserver implements SingleObserver {
    final SelectBookViewModel model;
    Disposable disposable;

    LoadEventObserver(SelectBookViewModel model) {
        this.model = model;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public final void onSuccess(Object obj) {
        // setValue, not postValue, so this must run on the main thread or LiveData throws.
        model.loadEvent.setValue(null);
        this.disposable.dispose();
    }

    @Override
    public final void onError(Throwable th) {
        // No loadEvent is fired on this path, so observers of it see nothing when a load fails.
        Logger.warn("SelectCategoryViewModel", "", th);
        this.disposable.dispose();
    }
}
