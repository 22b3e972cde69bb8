/*
 * Base for the category-picker binding, holding the category RecyclerView, the title text and the
 * SelectCategoryViewModel; setViewModel is abstract so the concrete binding can flag the change
 * and schedule a rebind.
 */
package com.cyvofen.watch.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvofen.watch.biz.selectcategory.SelectCategoryViewModel;

public abstract class AbstractSelectCategoryBinding extends ViewDataBinding {

    public final RecyclerView categoryList;

    public final TextView titleText;

    protected SelectCategoryViewModel viewModel;

    protected AbstractSelectCategoryBinding(Object component, View root, RecyclerView recyclerView, TextView title) {
        // The 2 reserves observable slots 0 and 1, which SelectCategoryBindingImpl uses for the
        // title field and the category list.
        super(component, root, 2);

        this.categoryList = recyclerView;
        this.titleText = title;
    }

    public abstract void setViewModel(final SelectCategoryViewModel viewModel);
}
