/*
 * Binds the three-button layout: the confirm listener goes on leftView, the cancel listener on
 * rightView, and the more listener on an image view that the base class does not expose. Each
 * setter stores its listener, sets its own dirty bit and requests a rebind. executeBindings()
 * copies and clears the flags under the lock, then applies only the listeners whose own bit or the
 * first-binding bit is set. No fields are observed.
 */
package com.cyvofen.watch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvofen.watch.R;

public final class TripleClickBindingImpl extends TripleClickBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only the title comes from this id map, into slot 4; the constructor clears the tags of slots
     * 0 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 4);
    }

    /**
     * Bits: 0x1 confirm, 0x2 more, 0x4 cancel, 0x8 first binding. The constructor replaces the
     * initial -1 with 0x8.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout mboundView0;

    /**
     * The image view in slot 1 that receives the more listener; it is kept here because the base
     * class has no field for it.
     */
    private final ImageView mboundView1;

    public TripleClickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TripleClickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root
                , (View) bindings[2]
                , (View) bindings[3]
                , (TextView) bindings[4]
                );
        this.leftView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.rightView.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Only the first-binding bit is set, so the first pass of executeBindings() applies all three
            // listeners, null ones included.
            mDirtyFlags = 8L;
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
    public final void setConfirmClickListener(View.OnClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void setMoreClickListener(View.OnClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public final void setCancelClickListener(View.OnClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // A setter called during this pass sets its bit again and requests another pass, so
        // copying and zeroing under the lock loses no update.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        View.OnClickListener confirmClickListener = this.confirmClickListener;
        View.OnClickListener moreClickListener = this.moreClickListener;
        View.OnClickListener cancelClickListener = this.cancelClickListener;
        // Each mask pairs one listener bit with the first-binding bit 0x8: 0x9 confirm, 0xa more,
        // 0xc cancel. For example, after only setMoreClickListener the flags are 0x2, so only the
        // image view is updated.
        if ((dirtyFlags & 0x9L) != 0L) {
            this.leftView.setOnClickListener(confirmClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0L) {
            this.mboundView1.setOnClickListener(moreClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            this.rightView.setOnClickListener(cancelClickListener);
        }
    }

    /**
     * Always false, since no observable is registered for this layout.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
