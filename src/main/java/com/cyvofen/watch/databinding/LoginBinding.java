/*
 * Attaches four separately set click listeners to four views of a login screen whose QR image and
 * titles are only looked up by id. Each setter stores its listener in LoginBindingBase, sets one
 * of the bits 0x1 to 0x8, notifies and requests a rebind. executeBindings copies and clears the
 * flags under the lock and reattaches only the listeners whose bit or the initial bit 0x10 is set.
 */
package com.cyvofen.watch.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvofen.watch.R;

public final class LoginBinding extends com.cyvofen.watch.databinding.LoginBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.qr_img, 5);
        sViewsWithIds.put(R.id.qr_title, 6);
        // The three views found by id take indexes 5 to 7, after the root at index 0 and the four
        // tagged views.
        sViewsWithIds.put(R.id.login_try_title, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LoginBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LoginBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Index order differs from field order: bindings[4] becomes the root field, bindings[2]
        // messageView, bindings[3] divider and bindings[1] retryTitle.
        super(bindingComponent, root
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // this.root is the view field from LoginBindingBase, not the constructor's root parameter,
        // which is the layout root given to setRootTag.
        this.root.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageView.setTag(null);
        this.divider.setTag(null);
        this.retryTitle.setTag(null);
        setRootTag(root);
        synchronized(this) {
                // Bit 0x10 is in all four masks, so the first pass sets every listener, null ones
                // included.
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
    public final void setOnClickListenerA(@Nullable android.view.View.OnClickListener OnClickListenerA) {
        this.mCallbackA = OnClickListenerA;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public final void setOnClickListenerB(@Nullable android.view.View.OnClickListener OnClickListenerB) {
        this.mCallbackB = OnClickListenerB;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public final void setOnClickListenerD(@Nullable android.view.View.OnClickListener OnClickListenerD) {
        this.mCallbackD = OnClickListenerD;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public final void setOnClickListenerC(@Nullable android.view.View.OnClickListener OnClickListenerC) {
        this.mCallbackC = OnClickListenerC;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener callbackA = mCallbackA;
        android.view.View.OnClickListener callbackB = mCallbackB;
        android.view.View.OnClickListener callbackD = mCallbackD;
        android.view.View.OnClickListener callbackC = mCallbackC;

        // Each mask pairs one listener bit with 0x10. For example, setOnClickListenerD alone gives
        // 0x4, which passes 0x14 and fails 0x18, 0x11 and 0x12.
        if ((dirtyFlags & 0x14L) != 0) {
            this.root.setOnClickListener(callbackD);
        }
        // Listener C goes to messageView, A to divider and B to retryTitle, so the letters do not
        // follow the order of the views.
        if ((dirtyFlags & 0x18L) != 0) {
            this.messageView.setOnClickListener(callbackC);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.divider.setOnClickListener(callbackA);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.retryTitle.setOnClickListener(callbackB);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is no field change to report.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callbackA
        flag 1 (0x2L): callbackB
        flag 2 (0x4L): callbackD
        flag 3 (0x8L): callbackC
        flag 4 (0x10L): null
    flag mapping end*/
}
