/*
 * Puts two separately set click listeners on the first two of three TextViews. The third, found by
 * its content id, gets none. Each setter stores its listener in ThreeButtonBindingBase, ORs in its
 * bit, notifies and requests a rebind. executeBindings copies and clears the flags under the lock
 * and resets only the listeners whose bit or the initial bit 0x4 is set.
 */
package com.cyvofen.watch.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvofen.watch.R;

public final class ThreeButtonBinding extends com.cyvofen.watch.databinding.ThreeButtonBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The content view is the only one found by id and lands at index 3, becoming thirdText.
        // Unlike firstText and secondText, its tag is left alone.
        sViewsWithIds.put(R.id.content, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ThreeButtonBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Four slots: the root layout at 0, the two tagged texts at 1 and 2, and content at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ThreeButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        synchronized(this) {
                // Bit 0x4 is in both masks, so the first pass sets both listeners, each null until
                // its setter runs.
                mDirtyFlags = 0x4L;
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
    public final void setFirstClickListener(@Nullable android.view.View.OnClickListener FirstClickListener) {
        this.mFirstClickListener = FirstClickListener;
        synchronized(this) {
            // Bit 0x1 is checked by the 0x5 mask, which sets firstText.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public final void setSecondClickListener(@Nullable android.view.View.OnClickListener SecondClickListener) {
        this.mSecondClickListener = SecondClickListener;
        synchronized(this) {
            // Bit 0x2 is checked only by the 0x6 mask, so firstText keeps its listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock lets a setter that runs mid-pass set its bit again for the
            // next pass instead of losing it.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener firstClickListener = mFirstClickListener;
        android.view.View.OnClickListener secondClickListener = mSecondClickListener;

        // 0x5 = 0x1 | 0x4, so firstText follows mFirstClickListener. 0x6 = 0x2 | 0x4, so
        // secondText follows mSecondClickListener.
        if ((dirtyFlags & 0x5L) != 0) {
            this.firstText.setOnClickListener(firstClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.secondText.setOnClickListener(secondClickListener);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change is ever reported.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): firstClickListener
        flag 1 (0x2L): secondClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
