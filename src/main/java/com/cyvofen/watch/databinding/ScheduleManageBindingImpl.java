/*
 * Backs a schedule screen where the user steps a daily word count up or down and saves it. Three
 * PositionClickListeners route taps into onPositionClick by number, which edits the view model's
 * wordCount, posts toast or finish events, and on save updates the ScheduleManager record and
 * starts a background save. Display follows four dirty bits: 0x1 title changed, 0x2 wordCount
 * changed, 0x4 new view model, 0x8 first bind; executeBindings re-reads the title under mask 0xd
 * and the count under 0xe, and attaches listeners only under 0x8.
 */
package com.cyvofen.watch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.watch.R;
import com.cyvofen.watch.biz.schedulemanage.ScheduleManageViewModel;
import com.cyvofen.watch.data.entity.BookProgress;
import com.cyvofen.watch.clicks.PositionClickListener;
import com.cyvofen.watch.manager.LearningMgr;
import com.cyvofen.watch.manager.ScheduleManager;
import com.cyvofen.watch.manager.ScheduleRecordSaveTask;
import com.cyvofen.watch.manager.StudyInfoExporter;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public final class ScheduleManageBindingImpl extends ScheduleManageBinding implements PositionClickListener.PositionCallback {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Slots 6 and 7 are found by view id; the other slots come from the layout's binding tags.
        viewsWithIds.put(R.id.background, 6);
        viewsWithIds.put(R.id.learn_word_count_title, 7);
    }

    private final ConstraintLayout rootLayout;

    private final TextView saveButton;

    private long dirtyFlags = -1L;

    private final View.OnClickListener increaseListener;

    private final View.OnClickListener decreaseListener;

    private final View.OnClickListener saveListener;

    public ScheduleManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots, 0 to 7; slot 0 is the ConstraintLayout root and slot 3 the save button,
        // both kept by this class rather than the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }

    private ScheduleManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root,
                (View) bindings[6],
                (View) bindings[4],
                (View) bindings[5],
                (TextView) bindings[7],
                (TextView) bindings[1],
                (TextView) bindings[2]
        );

        this.secondView.setTag(null);
        this.thirdView.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.saveButton = (TextView) bindings[3];
        this.saveButton.setTag(null);

        this.dayText.setTag(null);
        this.countText.setTag(null);

        setRootTag(root);

        // The numbers 3, 2 and 1 are the cases onPositionClick switches on: increase, decrease and
        // save.
        this.increaseListener = new PositionClickListener(this, 3);
        this.decreaseListener = new PositionClickListener(this, 2);
        this.saveListener = new PositionClickListener(this, 1);

        synchronized (this) {
            // Overwrites the initial -1 with 0x8, which lies inside both 0xd and 0xe and is also
            // the listener bit, so the first pass runs every branch.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any change is waiting for the next pass of executeBindings().
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void setScheduleManage(final ScheduleManageViewModel scheduleManage) {
        this.scheduleManage = scheduleManage;
        synchronized (this) {
            // Bit 0x4 lies in both 0xd and 0xe, so a new view model refreshes the title and the
            // count but does not reattach listeners.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Id 0 is the title field and id 1 is wordCount, as passed to updateRegistration(0, ...)
        // and (1, ...) in executeBindings(); other ids report no change.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelTitle(fieldId);
            }
            case 1: {
                return onChangeViewModelCount(fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelTitle(int fieldId) {
        // Only field id 0 marks the title dirty; any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCount(int fieldId) {
        // Same rule for wordCount, marking bit 0x2 so only the count text is redrawn.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelTitleGet = null;
        final String viewModelCountGet;
        ScheduleManageViewModel viewModel = scheduleManage;
        ObservableField<String> viewModelTitle = null;
        ObservableInt viewModelCount = null;

        // 0xf covers every bit; when none is set both texts stay null and no view is touched
        // below.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    viewModelTitle = viewModel.title;
                }
                // Registering slot 0 makes later changes of this title field come back through
                // onFieldChange; with no view model null is registered and the day text is
                // cleared.
                updateRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    viewModelCount = viewModel.wordCount;
                }
                updateRegistration(1, viewModelCount);

                // A missing view model or field shows "0" rather than an empty text; a count of 25
                // shows as "25".
                viewModelCountGet = String.valueOf((viewModelCount != null) ? viewModelCount.get() : 0);
            } else {
                viewModelCountGet = null;
            }
        } else {
            viewModelCountGet = null;
        }
        // Listeners are set once, on the first pass; they read scheduleManage at tap time, so a
        // later view model needs no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {
            this.secondView.setOnClickListener(this.decreaseListener);
            this.thirdView.setOnClickListener(this.increaseListener);
            this.saveButton.setOnClickListener(this.saveListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, viewModelCountGet);
        }
    }

    @Override
    public void onPositionClick(int position) {
        switch (position) {
            case 3: {
                // Steps up by 5 but never past the book count from LearningMgr; with a limit of
                // 98, 90 becomes 95, while 95 would give 100, so 98 is set and the max toast is
                // posted.
                final ScheduleManageViewModel viewModel = scheduleManage;
                boolean host = viewModel != null;
                if (host) {
                    int maxCount = LearningMgr.getInstance().getBookCount();
                    int incCount = viewModel.wordCount.get() + 5;
                    if (incCount <= maxCount) {
                        viewModel.wordCount.set(incCount);
                    } else {
                        viewModel.wordCount.set(maxCount);
                        viewModel.toastEvent.setValue(viewModel.getApplication().getString(R.string.schedule_manage_toast_max));
                    }
                }
            }
            break;
            case 2: {
                // Steps down by 5 as long as the plain step stays at 10 or above: 23 gives 18 with
                // remainder 3, so 20 is set; 25 gives 20; 14 or 12 give less than 10, so the count
                // stays and the min toast is posted.
                final ScheduleManageViewModel viewModel = scheduleManage;
                boolean host = viewModel != null;
                if (host) {
                    int cur = viewModel.wordCount.get();
                    int desCount = cur - 5;
                    if (desCount >= 10) {
                        // snap down to a multiple of 5 when the count is not aligned
                        int rem = cur % 5;
                        if (rem != 0) {
                            desCount = cur - rem;
                        }
                        viewModel.wordCount.set(desCount);
                    } else {
                        viewModel.toastEvent.setValue(viewModel.getApplication().getString(R.string.schedule_manage_toast_min));
                    }
                }
            }
            break;
            case 1: {
                final ScheduleManageViewModel viewModel = scheduleManage;
                boolean host = viewModel != null;
                if (host) {
                    try {
                        ScheduleManager scheduleManager = ScheduleManager.getInstance();
                        int bookType = viewModel.scheduleType;
                        int schedule = viewModel.wordCount.get();// word count

                        // A count under 10 is only logged: nothing is stored, yet the book state
                        // removal, export and finish below still run.
                        if (schedule < 10) {
                            Logger.debug("ScheduleMgr", "count " + schedule + " less then 10");
                        } else {
                            // The record for this schedule type must already exist; if absent, the
                            // exception is caught below, so the log is written, state removal and
                            // export are skipped, and the screen still finishes.
                            BookProgress bookProgress = scheduleManager.schedules.get(bookType, null);
                            if (bookProgress != null) {
                                bookProgress.courseIndex = schedule;
                            } else {
                                throw new RuntimeException("null record" + new com.google.gson.Gson().toJson(scheduleManager.schedules));
                            }
                            // The new value goes into the shared record first, then is persisted
                            // on an io thread; the result is not awaited before finishing.
                            Observable.fromCallable(new ScheduleRecordSaveTask(scheduleManager, bookType, schedule))
                                    .subscribeOn(Schedulers.io())
                                    .subscribe();
                        }
                        // Reached only when nothing earlier in the try block threw.
                        LearningMgr.getInstance().removeBookState(viewModel.scheduleType);
                        if (viewModel.scheduleType == 1) {
                            StudyInfoExporter.INSTANCE.export(viewModel.getApplication());
                        }
                    } catch (Exception e) {
                        Logger.errorWithStack("ScheduleManageViewModel ", "", e);
                    }
                    // Outside the try, so the finish event fires whether the save succeeded, was
                    // skipped or failed.
                    viewModel.finishEvent.call();
                }
            }
            break;
        }

    }
}
