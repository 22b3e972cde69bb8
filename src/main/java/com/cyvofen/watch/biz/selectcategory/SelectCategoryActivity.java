/*
 * Lists the categories of one grade and opens the book picker for the chosen one. start puts the
 * grade key in the intent, and onCreate looks it up in the view model's gradeLabelIds. An unknown
 * key closes the screen through closeEvent. A known key sets the title, runs GradeLoadFunction on
 * an io thread, and then copies the manager's category keys into the view model's list on the main
 * thread. The layout binds that title and list, and row taps come back through categorySelected,
 * which starts the next screen.
 */
package com.cyvofen.watch.biz.selectcategory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.watch.BaseCompatActivity;
import com.cyvofen.watch.R;
import com.cyvofen.watch.biz.selectbook.SelectBookActivity;
import com.cyvofen.watch.databinding.AbstractSelectCategoryBinding;
import com.cyvofen.watch.manager.BookListMgr;
import com.cyvofen.watch.manager.GradeLoadFunction;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 课本栏目选择
 *
 */
public class SelectCategoryActivity extends BaseCompatActivity {
    /**
     * Intent extra key under which start passes the grade and onCreate reads it back.
     */
    private static final String PARAM_GRADE = "p_grade";

    public static final void start(Activity activity, String grade) {
        Logger.info("selectcategory", "START %s", grade);
        Intent intent = new Intent(activity, SelectCategoryActivity.class);
        intent.putExtra(PARAM_GRADE, grade);
        activity.startActivity(intent);
    }

    private AbstractSelectCategoryBinding binding;
    private SelectCategoryViewModel viewModel;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra gives null and a null intent gives ""; neither is a key of
        // gradeLabelIds, so both take the close path below.
        String grade = getIntent() != null ? getIntent().getStringExtra(PARAM_GRADE) : "";

        viewModel = ViewModelProviders.of(this).get(SelectCategoryViewModel.class);

        // LiveData delivers to this observer only once the activity is started, so finish runs
        // then, not inside onCreate.
        viewModel.closeEvent.observe(this,
            new Observer <Void>() {
                 @Override
                 public final void onChanged(Void v) {
                     finish();
                 }
             });

        viewModel.categorySelected.observe(this,
            new Observer <String>() {
                @Override
                public final void onChanged(String category) {
                    // categorySelected starts out holding null, so only a real selection starts
                    // the book screen.
                    if (category != null) {
                        SelectBookActivity.start(SelectCategoryActivity.this, category);
                    }
                }
            });

        // 根据年级设置标题并加载栏目
        SelectCategoryViewModel model = viewModel;
        // Keys are exact strings: "middle" maps to R.string.select_grade_middle, while "Middle" or
        // "" yields null.
        Integer labelId = SelectCategoryViewModel.gradeLabelIds.get(grade);
        if (labelId == null) {
            Logger.info("SelectCategoryViewModel", "grade is error %s", grade);
            model.closeEvent.call();
        } else {
            // title is an ObservableField, so the layout shows it once setViewModel runs below.
            model.title.set(model.getApplication().getString(labelId));
            BookListMgr mgr = BookListMgr.getInstance();
            // Observable.just takes the grade, and GradeLoadFunction maps it on the io scheduler.
            // Results are delivered on the main thread, so the ObservableArrayList that drives the
            // bound list is changed on the UI thread.
            Observable.just(grade).map(new GradeLoadFunction(mgr, grade)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer <Object>() {
                        @Override
                        public final void onSubscribe(Disposable disposable) {
                        }

                        @Override
                        public final void onNext(Object result) {
                            Logger.info("SelectCategoryViewModel", "%s", grade);
                            // The emitted value is not used. The list is filled anew from the keys
                            // of the manager's booksByCategory in that map's order, so a recreated
                            // screen that keeps its view model does not list them twice.
                            model.categories.clear();
                            model.categories.addAll(new ArrayList <>(BookListMgr.getInstance().booksByCategory.keySet()));
                        }

                        @Override
                        public final void onError(Throwable e) {
                            // Load failures are only logged; the list keeps its previous contents
                            // and the screen stays open.
                            Logger.errorWithStack("SelectCategoryViewModel", "", e);
                        }

                        @Override
                        public final void onComplete() {
                        }
                    });
        }

        // Results are posted to the main thread, so they arrive after this onCreate returns and
        // the binding set here already exists.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_category);
        binding.categoryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.categoryList.addItemDecoration(new CategorySpacingDecoration());
        // The adapter gets the view model so row taps land in categorySelected.
        binding.categoryList.setAdapter(new CategoryAdapter(viewModel));
        binding.setViewModel(viewModel);
    }
}
