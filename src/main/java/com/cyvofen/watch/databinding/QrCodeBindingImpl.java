/*
 * Binds the QR code layout: it finds the image and title views by id in slots 1 and 2 and keeps
 * the root ConstraintLayout from slot 0. Nothing is bound to these views, so each binding pass
 * only clears the dirty flags.
 */
package com.cyvofen.watch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvofen.watch.R;

public final class QrCodeBindingImpl extends QrCodeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Both views come from this id map rather than from tags, so the constructor clears only the
     * root's tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_qrcode, 1);
        sViewsWithIds.put(R.id.title, 2);
    }

    /**
     * The constructor replaces this with the single bit 0x1, and hasPendingBindings() reads it.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout mboundView0;

    public QrCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private QrCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // 0x1 is the single first-binding bit. executeBindings() clears it without touching any view, since
            // no field is bound.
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
     * No observables are registered, so field changes never need a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
