/*
 * Single-result version of StartLearningObserver. On success it clears the book state for the
 * schedule type, posts startEvent, disposes its subscription and then exports study info with the
 * application context; on error it disposes and logs.
 */
package com.cyvofen.watch.biz.prelearnpage;

import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.watch.manager.LearningMgr;
import com.cyvofen.watch.manager.StudyInfoExporter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public final class StartLearningSingleObserver implements SingleObserver {

    final PrelearningViewModel viewModel;

    Disposable disposable;

    public StartLearningSingleObserver(PrelearningViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // Kept so that both terminal callbacks can dispose it; they rely on onSubscribe having run
        // first, as RxJava guarantees.
        this.disposable = d;
    }

    @Override
    public final void onError(Throwable e) {
        disposable.dispose();
        Logger.infoWithStack("PrelearningViewModel", "", e);
    }

    @Override
    public final void onSuccess(Object v) {
        LearningMgr.getInstance().removeBookState(viewModel.scheduleType.get());
        viewModel.startEvent.postValue(viewModel.scheduleType.get());
        disposable.dispose();

        StudyInfoExporter.INSTANCE.export(viewModel.getApplication());
    }

}
