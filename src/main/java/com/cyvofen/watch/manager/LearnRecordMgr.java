/*
 * Caches ReviewRecord lists keyed by schedule type and wraps the DAO reads and writes in RxJava
 * Observables. loadRecords fills types 1 and 2 for one book. saveRecord inserts a row and appends
 * it to the cached list. The count methods read only the cache, so they return 0 for a type until
 * loadRecords or saveRecord has filled it. recordsByType is package-visible and is also read by
 * LearningMgr and altered by RecordDeleteOnSubscribe.
 */
package com.cyvofen.watch.manager;

import com.cyvofen.client.framework.app.ApplicationHolder;
import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.client.framework.util.CollectionUtils;
import com.cyvofen.watch.data.dao.LearnRecordDao;
import com.cyvofen.watch.data.database.StudyDatabase;
import com.cyvofen.watch.data.entity.ReviewRecord;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 以bookId，scheduleType为key管理学习的词汇以及复习计划
 */
public class LearnRecordMgr {

    /**
     * volatile together with the double-checked lock in getInstance means other threads see either
     * null or a fully built instance.
     */
    private static volatile LearnRecordMgr instance;

    /**
     * type 和 类型的map结构
     */
    Map<Integer, List<ReviewRecord>> recordsByType = new HashMap<>();

    public static LearnRecordMgr getInstance() {
        if (instance == null) {
            synchronized (LearnRecordMgr.class) {
                if (instance == null) {
                    instance = new LearnRecordMgr();
                }
            }
        }

        return instance;
    }

    /**
     * Replaces the cached lists for types 1 and 2 with fresh DAO results for bookId; lists cached
     * under other types stay. Running on Schedulers.single() makes overlapping loads run one after
     * another.
     */
    public Observable<Boolean> loadRecords(final int bookId) {
        return Observable.create(new io.reactivex.ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<Boolean> emitter)
                throws Exception {
                //自主化流程
                LearnRecordDao dao = StudyDatabase.getInstance(ApplicationHolder.application).learnRecordDao();
                List<ReviewRecord> records = dao.findByBookAndScheduleType(bookId, 1);
                recordsByType.put(1, records);

                //跟听流程
                List<ReviewRecord> listeningRecords = dao.findByBookAndScheduleType(bookId, 2);
                recordsByType.put(2, listeningRecords);
                Logger.info("LearnRecordMgr", "LOAD RECORD bookId %d, self %d listening %d", bookId, records.size(), listeningRecords.size());
                emitter.onNext(Boolean.TRUE);
                emitter.onComplete();

            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.single());
    }

    /**
     * Counts cached records of the type whose dayIndex is still 0, the value insertRecord gives
     * new rows: dayIndex values [0, 2, 0] give 2. A type with no cached list gives null, which the
     * isEmpty check turns into 0.
     */
    public int countUnfinished(int type) {
        List<ReviewRecord> subRecords = recordsByType.get(type);
        if (CollectionUtils.isEmpty(subRecords)) {
            return 0;
        }
        int count = 0;
        for (ReviewRecord record : subRecords) {
            if (record.dayIndex == 0) {
                count ++;
            }
        }

        return count;
    }

    /**
     * This is the size of the cached list, not a database count, so it reflects only what
     * loadRecords or saveRecord put there.
     */
    public int getRecordCount(int type) {
        List<ReviewRecord> subRecords = recordsByType.get(type);
        if (CollectionUtils.isEmpty(subRecords)) {
            return 0;
        }

        return subRecords.size();
    }

    /**
     * The insert runs on Schedulers.io(). The emitter receives TRUE whether or not the insert
     * throws an Exception, because insertRecord catches and logs it.
     */
    public Observable<Boolean> saveRecord(final int wordIndex, final int type) {
        return Observable.create(new io.reactivex.ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<Boolean> emitter)
                throws Exception {
                insertRecord(wordIndex, type, emitter);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private void insertRecord(final int wordIndex, final int type, io.reactivex.ObservableEmitter<Boolean> emitter) {
        try {
            ReviewRecord record = new ReviewRecord();
            record.wordIndex = wordIndex;
            // The schedule type is stored in unitId, and courseId takes ScheduleManager's
            // currentBookId at the moment of saving.
            record.unitId = type;
            record.dayIndex = 0;
            record.courseId = ScheduleManager.getInstance().currentBookId;
            record.timestamp = System.currentTimeMillis();
            record.id = 0;
            StudyDatabase.getInstance(ApplicationHolder.application).learnRecordDao().insert(record);

            // The cache is appended only after insert returns, so an insert that throws leaves the
            // cache unchanged. A type that was never loaded gets a new list holding just this
            // record.
            List<ReviewRecord> subRecords = recordsByType.get(type);
            if (subRecords == null) {
                subRecords = new ArrayList<>();
                recordsByType.put(type, subRecords);
            }

            subRecords.add(record);
        } catch (Exception e) {
            Logger.errorWithStack("LearnRecordMgr", "", e);
        }

        emitter.onNext(Boolean.TRUE);
        emitter.onComplete();
    }

    /**
     * Works on the database alone and is called with topicDay 1 only; cached dayIndex values stay as
     * loaded until loadRecords runs again.
     */
    public static Observable<Boolean> spanDay() {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call()
                throws Exception {
                return recordSpanDay(1);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Passes topicDay straight to updateTopicDay and returns TRUE. A DAO exception propagates out
     * of call, and fromCallable turns it into onError.
     */
    private static Boolean recordSpanDay(int topicDay) {
        StudyDatabase.getInstance(ApplicationHolder.application).learnRecordDao().updateTopicDay(topicDay);
        Logger.info("LearnRecordMgr", "span Day");
        return Boolean.TRUE;
    }
}
