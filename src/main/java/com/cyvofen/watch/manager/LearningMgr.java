/*
 * Holds the topic id list of the current book, read from a JSON asset, and a per-key cache of
 * SimpleStrategy objects. Each strategy is built from that list, the review records LearnRecordMgr
 * caches, and ScheduleManager's counts. loadBookList replaces the list and clears the cache, so
 * strategies built from an older list are rebuilt on the next getBookState.
 */
package com.cyvofen.watch.manager;

import com.cyvofen.client.framework.app.ApplicationHolder;
import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.watch.base.JsonAssetLoader;
import com.cyvofen.watch.data.entity.ReviewRecord;
import com.cyvofen.watch.manager.strategy.SimpleStrategy;
import com.cyvofen.watch.manager.strategy.StrategyListener;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LearningMgr {

    private static volatile LearningMgr instance;

    /**
     * Starts as an empty list and is replaced as a whole by loadBooks; getBookCount treats null as
     * 0.
     */
    private List<Integer> topicIds = new ArrayList<>();

    /**
     * Entries are added and removed only inside the synchronized getBookState and removeBookState,
     * and are cleared by loadBooks.
     */
    private Map<Integer, StrategyListener> learningCache = new ConcurrentHashMap<>();

    public static LearningMgr getInstance() {
        if (instance == null) {
            synchronized (LearningMgr.class) {
                if (instance == null) {
                    instance = new LearningMgr();
                }
            }
        }

        return instance;
    }

    public Observable<Boolean> loadBookList(final int bookId) {
        return Observable.create(new io.reactivex.ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<Boolean> emitter)
                throws Exception {
                loadBooks(bookId, emitter);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private void loadBooks(int bookId, io.reactivex.ObservableEmitter<Boolean> emitter) {
        // For bookId 12 the asset path is books/12.json.
        final String fileName = String.format(Locale.getDefault(), "books/%d.json", bookId);
        topicIds = new JsonAssetLoader<List<Integer>>(new com.google.gson.reflect.TypeToken<List<Integer>>() {}.getType()).loadJsonAsset(ApplicationHolder.application.getAssets(), fileName);
        // The cache is cleared after topicIds is replaced, so the next getBookState for any key
        // builds from the new list.
        learningCache.clear();
        Logger.info("LearningMgr", "%s", new com.google.gson.Gson().toJson(topicIds));
        emitter.onNext(Boolean.TRUE);
        emitter.onComplete();
    }

    /**
     * Returns the cached strategy for bookId, or builds one. refill receives the current topicIds,
     * the records LearnRecordMgr caches under bookId (an empty list when there are none), and
     * ScheduleManager's study and extra counts for bookId. Being synchronized stops two callers
     * from building two strategies for the same key.
     */
    public synchronized StrategyListener getBookState(int bookId) {
        StrategyListener bookState = null;
        if (learningCache.containsKey(bookId)) {
            bookState = learningCache.get(bookId);
            return bookState;
        }
        SimpleStrategy simpleStrategy = new SimpleStrategy();
        List<Integer> bookPlan = topicIds;
        List<ReviewRecord> records = LearnRecordMgr.getInstance().recordsByType.get(bookId);
        if (records == null) {
            records = new ArrayList<>();
        }
        simpleStrategy.refill(bookPlan, records, ScheduleManager.getInstance().getStudyCount(bookId), ScheduleManager.getInstance().getExtraCount(bookId));
        learningCache.put(bookId, simpleStrategy);
        return simpleStrategy;
    }

    /**
     * After removal, the next getBookState for this key rebuilds from whatever topicIds and cached
     * records exist at that time.
     */
    public synchronized void removeBookState(int bookId) {
        learningCache.remove(bookId);
    }

    /**
     * Returns 0 before any book is loaded, because topicIds starts as an empty list.
     */
    public int getBookCount() {
        if (topicIds == null) {
            return 0;
        }

        return topicIds.size();
    }
}
