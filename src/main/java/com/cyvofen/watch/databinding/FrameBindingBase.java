/*
 * Stores the root FrameLayout given by a generated subclass and passes zero local observable slots
 * to ViewDataBinding, because nothing here is registered for change tracking.
 */
package com.cyvofen.watch.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBindingBase extends ViewDataBinding {



    @NonNull
    public final FrameLayout frameRoot;

    protected FrameBindingBase(Object _bindingComponent, View _root
        , FrameLayout frameRoot
        ) {
        super(_bindingComponent, _root, 0);
        this.frameRoot = frameRoot;
    }
}
