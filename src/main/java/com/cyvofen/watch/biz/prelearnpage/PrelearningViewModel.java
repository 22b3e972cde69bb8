package com.cyvofen.watch.biz.prelearnpage;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cyvofen.watch.biz.SingleLiveEvent;

import io.reactivex.disposables.Disposable;

/**
 * Bound state of the pre-study page. The activity and the observers write it, and the layout reads
 * it.
 */
public class PrelearningViewModel extends AndroidViewModel {

    public ObservableInt scheduleType = new ObservableInt();

    /**
     * Progress in thousandths, 0 to 1000; 30 of 120 words gives 250.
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
     * Latest refresh subscription. It is set in RefreshObserver.onSubscribe and disposed by the
     * activity before the next refresh.
     */
    Disposable disposable;

    public PrelearningViewModel(Application app) {
        super(app);
    }

}
