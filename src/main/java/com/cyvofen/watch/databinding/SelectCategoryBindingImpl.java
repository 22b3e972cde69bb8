/*
 * Binds the category-picker screen: the view model's title field fills the title text and its
 * categories list goes to the RecyclerView's CategoryAdapter. Dirty bits say what to refresh: 0x1
 * title changed, 0x2 categories changed, 0x4 view model replaced, 0x8 first bind. Setters and
 * field callbacks only set bits and schedule a rebind; executeBindings claims the bits under the
 * lock and updates the title under mask 0xd and the list under 0xe.
 */
package com.cyvofen.watch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.wear.widget.BoxInsetLayout;

import com.cyvofen.watch.biz.selectcategory.CategoryAdapter;
import com.cyvofen.watch.biz.selectcategory.SelectCategoryViewModel;

public final class SelectCategoryBindingImpl extends AbstractSelectCategoryBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * With no id map, every slot is located through the layout's binding tags.
     */
    private static final SparseIntArray viewsWithIds = null;

    private long dirtyFlags = -1L;

    private final BoxInsetLayout rootLayout;

    public SelectCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the BoxInsetLayout root at 0, the title text at 1, the category list at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private SelectCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root,
                (RecyclerView) bindings[2],
                (TextView) bindings[1]
        );

        this.categoryList.setTag(null);

        this.rootLayout = (BoxInsetLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.titleText.setTag(null);

        setRootTag(root);

        synchronized (this) {
            // Replaces -1 with the first-bind bit, which both masks include, so the first pass
            // fills title and list.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void setViewModel(final SelectCategoryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // Property id 15 is announced to observers of this binding; the view update itself waits
        // for executeBindings.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelTitle(fieldId);
            }
            case 1: {
                return onChangeViewModelCategories(fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelTitle(int fieldId) {
        boolean changed = true;
        // Only field id 0 sets 0x1; any other id returns false and nothing is redrawn.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return changed;
        }
        return false;
    }

    private boolean onChangeViewModelCategories(int fieldId) {
        boolean changed = true;
        // Sets 0x2 so the next pass re-sends the categories to the adapter and leaves the title
        // alone.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return changed;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying then zeroing the flags under the lock means a change arriving mid-pass sets a
        // fresh bit and is handled on the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SelectCategoryViewModel viewModel = this.viewModel;
        final String viewModelTitleGet;
        final ObservableArrayList<String> viewModelCategories;

        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {
                final ObservableField<String> viewModelTitle;

                if (viewModel != null) {
                    viewModelTitle = viewModel.title;
                } else {
                    viewModelTitle = null;
                }

                // Registering slot 0 ties later title changes back to onFieldChange; a null view
                // model registers null.
                updateRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                } else {
                    viewModelTitleGet = null;
                }
            } else {
                viewModelTitleGet = null;
            }

            if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    viewModelCategories = viewModel.categories;
                } else {
                    viewModelCategories = null;
                }

                // Slot 1 watches the categories list itself, so changes to it come back as local
                // id 1.
                updateRegistration(1, viewModelCategories);
            } else {
                viewModelCategories = null;
            }
        } else {
            viewModelTitleGet = null;
            viewModelCategories = null;
        }

        // getAdapter must return a CategoryAdapter by now, as the cast result is used unchecked;
        // without a view model setCategories receives null.
        if ((dirtyFlags & 0xeL) != 0) {
            ((CategoryAdapter) this.categoryList.getAdapter()).setCategories(viewModelCategories);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
    }
}
