/*
 * Abstract binding for the wiki layout that exposes three text views, an image view and an autofit
 * text view, and leaves setting the WikiViewModel variable to a subclass.
 */
package com.cyvofen.watch.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cyvofen.watch.biz.wiki.WikiViewModel;

import me.grantland.widget.AutofitTextView;

public abstract class WikiBaseBinding extends ViewDataBinding {

    public final TextView firstTextView;

    public final TextView secondTextView;

    public final TextView thirdTextView;

    public final ImageView imageView;

    public final AutofitTextView autofitTextView;

    protected WikiBaseBinding(Object bindingComponent, View root,
                              TextView firstTextView, TextView secondTextView, TextView thirdTextView,
                              ImageView imageView, AutofitTextView autofitTextView) {
        // 5 observed local fields: note, content, title, subtitle and typeface, which are
        // local ids 0 to 4 in WikiBinding.
        super(bindingComponent, root, 5);

        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.imageView = imageView;
        this.autofitTextView = autofitTextView;
    }

    /**
     * Held for the subclass; it stays null until setWikiViewModel runs, and WikiBinding checks for
     * null before each use.
     */
    protected WikiViewModel wikiViewModel;

    public abstract void setWikiViewModel(WikiViewModel wikiViewModel);
}
