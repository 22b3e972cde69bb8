package com.cyvofen.watch.biz.selectcategory;

import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.watch.manager.BookListMgr;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

final class SelectCategoryViewModel$2 implements Observer {
    final SelectCategoryViewModel model;
    final String category;

    SelectCategoryViewModel$2(SelectCategoryViewModel model, String str) {
        this.model = model;
        this.category = str;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onNext(Object any) {
        Logger.info("SelectCategoryViewModel", "%s", this.category);
        // The emitted item is ignored and categories come from BookListMgr's current state. The
        // key set is copied into a list first, so a snapshot is added rather than a live view.
        model.categories.addAll(new ArrayList<>(BookListMgr.getInstance().booksByCategory.keySet()));
    }

    @Override
    public final void onError(Throwable th) {
        Logger.errorWithStack("SelectCategoryViewModel", "", th);
    }
}
