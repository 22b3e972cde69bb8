/*
 * Declares the seven views a login binding exposes and the four listener fields that the abstract
 * setters fill and the subclass's executeBindings reads. The constructor only stores the views it
 * is given and registers zero observable slots.
 */
package com.cyvofen.watch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class LoginBindingBase extends ViewDataBinding {



    /**
     * Each field holds the listener its matching setOnClickListener method last set, and is null
     * until then. The subclass decides which view gets each one.
     */
    protected View.OnClickListener mCallbackA;
    protected View.OnClickListener mCallbackB;
    protected View.OnClickListener mCallbackC;
    protected View.OnClickListener mCallbackD;

    /**
     * This is a view field, separate from the layout root passed to the constructor as _root.
     */
    @NonNull
    public final View root;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final ImageView qrImage;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView qrTitle;
    @NonNull
    public final TextView retryTitle;
    protected LoginBindingBase(Object _bindingComponent, View _root,
                               View root, TextView titleView,
                               TextView messageView, ImageView qrImage, View divider, TextView qrTitle,
                               TextView retryTitle) {
        // Zero slots are passed because only plain listener fields are bound here.
        super(_bindingComponent, _root, 0);
        this.root = root;
        this.titleView = titleView;
        this.messageView = messageView;
        this.qrImage = qrImage;
        this.divider = divider;
        this.qrTitle = qrTitle;
        this.retryTitle = retryTitle;
    }
    public abstract void setOnClickListenerA(@Nullable View.OnClickListener OnClickListenerA);

    public abstract void setOnClickListenerB(@Nullable View.OnClickListener OnClickListenerB);

    public abstract void setOnClickListenerC(@Nullable View.OnClickListener OnClickListenerC);

    public abstract void setOnClickListenerD(@Nullable View.OnClickListener OnClickListenerD);
}
