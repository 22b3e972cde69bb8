/*
 * On each emission, clears the stored book state for the view model's schedule type and then posts
 * startEvent, which PrelearningActivity turns into opening LearningActivity; errors are only
 * logged.
 */
package com.cyvofen.watch.biz.prelearnpage;

import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.watch.manager.LearningMgr;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class StartLearningObserver implements Observer {

    final PrelearningViewModel viewModel;

    public StartLearningObserver(PrelearningViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onError(Throwable e) {
        Logger.infoWithStack("PrelearningViewModel", "", e);
    }

    @Override
    public final void onNext(Object v) {
        LearningMgr.getInstance().removeBookState(viewModel.scheduleType.get());
        // postValue allows posting from a background thread, and posting after the removal means
        // observers act only once the state is cleared.
        viewModel.startEvent.postValue(viewModel.scheduleType.get());
    }

    @Override
    public final void onComplete() {

    }

}
