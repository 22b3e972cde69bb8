/*
 * Wraps a layout whose item TextView is found by id and whose root FrameLayout sits at index 0
 * with its tag cleared. Construction sets the single dirty bit 0x2 and requests a rebind.
 * hasPendingBindings stays true until executeBindings runs and zeroes mDirtyFlags.
 */
package com.cyvofen.watch.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvofen.watch.R;

/**
 * The root FrameLayout and an id-only TextView make up this layout. Nothing is bound, so executeBindings() only
 * clears the flags.
 */
public final class ItemFrameBinding extends com.cyvofen.watch.databinding.TextBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemFrameBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The count 2 sizes the bindings array: index 0 is the root and index 1 is the item view
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        synchronized(this) {
                // This replaces the all-ones value from the field initializer. Any nonzero value
                // keeps hasPendingBindings true until the first pass.
                mDirtyFlags = 0x2L;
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
    public final void executeBindings() {
        // With no expressions, a pass only resets the flags, after which hasPendingBindings()
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to report.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
