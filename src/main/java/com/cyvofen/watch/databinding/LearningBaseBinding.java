/*
 * Abstract binding for a learning screen that exposes three text views, an image view, a container
 * layout and an autofit text view, and leaves setting the ListenViewModel variable to a subclass.
 */
package com.cyvofen.watch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cyvofen.watch.biz.learning.listen.ListenViewModel;

import me.grantland.widget.AutofitTextView;

public abstract class LearningBaseBinding extends ViewDataBinding {

    public final TextView firstTextView;

    public final ImageView imageView;

    public final ConstraintLayout containerLayout;

    public final TextView secondTextView;

    public final TextView thirdTextView;

    public final AutofitTextView autofitTextView;

    protected LearningBaseBinding(Object bindingComponent, View root,
                                  TextView firstTextView, ImageView imageView, ConstraintLayout containerLayout,
                                  TextView secondTextView, TextView thirdTextView, AutofitTextView autofitTextView) {
        // 2: the binding watches two observable local fields, so subclasses register local ids 0
        // and 1.
        super(bindingComponent, root, 2);

        this.firstTextView = firstTextView;
        this.imageView = imageView;
        this.containerLayout = containerLayout;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.autofitTextView = autofitTextView;
    }

    /**
     * Held here for subclasses; it stays null until setLearningViewModel stores a model.
     */
    protected ListenViewModel learningViewModel;

    public abstract void setLearningViewModel(ListenViewModel learningViewModel);
}
