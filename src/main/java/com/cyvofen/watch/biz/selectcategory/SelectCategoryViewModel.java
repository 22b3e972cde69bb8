/*
 * Holds the state of the category screen: the grade-to-title table, the title and category list
 * that the layout binds, and two events the activity observes. One event carries the chosen
 * category and the other closes the screen. As an AndroidViewModel it outlives activity recreation
 * and reaches the Application for resource strings. CategoriesObserver is an Rx observer that
 * appends the manager's category keys to a given model's list.
 */
package com.cyvofen.watch.biz.selectcategory;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.watch.R;
import com.cyvofen.watch.biz.SingleLiveEvent;
import com.cyvofen.watch.manager.BookListMgr;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择知识类别
 *
 */
public class SelectCategoryViewModel extends AndroidViewModel {

    /**
     * Maps the grade strings passed to SelectCategoryActivity.start to title string resource ids.
     * It is filled by an instance initializer of an anonymous HashMap subclass, and any other key
     * looks up as null.
     */
    static final Map <String, Integer> gradeLabelIds = new HashMap <String, Integer>() {
        {
            put("high", R.string.select_grade_high);
            put("middle", R.string.select_grade_middle);
            put("primary", R.string.select_grade_primary);
            put("college", R.string.select_grade_college);
        }
    };

    // 当前年级的标题
    public ObservableField <String> title = new ObservableField <>();

    // 全部栏目
    public ObservableArrayList <String> categories = new ObservableArrayList <>();

    // 事件：选中某个栏目
    public MutableLiveData <String> categorySelected = new MutableLiveData <>();

    // 事件: 关闭界面
    public SingleLiveEvent <Void> closeEvent = new SingleLiveEvent <>();

    public SelectCategoryViewModel(Application application) {
        super(application);
    }

    /**
     * Uses the raw Observer type, so onNext accepts any emitted value and ignores it; category is
     * used only in the log line.
     */
    static final class CategoriesObserver implements Observer {
        final SelectCategoryViewModel model;
        final String category;

        CategoriesObserver(SelectCategoryViewModel model, String category) {
            this.model = model;
            this.category = category;
        }

        @Override
        public final void onComplete() {
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
        }

        @Override
        public final void onNext(Object any) {
            Logger.info("SelectCategoryViewModel", "%s", this.category);
            // Appends to whatever the list already holds, without clearing it first. The key set
            // is copied, so the list gets a snapshot in the map's iteration order.
            model.categories.addAll(new ArrayList<>(BookListMgr.getInstance().booksByCategory.keySet()));
        }

        @Override
        public final void onError(Throwable th) {
            // Errors are only logged and leave the list unchanged.
            Logger.errorWithStack("SelectCategoryViewModel", "", th);
        }
    }
}
