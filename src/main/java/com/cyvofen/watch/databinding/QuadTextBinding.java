/*
 * Abstract binding that holds four TextViews handed in by the subclass and watches no observable
 * fields; SettingBinding passes its views in a fixed order.
 */
package com.cyvofen.watch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class QuadTextBinding extends ViewDataBinding {

    public final TextView firstTextView;

    public final TextView secondTextView;

    public final TextView thirdTextView;

    public final TextView fourthTextView;

    protected QuadTextBinding(Object bindingComponent, View root,
                              TextView firstTextView, TextView secondTextView, TextView thirdTextView,
                              TextView fourthTextView) {
        // 0 observed fields: subclasses bind no observable values.
        super(bindingComponent, root, 0);

        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
    }
}
