/*
 * Binds a ListenViewModel to a listening screen. The playing ObservableBoolean picks the play or
 * pause image, the typeface ObservableField sets firstTextView's typeface, and two
 * PositionClickListeners route clicks on imageView and secondTextView back to onPositionClick. The
 * model setter sets bit 0x4, and changes in the registered playing and typeface observables arrive
 * through onFieldChange as bits 0x1 and 0x2. executeBindings takes and clears the flags under the
 * lock, rereads only the observables whose masks match and updates just the affected views.
 */
package com.cyvofen.watch.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvofen.watch.R;

public final class ListenBinding extends com.cyvofen.watch.databinding.LearningBaseBinding implements com.cyvofen.watch.clicks.PositionClickListener.PositionCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.word, 4);
        // Only word and sencente are looked up by id, at indexes 4 and 5. Indexes 0 to 3 are the
        // tagged views whose tags the constructor clears.
        sViewsWithIds.put(R.id.sencente, 5);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    public ListenBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Six slots: the root container, the two texts, the image, and the two views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListenBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (me.grantland.widget.AutofitTextView) bindings[4]
            );
        this.firstTextView.setTag(null);
        this.imageView.setTag(null);
        this.containerLayout.setTag(null);
        this.secondTextView.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback14 = new com.cyvofen.watch.clicks.PositionClickListener(this, 2);
        this.mCallback13 = new com.cyvofen.watch.clicks.PositionClickListener(this, 1);
        synchronized(this) {
                // Only the initial bit 0x8 is set. Both model masks in executeBindings() include it (0xd and
                // 0xe), so the first pass fills the views and attaches the listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit means executeBindings() still has work to apply.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLearningViewModel(@Nullable com.cyvofen.watch.biz.learning.listen.ListenViewModel LearningViewModel) {
        // The model bit 0x4 is in both 0xd and 0xe, so a new model makes the next executeBindings()
        // reread playing and typeface and pass both to updateRegistration(...) again.
        this.learningViewModel = LearningViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the first argument of the updateRegistration(...) calls in
        // executeBindings(): 0 for playing, 1 for typeface. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsPlaying(fieldId);
            case 1 :
                return onChangeViewModelTypeface(fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole ObservableBoolean changed. It sets bit 0x1, which is in 0xd, so
     * the next pass rereads the value and reloads the drawable. Returning true makes the binding
     * schedule that pass.
     */
    private boolean onChangeViewModelIsPlaying(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * This works the same way as the playing handler, with bit 0x2, which is in 0xe and so
     * reapplies the typeface.
     */
    private boolean onChangeViewModelTypeface(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyvofen.watch.biz.learning.listen.ListenViewModel learningViewModel = this.learningViewModel;
        android.graphics.drawable.Drawable playPauseDrawable = null;
        androidx.databinding.ObservableBoolean learningViewModelIsPlaying = null;
        boolean learningViewModelIsPlayingGet = false;
        android.graphics.Typeface learningViewModelTypefaceGet = null;
        androidx.databinding.ObservableField<android.graphics.Typeface> learningViewModelTypeface = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd = 0x1 | 0x4 | 0x8 and 0xe = 0x2 | 0x4 | 0x8. Each observable is reread only
            // after its own change, after a new model, or on the first pass.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (learningViewModel != null) {
                        // read learningViewModel.playing
                        learningViewModelIsPlaying = learningViewModel.playing;
                    }
                    // Registration runs even when the observable is null, so with no model slot 0
                    // is given null in place of the previous observable.
                    updateRegistration(0, learningViewModelIsPlaying);


                    if (learningViewModelIsPlaying != null) {
                        // read learningViewModel.playing.get()
                        learningViewModelIsPlayingGet = learningViewModelIsPlaying.get();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(learningViewModelIsPlayingGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // With no model or a null playing field, learningViewModelIsPlayingGet stays
                    // false and the play icon is loaded. For example, playing set to true gives
                    // ic_listen_pause.
                    playPauseDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView.getContext(), learningViewModelIsPlayingGet ? R.drawable.ic_listen_pause : R.drawable.ic_listen_play);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (learningViewModel != null) {
                        // read learningViewModel.typeface
                        learningViewModelTypeface = learningViewModel.typeface;
                    }
                    // Slot 1 holds the typeface observable. Passing null when there is no model
                    // leaves that slot empty.
                    updateRegistration(1, learningViewModelTypeface);


                    if (learningViewModelTypeface != null) {
                        // read learningViewModel.typeface.get()
                        learningViewModelTypefaceGet = learningViewModelTypeface.get();
                    }
            }
        }
        // A null typeface, from no model or a field holding null, is passed on to setTypeface as
        // is.
        if ((dirtyFlags & 0xeL) != 0) {
            this.firstTextView.setTypeface(learningViewModelTypefaceGet);
        }
        // None of the setters or field handlers sets 0x8, so the listeners are attached in the
        // pass that follows construction.
        if ((dirtyFlags & 0x8L) != 0) {
            this.imageView.setOnClickListener(mCallback14);
            this.secondTextView.setOnClickListener(mCallback13);
        }
        // The image uses the same 0xd mask that computed playPauseDrawable, so it gets the
        // drawable just loaded rather than the null starting value.
        if ((dirtyFlags & 0xdL) != 0) {
            this.imageView.setImageDrawable(playPauseDrawable);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onPositionClick(int position) {
        // localize variables for thread safety
        com.cyvofen.watch.biz.learning.listen.ListenViewModel learningViewModel = this.learningViewModel;
        boolean learningViewModelJavaLangObjectNull = false;



        // Position 1 comes from mCallback13 on secondTextView and position 2 from mCallback14 on
        // imageView. Other positions do nothing.
        switch (position) {
            case 2: {
                // With no model set, a click on imageView does nothing.
                learningViewModelJavaLangObjectNull = (learningViewModel) != (null);
                if (learningViewModelJavaLangObjectNull) {
                    // A direct toggle clears pausedByFocusLoss.
                    learningViewModel.togglePlayback();
                    learningViewModel.pausedByFocusLoss = false;
                }
                break;
            }
            case 1: {
                learningViewModelJavaLangObjectNull = (learningViewModel) != (null);
                if (learningViewModelJavaLangObjectNull) {
                    // Without a current record the click is only logged. Nothing is posted and
                    // playback is left as it is.
                    if ((learningViewModel.currentRecord) == (null)) {
                        com.cyvofen.client.framework.log.Logger.info("ListenViewModel", "null topic", new Object[0]);
                        return;
                    }

                    // postValue delivers the record to wikiLiveData observers later on the main
                    // thread, so they may run after the lines below.
                    learningViewModel.wikiLiveData.postValue(learningViewModel.currentRecord);

                    learningViewModel.favorite = true;

                    // playing is read directly here, not through executeBindings(). It must be non-null whenever
                    // a model is set, or this line throws NullPointerException.
                    if (learningViewModel.playing.get()) {
                        learningViewModel.togglePlayback();
                        learningViewModel.pausedByFocusLoss = false;
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): learningViewModel.playing
        flag 1 (0x2L): learningViewModel.typeface
        flag 2 (0x4L): learningViewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): learningViewModel.playing ? R.drawable.ic_listen_pause : R.drawable.ic_listen_play
        flag 5 (0x20L): learningViewModel.playing ? R.drawable.ic_listen_pause : R.drawable.ic_listen_play
    flag mapping end*/
}
