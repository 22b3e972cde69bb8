package com.cyvofen.watch.biz.prelearnpage;

import com.cyvofen.client.framework.log.Logger;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Republishes count into countData on success. The stream is disposed on both outcomes, and RxJava
 * calls onSubscribe first, so disposable is already set here.
 */
public final class PrelearningViewModel$1 implements SingleObserver {
    final PrelearningViewModel model;
    Disposable disposable;

    public PrelearningViewModel$1(PrelearningViewModel model) {
        this.model = model;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public final void onSuccess(Object value) {
        this.model.countData.postValue(this.model.count.get());
        this.disposable.dispose();
    }

    @Override
    public final void onError(Throwable error) {
        this.disposable.dispose();
        Logger.error("PrelearningViewModel", "", error);
    }
}
