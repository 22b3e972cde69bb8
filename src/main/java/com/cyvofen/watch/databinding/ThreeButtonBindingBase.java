/*
 * Declares three TextViews and the two listener fields that the abstract setters fill and the
 * subclass's executeBindings reads. thirdText has no setter and no listener field. Zero observable
 * slots are passed because only plain fields are bound.
 */
package com.cyvofen.watch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeButtonBindingBase extends ViewDataBinding {



    /**
     * Each is null until its matching setter runs. The subclass passes null to setOnClickListener
     * as is.
     */
    protected View.OnClickListener mFirstClickListener;
    protected View.OnClickListener mSecondClickListener;

    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    protected ThreeButtonBindingBase(Object _bindingComponent,
                                     View _root, TextView firstText,
                                     TextView secondText, TextView thirdText) {
        super(_bindingComponent, _root, 0);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
    public abstract void setFirstClickListener(@Nullable View.OnClickListener firstClickListener);

    public abstract void setSecondClickListener(@Nullable View.OnClickListener secondClickListener);
}
