/*
 * Binds a PrelearningViewModel to the pre-learning page and turns icon and action-button clicks
 * into view-model events or background work. Replacing the view model, or a change in one of its
 * five observed fields, sets a dirty bit and requests a rebind. executeBindings() then reads only
 * the fields whose bits are set, registers them again so later changes are heard, and updates just
 * the matching views. Both clicks reach onPositionClick() through PositionClickListener. The
 * action click checks the network and several counts for the current schedule type, then posts
 * startEvent, runs a ScheduleTask, or deletes records and requests more.
 */
package com.cyvofen.watch.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.cyvofen.client.framework.network.NetworkUtil;
import com.cyvofen.watch.R;
import com.cyvofen.watch.clicks.PositionClickListener;
import com.cyvofen.watch.clicks.PositionClickListener.PositionCallback;
import com.cyvofen.watch.biz.prelearnpage.PrelearningViewModel;
import com.cyvofen.watch.biz.prelearnpage.StartLearningObserver;
import com.cyvofen.watch.biz.prelearnpage.StartLearningSingleObserver;
import com.cyvofen.watch.manager.LearnRecordMgr;
import com.cyvofen.watch.manager.LearningMgr;
import com.cyvofen.watch.manager.RecordDeleteOnSubscribe;
import com.cyvofen.watch.manager.ScheduleManager;
import com.cyvofen.watch.manager.ScheduleManager.ScheduleTask;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class PrelearnPageBindingImpl extends PrelearnPageBinding implements PositionCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only slot 6, which becomes endText, comes from this id. The constructor clears the tags of
     * slots 0 to 5 instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.today_word, 6);
    }

    /**
     * Bits: 0x1 learnedText, 0x2 actionText, 0x4 remainingText, 0x8 scheduleType, 0x10
     * progressPermille, 0x20 view model replaced, 0x40 first binding.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout mboundView0;

    /**
     * Both click callbacks are built once in the constructor and attached only on the first
     * binding pass. Their ids, 1 and 2, select the branch in onPositionClick().
     */
    private final View.OnClickListener mCallback1;

    private final View.OnClickListener mCallback2;

    public PrelearnPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PrelearnPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root
                , (ImageView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (ProgressBar) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
                );
        this.iconView.setTag(null);
        this.actionText.setTag(null);
        this.hintText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.startText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        synchronized (this) {
            // 64 is 0x40, the first-binding bit, which every mask in executeBindings() includes.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void setPrelearnPage(PrelearningViewModel prelearnPage) {
        // The view model is stored before the bit is set, so the pass that requestRebind()
        // triggers reads the new one.
        this.prelearnPage = prelearnPage;
        synchronized (this) {
            // Every field mask in executeBindings() includes 0x20, so a new view model refreshes every view.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 4 follow the order of the updateRegistration(n, field) calls in
        // executeBindings(). Each handler sets its bit only for fieldId 0 and ignores other ids.
        switch (localFieldId) {
            case 0:
                return onPrelearnTextChanged(fieldId);
            case 1:
                return onSecondTextChanged(fieldId);
            case 2:
                return onThirdTextChanged(fieldId);
            case 3:
                return onScheduleTypeChanged(fieldId);
            case 4:
                return onProgressChanged(fieldId);
        }
        // Any other local id reports no change.
        return false;
    }

    /**
     * Each of the five handlers ORs in one bit and returns true, which tells the framework to
     * schedule a rebind. The lock keeps the bit from being lost to the copy-and-clear in
     * executeBindings().
     */
    private boolean onPrelearnTextChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onSecondTextChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onThirdTextChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onScheduleTypeChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onProgressChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // A field change during this pass sets its bit again and causes another pass, because the
        // flags are copied and zeroed under the lock.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PrelearningViewModel prelearnPage = this.prelearnPage;
        String prelearnPagePrelearnTextGet;
        String prelearnPageThirdTextGet;
        Drawable progressDrawable;
        int prelearnPageProgressPermille;
        String prelearnPageSecondTextGet;
        Drawable actionBackground;
        // 0x7f covers all five field bits plus the view-model and first-binding bits; when none is
        // set, every output stays null or 0.
        if ((dirtyFlags & 0x7fL) != 0L) {
            // 0x61 = learnedText (0x1) | view model (0x20) | first (0x40). A null view model
            // leaves startText with null text.
            if ((dirtyFlags & 0x61L) != 0L) {
                ObservableField<String> prelearnPagePrelearnText;
                if (prelearnPage != null) {
                    prelearnPagePrelearnText = prelearnPage.learnedText;
                } else {
                    prelearnPagePrelearnText = null;
                }
                // updateRegistration ties local id 0 to whichever field is current, so the field
                // of a replaced view model is no longer observed under this id.
                updateRegistration(0, prelearnPagePrelearnText);
                if (prelearnPagePrelearnText != null) {
                    prelearnPagePrelearnTextGet = prelearnPagePrelearnText.get();
                } else {
                    prelearnPagePrelearnTextGet = null;
                }
            } else {
                prelearnPagePrelearnTextGet = null;
            }
            // true unless the schedule type is 1
            boolean scheduleTypeNotOne = true;
            if ((dirtyFlags & 0x62L) != 0L) {
                ObservableField<String> prelearnPageSecondText;
                if (prelearnPage != null) {
                    prelearnPageSecondText = prelearnPage.actionText;
                } else {
                    prelearnPageSecondText = null;
                }
                updateRegistration(1, prelearnPageSecondText);
                if (prelearnPageSecondText != null) {
                    prelearnPageSecondTextGet = prelearnPageSecondText.get();
                } else {
                    prelearnPageSecondTextGet = null;
                }
            } else {
                prelearnPageSecondTextGet = null;
            }
            if ((dirtyFlags & 0x64L) != 0L) {
                ObservableField<String> prelearnPageThirdText;
                if (prelearnPage != null) {
                    prelearnPageThirdText = prelearnPage.remainingText;
                } else {
                    prelearnPageThirdText = null;
                }
                updateRegistration(2, prelearnPageThirdText);
                if (prelearnPageThirdText != null) {
                    prelearnPageThirdTextGet = prelearnPageThirdText.get();
                } else {
                    prelearnPageThirdTextGet = null;
                }
            } else {
                prelearnPageThirdTextGet = null;
            }
            // 0x68 = scheduleType (0x8) | view model (0x20) | first (0x40); both the button
            // background and the progress drawable follow the schedule type.
            long scheduleTypeDirty = dirtyFlags & 0x68L;
            if (scheduleTypeDirty != 0L) {
                ObservableInt scheduleType;
                if (prelearnPage != null) {
                    scheduleType = prelearnPage.scheduleType;
                } else {
                    scheduleType = null;
                }
                updateRegistration(3, scheduleType);
                // A missing view model or field counts as type 0. scheduleTypeNotOne then stays
                // true, giving the green button and the listen-walk progress drawable.
                if ((scheduleType != null ? scheduleType.get() : 0) == 1) {
                    scheduleTypeNotOne = false;
                }
                if (scheduleTypeDirty != 0L) {
                    if (scheduleTypeNotOne) {
                        dirtyFlags = dirtyFlags | 0x100L | 0x400L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x80L | 0x200L;
                    }
                }
                // Type 1 picks the self-learn progress drawable and, below, the yellow button; any
                // other value, such as 0 or 2, picks listen-walk and green.
                progressDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(progressBar.getContext(),
                        scheduleTypeNotOne ? R.drawable.prelearn_listen_walk_progress : R.drawable.prelearn_self_learn_progress);
                Context context;
                int backgroundId;
                if (scheduleTypeNotOne) {
                    context = actionText.getContext();
                    backgroundId = R.drawable.button_round_green;
                } else {
                    context = actionText.getContext();
                    backgroundId = R.drawable.button_round_yellow;
                }
                actionBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, backgroundId);
            } else {
                actionBackground = null;
                progressDrawable = null;
            }
            // 0x70 = progressPermille (0x10) | view model | first. A null view model or field
            // gives progress 0.
            if ((dirtyFlags & 0x70L) != 0L) {
                ObservableInt progressPermille;
                if (prelearnPage != null) {
                    progressPermille = prelearnPage.progressPermille;
                } else {
                    progressPermille = null;
                }
                updateRegistration(4, progressPermille);
                if (progressPermille != null) {
                    prelearnPageProgressPermille = progressPermille.get();
                } else {
                    prelearnPageProgressPermille = 0;
                }
            } else {
                prelearnPageProgressPermille = 0;
            }
        } else {
            prelearnPageSecondTextGet = null;
            prelearnPagePrelearnTextGet = null;
            prelearnPageProgressPermille = 0;
            actionBackground = null;
            prelearnPageThirdTextGet = null;
            progressDrawable = null;
        }
        // Listeners are attached only on the first pass, because each click calls back into this
        // binding and reads the current view model at that moment.
        if ((dirtyFlags & 0x40L) != 0L) {
            this.iconView.setOnClickListener(mCallback1);
            this.actionText.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            View actionView = this.actionText;
            // setBackground needs API 16; older versions fall back to setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                actionView.setBackground(actionBackground);
            } else {
                actionView.setBackgroundDrawable(actionBackground);
            }
            this.progressBar.setProgressDrawable(progressDrawable);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            // The action button shows actionText, and the hint shows remainingText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, prelearnPageSecondTextGet);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, prelearnPageThirdTextGet);
        }
        if ((dirtyFlags & 0x70L) != 0L) {
            this.progressBar.setProgress(prelearnPageProgressPermille);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startText, prelearnPagePrelearnTextGet);
        }
    }

    @Override
    public final void onPositionClick(int listenerId) {
        switch (listenerId) {
            case 1: {
                // Icon click passes the current schedule type to scheduleEvent. It does
                // nothing while no view model is set.
                PrelearningViewModel prelearnPage = this.prelearnPage;
                if (prelearnPage != null) {
                    prelearnPage.scheduleEvent.postValue(prelearnPage.scheduleType.get());
                }
                break;
            }
            case 2: {
                PrelearningViewModel prelearnPage = this.prelearnPage;
                if (prelearnPage != null) {
                    // Without a network, the action click only posts a toast message and starts
                    // nothing.
                    if (!NetworkUtil.isNetworkAvailable(prelearnPage.getApplication())) {
                        prelearnPage.toastEvent.postValue(prelearnPage.getApplication().getString(R.string.prelearning_no_network));
                        return;
                    }
                    // All five counts are read for the current schedule type at click time.
                    int learnedCount = LearnRecordMgr.getInstance().getRecordCount(prelearnPage.scheduleType.get());
                    int dailyTarget = LearningMgr.getInstance().getBookCount();
                    int newCount = ScheduleManager.getInstance().getStudyCount(prelearnPage.scheduleType.get());
                    int reviewCount = ScheduleManager.getInstance().getExtraCount(prelearnPage.scheduleType.get());
                    int loadedCount = LearnRecordMgr.getInstance().countUnfinished(prelearnPage.scheduleType.get());
                    // For example, newCount 10, reviewCount 4, dailyTarget 20, learnedCount 5 and
                    // loadedCount 3 give min(14, 20 - 5 + 3 = 18) = 14. Since 20 > 5 and 14 > 3,
                    // neither branch below runs and startEvent is posted.
                    int available = Math.min(newCount + reviewCount, dailyTarget - learnedCount + loadedCount);
                    if (dailyTarget <= learnedCount) {
                        // today's target is reached: reload records and schedule first
                        LearnRecordMgr recordMgr = LearnRecordMgr.getInstance();
                        int scheduleType = prelearnPage.scheduleType.get();
                        // Runs a RecordDeleteOnSubscribe for this schedule type, then requestMore
                        // for the same type, and hands the outcome to StartLearningSingleObserver.
                        Observable.concat(Observable.create(new RecordDeleteOnSubscribe(recordMgr, scheduleType)).subscribeOn(Schedulers.io()),
                                ScheduleManager.getInstance().requestMore(prelearnPage.scheduleType.get()))
                                .observeOn(AndroidSchedulers.mainThread()).lastOrError()
                                .subscribe(new StartLearningSingleObserver(prelearnPage));
                        return;
                    }
                    // For example, newCount 2, reviewCount 0 and loadedCount 3 give available 2,
                    // which is not above 3, so a ScheduleTask runs before anything starts.
                    if (available <= loadedCount) {
                        ScheduleManager scheduleManager = ScheduleManager.getInstance();
                        int scheduleType = prelearnPage.scheduleType.get();
                        // Runs a ScheduleTask for the current type, and its
                        // outcome goes to StartLearningObserver rather than straight to startEvent.
                        Observable.just(scheduleType).map(new ScheduleTask(scheduleManager, scheduleType))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new StartLearningObserver(prelearnPage));
                        return;
                    }
                    // Reached only when dailyTarget > learnedCount and available > loadedCount;
                    // startEvent carries the schedule type.
                    prelearnPage.startEvent.postValue(prelearnPage.scheduleType.get());
                }
                break;
            }
        }
    }
}
