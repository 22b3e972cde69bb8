/*
 * Holds five text views of a dialog layout and the click handler a subclass stores in
 * setClickHandler and applies to them when its bindings run.
 */
package com.cyvofen.watch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractDialogBinding extends ViewDataBinding {

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public final TextView fourthText;

    public final TextView fifthText;

    protected View.OnClickListener clickHandler;

    protected AbstractDialogBinding(Object component, View root, TextView first, TextView second, TextView third, TextView fourth, TextView fifth) {
        // The 0 tells ViewDataBinding that this layout observes no observable fields.
        super(component, root, 0);

        this.firstText = first;
        this.secondText = second;
        this.thirdText = third;
        this.fourthText = fourth;
        this.fifthText = fifth;
    }

    public abstract void setClickHandler(final View.OnClickListener clickHandler);
}
