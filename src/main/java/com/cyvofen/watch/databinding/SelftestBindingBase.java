/*
 * Exposes the five views of a self-test screen and the SelfTestViewModel reference that
 * setViewModel stores and that the subclass's executeBindings and click handler read. The
 * constructor stores the views in the order given and reserves observable slots for the subclass.
 */
package com.cyvofen.watch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvofen.watch.biz.learning.selftest.SelfTestViewModel;

import me.grantland.widget.AutofitTextView;

public abstract class SelftestBindingBase extends ViewDataBinding {



    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView leftButton;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView rightButton;
    @NonNull
    public final AutofitTextView secondaryText;

    /**
     * Null until setViewModel runs. While it is null, the subclass binds null texts and a null
     * typeface, and its clicks do nothing.
     */
    protected SelfTestViewModel mViewModel;

    protected SelftestBindingBase(Object _bindingComponent, View _root
        , TextView primaryText
        , TextView leftButton
        , ConstraintLayout container
        , TextView rightButton
        , AutofitTextView secondaryText
        ) {
        // 3 matches the three observable slots the subclass uses in executeBindings(): wordText, meaningText and
        // fontTypeface.
        super(_bindingComponent, _root, 3);
        this.primaryText = primaryText;
        this.leftButton = leftButton;
        this.container = container;
        this.rightButton = rightButton;
        this.secondaryText = secondaryText;
    }
    public abstract void setViewModel(@Nullable com.cyvofen.watch.biz.learning.selftest.SelfTestViewModel viewModel);
}
