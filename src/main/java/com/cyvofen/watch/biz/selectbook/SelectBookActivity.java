/*
 * Lists the books of one category and lets the user pick one. The category comes from the intent,
 * and its books are copied from BookListMgr into the view model. The list uses SelectBookAdapter,
 * whose clicks call SelectBookViewModel.selectBook; when that finishes, finishEvent opens
 * MainPageActivity.
 */
package com.cyvofen.watch.biz.selectbook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.watch.BaseCompatActivity;
import com.cyvofen.watch.R;
import com.cyvofen.watch.biz.selectcategory.CategorySpacingDecoration;
import com.cyvofen.watch.biz.simpleActivity.MainPageActivity;
import com.cyvofen.watch.databinding.AbstractSelectBookBinding;
import com.cyvofen.watch.manager.BookListMgr;
import com.cyvofen.watch.manager.entity.BookInfo;

import java.util.ArrayList;
import java.util.List;

public class SelectBookActivity extends BaseCompatActivity {

    private static final String PARAM_CATEGORY = "p_category";

    public static final void start(Activity context, String category) {
        Logger.info("selectcategory", "START %s", category);
        Intent intent = new Intent(context, SelectBookActivity.class);
        intent.putExtra(PARAM_CATEGORY, category);
        context.startActivity(intent);
    }

    private AbstractSelectBookBinding binding;

    private SelectBookViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stays empty when there is no intent; with an intent but no extra, getStringExtra returns
        // null, and that becomes the category.
        String category = "";
        if (getIntent() != null) {
            category = getIntent().getStringExtra(PARAM_CATEGORY);
        }
        viewModel = ViewModelProviders.of(this).get(SelectBookViewModel.class);
        viewModel.category.set(category);
        List<BookInfo> books = BookListMgr.getInstance().booksByCategory.get(category);
        // A category with no entry in the map gives an empty list instead of adding null.
        viewModel.books.addAll((books != null) ? books : new ArrayList<BookInfo>());
        // On success this starts MainPageActivity but does not call finish, so this activity stays
        // in the back stack.
        viewModel.finishEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void v) {
                MainPageActivity.start(SelectBookActivity.this);
            }
        });

        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_book);
        // A vertical, non-reversed list that reuses the spacing decoration from the category
        // screen.
        binding.bookList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.bookList.addItemDecoration(new CategorySpacingDecoration());
        binding.bookList.setAdapter(new SelectBookAdapter(viewModel));

        binding.setViewModel(viewModel);
    }

}
