/*
 * Binds a layout that holds a single text view inside a FrameLayout to SingleTextBinding, finding
 * the text view by id in slot 1. With no variables or observed fields, the binding does its one
 * pass after construction and then has nothing left to update.
 */
package com.cyvofen.watch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cyvofen.watch.R;

/**
 * Shows the protocol text without binding anything to it, so executeBindings() only clears the flags.
 */
public final class ProtocolContentBindingImpl extends SingleTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot 1 comes from this id and is passed to the superclass as contentText. Slot 0 is the root
     * FrameLayout, whose tag the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.protocol_content, 1);
    }

    /**
     * The constructor replaces the initial -1 with 1 before the first rebind.
     */
    private long mDirtyFlags = -1L;

    private final FrameLayout mboundView0;

    public ProtocolContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ProtocolContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root
                , (TextView) bindings[1]
                );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // 0x1 is the only bit and means first binding. hasPendingBindings() reports true until executeBindings() clears it.
            mDirtyFlags = 1L;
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
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Always false, because no observable is ever registered, so no change can need a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
