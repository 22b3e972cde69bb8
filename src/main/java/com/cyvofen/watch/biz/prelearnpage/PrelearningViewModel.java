/*
 * Holds the bindable state of the pre-learning page and the one-shot events the activity turns
 * into navigation and toasts. RefreshObserver fills the text, progress and action fields and
 * records its subscription in disposable, and the start observers post startEvent. The two nested
 * observers copy count into countData on success or on each emission; the Single one also disposes
 * its subscription afterwards.
 */
package com.cyvofen.watch.biz.prelearnpage;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.watch.biz.SingleLiveEvent;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class PrelearningViewModel extends AndroidViewModel {

    /**
     * Set once by the activity from its intent; RefreshObserver and both start observers read it
     * when querying the managers.
     */
    public ObservableInt scheduleType = new ObservableInt();

    /**
     * Learned share in thousandths, written by RefreshObserver; for example, 30 of 100 learned
     * gives 300.
     */
    public ObservableInt progressPermille = new ObservableInt();

    public ObservableField<String> learnedText = new ObservableField<>();

    public ObservableField<String> remainingText = new ObservableField<>();

    public ObservableField<String> actionText = new ObservableField<>();

    public SingleLiveEvent<Integer> startEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<Integer> scheduleEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<String> toastEvent = new SingleLiveEvent<>();

    public ObservableInt count = new ObservableInt();

    public MutableLiveData<Integer> countData = new MutableLiveData<>();

    /**
     * Subscription of the latest study-day refresh; it is package-private so RefreshObserver can
     * store it and the activity can dispose it on the next resume.
     */
    Disposable disposable;

    public PrelearningViewModel(Application app) {
        super(app);
    }

    public static final class CountSingleObserver implements SingleObserver {
        final PrelearningViewModel model;
        Disposable disposable;

        public CountSingleObserver(PrelearningViewModel model) {
            this.model = model;
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            this.disposable = disposable;
        }

        @Override
        public final void onSuccess(Object value) {
            // postValue lets this run off the main thread; the posted number is read from count at
            // that moment, and the emitted value is ignored.
            this.model.countData.postValue(this.model.count.get());
            this.disposable.dispose();
        }

        @Override
        public final void onError(Throwable error) {
            this.disposable.dispose();
            Logger.error("PrelearningViewModel", "", error);
        }
    }

    public static final class CountObserver implements Observer {
        final PrelearningViewModel model;

        public CountObserver(PrelearningViewModel model) {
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
}
