/*
 * Shows category strings as a vertical list of text rows and turns a tap on a row into a selection
 * in the shared view model. The activity passes its view model in, and setCategories copies a
 * given list into the adapter's own list and redraws every row. Each bound row's text view uses
 * the adapter as its click listener. onClick reads the tapped row's text back and pushes it into
 * categorySelected, which the activity observes.
 */
package com.cyvofen.watch.biz.selectcategory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.watch.R;
import com.cyvofen.watch.databinding.TextBindingBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类别表
 *
 */
public final class CategoryAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Keeps the data binding of one inflated row so onBindViewHolder can reach its textView
     * without looking the view up again.
     */
    final class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextBindingBase binding;

        public CategoryViewHolder(TextBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    protected List<String> categories = new ArrayList <>();

    private SelectCategoryViewModel viewModel;

    public CategoryAdapter(SelectCategoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Clears before adding, so a repeated call replaces the rows rather than appending: passing
     * ["a","b"] and then ["c"] leaves one row. The list is raw, so its elements are expected to be
     * strings.
     */
    public final void setCategories(List categories) {
        this.categories.clear();
        this.categories.addAll(categories);

        notifyDataSetChanged();
    }


    @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new CategoryViewHolder(DataBindingUtil.inflate(inflater, R.layout.select_category_item, parent, false));
    }

    @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder vh = (CategoryViewHolder) holder;

            vh.binding.textView.setText(categories.get(position));
            // One listener serves every row, so the chosen category comes from the clicked view's
            // text, not from a stored position.
            vh.binding.textView.setOnClickListener(this);
        }
    }

    @Override public final int getItemCount() {
        return categories.size();
    }

    /**
     * The cast holds because only row text views get this listener. setValue notifies observers on
     * each call, so tapping the same row twice fires twice.
     */
    @Override public final void onClick(View v) {
        String category = ((TextView) v).getText().toString();
        viewModel.categorySelected.setValue(category);

        Logger.info("SelectCategoryViewModel", "%s", category);
    }

    /**
     * Every row uses the same layout, so all rows share view type 0.
     */
    @Override public final int getItemViewType(int position) {
        return 0;
    }
}
