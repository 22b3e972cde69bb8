/*
 * Maps the inflated view tree into the seven text views and attaches the left and right click
 * listeners. Each setter stores its listener, sets a dirty bit and requests a rebind.
 * executeBindings() later copies and clears the flags under the lock, then applies only the
 * listeners whose own bit or the first-binding bit is set. No observable fields are tracked, so
 * onFieldChange never reports a change.
 */
package com.cyvofen.watch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvofen.watch.R;

public final class DoubleClickTextBindingImpl extends DoubleClickTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Gives the array slot that mapBindings fills for each id; slots 0 to 2 are not listed here,
     * and the constructor clears their tags after mapping.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.internet, 4);
        sViewsWithIds.put(R.id.wifi, 5);
        sViewsWithIds.put(R.id.network_status, 6);
        sViewsWithIds.put(R.id.weak_lock, 7);
    }

    /**
     * Bits: 0x1 right listener, 0x2 left listener, 0x4 first binding. The constructor replaces the
     * initial -1 with 0x4.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout mboundView0;

    public DoubleClickTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DoubleClickTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                );
        this.leftText.setTag(null);
        this.rightText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 4L;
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
    public final void setRightListener(View.OnClickListener rightListener) {
        this.rightListener = rightListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void setLeftListener(View.OnClickListener leftListener) {
        this.leftListener = leftListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // A setter that runs during this pass sets its bit again and causes another pass, so
        // copying and zeroing under the lock loses no update.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        View.OnClickListener rightListener = this.rightListener;
        View.OnClickListener leftListener = this.leftListener;
        // 0x6 = left listener (0x2) | first binding (0x4), so the first pass sets the listener
        // even while it is still null.
        if ((dirtyFlags & 0x6L) != 0L) {
            this.leftText.setOnClickListener(leftListener);
        }
        // 0x5 = right listener (0x1) | first binding (0x4); after only setRightListener the flags
        // are 0x1, so leftText is left alone.
        if ((dirtyFlags & 0x5L) != 0L) {
            this.rightText.setOnClickListener(rightListener);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
