/*
 * Declares the title, subtitle and click listener fields that a subclass's setters fill and its
 * executeBindings reads. Zero observable slots are passed because these plain fields are not
 * observed for changes.
 */
package com.cyvofen.watch.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTextBindingBase extends ViewDataBinding {


    protected String mTitle;
    protected String mSubtitle;
    protected View.OnClickListener mClickListener;

    protected ItemTextBindingBase(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setTitle(@Nullable java.lang.String title);

    public abstract void setSubtitle(@Nullable java.lang.String subtitle);
}
