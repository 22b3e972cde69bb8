package com.cyvofen.client.business.report;

import com.cyvofen.client.framework.log.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class ReportHelper$1 implements Observer {
    private Disposable disposable;

    @Override
    public final void onSubscribe(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public final void onError(Throwable e) {
        this.disposable.dispose();
    }

    @Override
    public final void onComplete() {
        this.disposable.dispose();
    }

    @Override
    public final void onNext(Object value) {
        Logger.info("REPORT", "REPORT", new Object[0]);
    }
}
