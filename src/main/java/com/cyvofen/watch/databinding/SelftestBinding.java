package com.cyvofen.watch.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds SelfTestViewModel's wordText, meaningText and fontTypeface to the texts. The two button clicks come
 * back through onPositionClick.
 */
public final class SelftestBinding extends com.cyvofen.watch.databinding.SelftestBindingBase implements com.cyvofen.watch.clicks.PositionClickListener.PositionCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no id-only views; every slot of the five-entry array is a bound view.
        sViewsWithIds = null;
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public SelftestBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 5 is the array size; the private constructor reads indexes 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SelftestBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (me.grantland.widget.AutofitTextView) bindings[1]
            );
        this.primaryText.setTag(null);
        this.leftButton.setTag(null);
        this.container.setTag(null);
        this.rightButton.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback6 = new com.cyvofen.watch.clicks.PositionClickListener(this, 2);
        this.mCallback5 = new com.cyvofen.watch.clicks.PositionClickListener(this, 1);
        synchronized(this) {
                // The initial bit 0x10 is in every mask in executeBindings(), so the first pass fills all texts
                // and attaches both listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable com.cyvofen.watch.biz.learning.selftest.SelfTestViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The model bit 0x8 is in 0x19, 0x1a and 0x1c, so a new model refreshes wordText,
            // meaningText and fontTypeface together.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1 and 2 match the registration calls in executeBindings() for wordText,
        // meaningText and fontTypeface. Other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle(fieldId);
            case 1 :
                return onChangeViewModelSubtitle(fieldId);
            case 2 :
                return onChangeViewModelTypeface(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTypeface(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            // Flags are copied and cleared under the lock, so changes made during the pass set
            // bits for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSubtitleGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSubtitle = null;
        java.lang.String viewModelTitleGet = null;
        com.cyvofen.watch.biz.learning.selftest.SelfTestViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
        android.graphics.Typeface viewModelTypefaceGet = null;
        androidx.databinding.ObservableField<android.graphics.Typeface> viewModelTypeface = null;

        // 0x1f is all five bits. Each branch adds its field bit to the model bit 0x8 and the
        // initial bit 0x10; for example, 0x19 = 0x1 | 0x8 | 0x10 for wordText.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.wordText
                        viewModelTitle = viewModel.wordText;
                    }
                    updateLiveDataRegistration(0, viewModelTitle);


                    // A null model or field leaves the text null, and null is passed on to the
                    // view.
                    if (viewModelTitle != null) {
                        // read viewModel.wordText.getValue()
                        viewModelTitleGet = viewModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.meaningText
                        viewModelSubtitle = viewModel.meaningText;
                    }
                    updateLiveDataRegistration(1, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.meaningText.getValue()
                        viewModelSubtitleGet = viewModelSubtitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fontTypeface
                        viewModelTypeface = viewModel.fontTypeface;
                    }
                    updateRegistration(2, viewModelTypeface);


                    if (viewModelTypeface != null) {
                        // read viewModel.fontTypeface.get()
                        viewModelTypefaceGet = viewModelTypeface.get();
                    }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.primaryText.setTypeface(viewModelTypefaceGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.leftButton.setOnClickListener(mCallback6);
            this.rightButton.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, viewModelTitleGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onPositionClick(int position) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        com.cyvofen.watch.biz.learning.selftest.SelfTestViewModel viewModel = mViewModel;



        // A null model makes both positions do nothing.
        switch (position) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.submitAnswer();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Without a current topic the click is only logged. Nothing is queried or
                    // recorded, and loadNextTopic() is not called.
                    if ((viewModel.currentTopic) == (null)) {
                        com.cyvofen.client.framework.log.Logger.info("SelftestViewModel", "null topic", new Object[0]);
                        return;
                    }

                    // These calls read currentTopic, so they must stay before loadNextTopic().
                    viewModel.topicQuery.onWordDelayed(viewModel.currentTopic.topicId);

                    viewModel.topicRecordEvent.postValue(viewModel.currentTopic);

                    viewModel.pendingReload = true;

                    viewModel.loadNextTopic();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.wordText
        flag 1 (0x2L): viewModel.meaningText
        flag 2 (0x4L): viewModel.fontTypeface
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
