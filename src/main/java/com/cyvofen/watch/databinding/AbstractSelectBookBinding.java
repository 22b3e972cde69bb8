/*
 * Base for the book-picker binding: it keeps the book RecyclerView, the title text and the
 * SelectBookViewModel, and leaves setViewModel to the subclass that turns a new model into a
 * rebind.
 */
package com.cyvofen.watch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvofen.watch.biz.selectbook.SelectBookViewModel;

public abstract class AbstractSelectBookBinding extends ViewDataBinding {

    public final RecyclerView bookList;

    public final TextView titleText;

    protected SelectBookViewModel viewModel;

    protected AbstractSelectBookBinding(Object component, View root, RecyclerView bookList, TextView title) {
        super(component, root, 2);

        this.bookList = bookList;
        this.titleText = title;
    }

    public abstract void setViewModel(final SelectBookViewModel viewModel);
}
