/*
 * Abstract binding that exposes one TextView and one ImageView and leaves the setClickListener
 * body to subclasses, which hold the value in clickListener.
 */
package com.cyvofen.watch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ClickableBinding extends ViewDataBinding {

    protected View.OnClickListener clickListener;

    public final TextView textView;

    public final ImageView imageView;

    protected ClickableBinding(Object bindingComponent, View root, TextView textView, ImageView imageView) {
        // 0: no observable local fields are watched.
        super(bindingComponent, root, 0);

        this.textView = textView;
        this.imageView = imageView;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);
}
