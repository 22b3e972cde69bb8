/*
 * Binding for the settings layout that maps the title, change_schedule, logout and version views
 * into slots 1 to 4 and hands them to QuadTextBinding. It binds no values, so executeBindings only
 * clears the dirty flag.
 */
package com.cyvofen.watch.databinding;

import android.view.View;

import com.cyvofen.watch.R;

public final class SettingBinding extends QuadTextBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root; these ids fill slots 1 to 4 of the five slots mapped below.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.change_schedule, 2);
        sViewsWithIds.put(R.id.logout, 3);
        sViewsWithIds.put(R.id.version, 4);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: firstTextView is change_schedule, secondTextView is
        // logout, thirdTextView is title and fourthTextView is version.
        super(bindingComponent, root, (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[4]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping is done; setRootTag then stores this binding on the
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Leaves one bit set so that hasPendingBindings() reports pending work until executeBindings() clears it. No values
            // are bound.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The initializer runs right after the super constructor returns and before the constructor
     * body, which narrows the value to 0x1.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
