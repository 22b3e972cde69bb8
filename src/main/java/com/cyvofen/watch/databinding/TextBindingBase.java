/*
 * Holds one TextView for a generated subclass and passes zero observable slots to ViewDataBinding,
 * because ItemFrameBinding registers no observable fields.
 */
package com.cyvofen.watch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextBindingBase extends ViewDataBinding {



    @NonNull
    public final TextView textView;

    protected TextBindingBase(Object _bindingComponent, View _root
        , TextView textView
        ) {
        super(_bindingComponent, _root, 0);
        this.textView = textView;
    }
}
