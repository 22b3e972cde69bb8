/*
 * Holds the schedule management page's bound values and its two events; the activity fills
 * scheduleType, title and wordCount before binding.
 */
package com.cyvofen.watch.biz.schedulemanage;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cyvofen.watch.biz.SingleLiveEvent;

public class ScheduleManageViewModel extends AndroidViewModel {

    public int scheduleType;

    public ObservableField<String> title = new ObservableField<>();

    public ObservableInt wordCount = new ObservableInt();

    /**
     * This is plain LiveData, unlike finishEvent, so a new observer receives the last toast value
     * again.
     */
    public MutableLiveData<String> toastEvent = new MutableLiveData<>();

    public SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();

    public ScheduleManageViewModel(Application app) {
        super(app);
    }

}
