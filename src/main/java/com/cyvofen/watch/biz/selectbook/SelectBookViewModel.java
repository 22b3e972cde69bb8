/*
 * Backs the book selection page: the layout shows category and books, and selectBook switches to a
 * new book in three ordered stages. Once all three stages succeed, it fires finishEvent and
 * exports study info. Any failing stage stops the chain and is only logged.
 */
package com.cyvofen.watch.biz.selectbook;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.watch.biz.SingleLiveEvent;
import com.cyvofen.watch.manager.LearnRecordMgr;
import com.cyvofen.watch.manager.LearningMgr;
import com.cyvofen.watch.manager.ScheduleManager;
import com.cyvofen.watch.manager.StudyInfoExporter;
import com.cyvofen.watch.manager.entity.BookInfo;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SelectBookViewModel extends AndroidViewModel {

    /**
     * 类别
     */
    public ObservableField<String> category = new ObservableField<>();

    /**
     * 书本列表
     */
    public ObservableArrayList<BookInfo> books = new ObservableArrayList<>();

    /**
     * Package-private; SelectBookActivity observes it to open the main page.
     */
    SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();

    public SelectBookViewModel(Application app) {
        super(app);
    }

    /**
     * 选择书本，数据更新完成后通知UI
     */
    public final void selectBook(BookInfo book) {
        Logger.info("SelectCategoryViewModel", "book id %s", book.toString());

        ScheduleManager scheduleMgr = ScheduleManager.getInstance();
        // The book-loading stage runs on RxJava's single shared worker thread, so successive
        // selections run there one after another, and its results come back on the main thread.
        Observable loadBookAsync = Observable
                .create(new ScheduleManager.SelectBookOnSubscribe(scheduleMgr, book))
                .subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread());

        // defer delays the loadRecords call until concat subscribes to this stage, which happens
        // only after the book stage completes, so currentBookId is read then and not when
        // selectBook is called.
        Observable loadWordsAsync = Observable.defer(() -> loadRecords());
        Observable updateStateAsync = Observable.defer(() -> loadProgress());

        // lastOrError turns the chain into one result: success needs at least one item across the
        // three stages, while an empty chain ends in onError with NoSuchElementException.
        Observable.concat(loadBookAsync, loadWordsAsync, updateStateAsync)
                .lastOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver() {
                    Disposable disposable;

                    @Override
                    public final void onSubscribe(Disposable d) {
                        this.disposable = d;
                    }

                    @Override
                    public final void onError(Throwable e) {
                        Logger.errorWithStack("SelectCategoryViewModel", "", e);
                        disposable.dispose();
                    }

                    @Override
                    public final void onSuccess(Object o) {
                        // Fires the page change before exporting; the export runs on the main
                        // thread here.
                        finishEvent.call();
                        StudyInfoExporter.INSTANCE.export(getApplication());
                        disposable.dispose();
                    }
                });
    }

    private static ObservableSource loadRecords() {
        return LearnRecordMgr.getInstance().loadRecords(ScheduleManager.getInstance().currentBookId);
    }

    private static ObservableSource loadProgress() {
        return LearningMgr.getInstance().loadBookList(ScheduleManager.getInstance().currentBookId);
    }
}
