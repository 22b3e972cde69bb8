package com.cyvofen.watch.biz.prelearnpage;

import com.cyvofen.client.framework.log.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * This stream can emit many times, and each item reposts count. It keeps no Disposable and never
 * disposes the subscription itself.
 */
public final class PrelearningViewModel$2 implements Observer {
    final PrelearningViewModel model;

    public PrelearningViewModel$2(PrelearningViewModel model) {
        this.model = model;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onNext(Object value) {
        this.model.countData.postValue(this.model.count.get());
    }

    @Override
    public final void onError(Throwable error) {
        Logger.error("PrelearningViewModel", "", error);
    }
}
