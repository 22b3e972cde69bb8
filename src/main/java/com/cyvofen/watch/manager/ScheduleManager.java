/*
 * Keeps an in-memory cache of one book's study schedules and per-step extra-count records, reading
 * them from the study database and writing them back. The singleton holds two SparseArrays keyed
 * by step and currentBookId, and reset empties all three. LoadCurrentBookOnSubscribe reloads the
 * book id saved in preferences. SelectBookOnSubscribe switches to a given book and creates default
 * schedules for steps 2 and 1 when fewer than two exist. One of them must run before the getters
 * return real values. Extra counts belong to a day: checkAllSpanDays zeroes records not dated
 * today, requestMore zeroes one step, and ScheduleTask adds 10.
 */
package com.cyvofen.watch.manager;

import android.util.SparseArray;

import com.cyvofen.client.framework.app.ApplicationHolder;
import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.client.framework.util.CollectionUtils;
import com.cyvofen.watch.base.PrefsHelper;
import com.cyvofen.watch.data.dao.StudyScheduleDao;
import com.cyvofen.watch.data.database.StudyDatabase;
import com.cyvofen.watch.data.entity.BookProgress;
import com.cyvofen.watch.data.entity.StudyRecord;
import com.cyvofen.watch.manager.entity.BookInfo;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class ScheduleManager {
  private static final String TAG = "ScheduleMgr";

  /**
   * Keyed by BookProgress.studyIndex when loaded from the database; a newly selected book with too
   * few rows gets keys 2 and 1.
   */
  public SparseArray<BookProgress> schedules = new SparseArray<>();
  /**
   * Set to -1 by reset and when no book id is saved; otherwise the book whose rows fill both maps
   * and which new records are tagged with.
   */
  public int currentBookId;

  /**
   * Keyed by StudyRecord.unitId; dayIndex holds the step's extra count and content the yyyy-MM-dd
   * day it was set for.
   */
  SparseArray<StudyRecord> extraCountRecords = new SparseArray<>();

  private static volatile ScheduleManager sInstance;

  /**
   * Double-checked locking; volatile makes sure a thread that skips the lock sees a fully built
   * instance.
   */
  public static ScheduleManager getInstance() {
    if (sInstance == null) {
      synchronized (ScheduleManager.class) {
        if (sInstance == null) {
          sInstance = new ScheduleManager();
        }
      }
    }

    return sInstance;
  }

  /**
   * keyAt(0) is the smallest key, so with steps 1 and 2 loaded the name comes from step 1's
   * schedule; with none loaded it is empty.
   */
  public final String getBookName() {
    if (schedules.size() > 0) {
      return schedules.get(schedules.keyAt(0)).bookName;
    }

    return "";
  }

  /**
   * Returns the courseIndex of the schedule stored for the step. If the step has no schedule, for example
   * before a book is loaded, it logs the whole map and returns 0.
   */
  public final int getStudyCount(int step) {
    BookProgress progress = schedules.get(step, null);
    if (progress != null) {
      return progress.courseIndex;
    } else {
      Logger.error(TAG, "NULL %s", new Gson().toJson(schedules));
      return 0;
    }
  }

  /**
   * A step with no record counts as 0 extra.
   */
  public final int getExtraCount(int step) {
    final StudyRecord studyRecord = extraCountRecords.get(step);
    return studyRecord == null ? 0 : studyRecord.dayIndex;
  }

  /**
   * Memory is cleared before the tables, so readers see empty maps even while the deletes run; an
   * exception from a DAO reaches subscribers through onError instead of true.
   */
  public final Observable<Boolean> clearDataAsync() {
    return Observable.create(new io.reactivex.ObservableOnSubscribe<Boolean>() {
      @Override
      public void subscribe(io.reactivex.ObservableEmitter<Boolean> emitter) {
        reset();
        final StudyDatabase studyDatabase = StudyDatabase.getInstance(ApplicationHolder.application);
        final long scheduleResult = studyDatabase.studyScheduleDao().deleteAll();
        final long recordResult = studyDatabase.extraCountRecordDao().deleteAll();
        Logger.info(TAG, "clearData [%d, %d]", scheduleResult, recordResult);

        emitter.onNext(true);
        emitter.onComplete();
      }
    }).subscribeOn(io.reactivex.schedulers.Schedulers.single());
  }

  /**
   * Database work runs on the single scheduler and the true is delivered on the main thread.
   */
  public final Observable<Boolean> requestMore(int step) {
    return Observable.just(step)
        .map(step1 -> {
          StudyRecord studyRecord = extraCountRecords.get(step1);
          if (studyRecord == null) {
            studyRecord = new StudyRecord();
            studyRecord.courseId = currentBookId;
            studyRecord.dayIndex = 0;
            studyRecord.unitId = step1;
            extraCountRecords.put(step1, studyRecord);
          }
          // New or existing, the record gets today's date as content and a dayIndex of 0 before it is written,
          // so this call restarts the step's count.
          studyRecord.content = getTodayDate();
          studyRecord.dayIndex = 0;
          studyRecord.recordId = StudyDatabase.getInstance(ApplicationHolder.application).extraCountRecordDao().insert(studyRecord);

          Logger.info(TAG, "want more %d %s", step1, new Gson().toJson(studyRecord));

          return true;
        })
        .subscribeOn(io.reactivex.schedulers.Schedulers.single())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
  }

  // Resets the extra count of every step whose record is not dated today; emits true if any was reset.
  public final io.reactivex.Single<Boolean> checkAllSpanDays() {
    // Steps 2 then 1 are checked in that order. A missing record is created, dated today and
    // stored first, so it never counts as a reset; for example, step 2 dated yesterday with
    // dayIndex 30 drops to 0 and the Single emits true.
    return Observable.just(2, 1).map(step -> {
      Logger.info(TAG, "check span day %d", extraCountRecords.size());
      StudyRecord studyRecord = extraCountRecords.get(step);
      Logger.info(TAG, "check span day %s", studyRecord == null ? "null" : new Gson().toJson(studyRecord));

      if (studyRecord == null) {
        studyRecord = new StudyRecord();
        studyRecord.courseId = currentBookId;
        studyRecord.dayIndex = 0;
        studyRecord.unitId = step;
        studyRecord.content = getTodayDate();
        studyRecord.recordId = insertExtraCount(studyRecord);

        extraCountRecords.put(step, studyRecord);
      }

      Logger.info(TAG, "check span day %s, %s %b", studyRecord.content, getTodayDate(), !getTodayDate().equals(studyRecord.content));
      // Contents are compared as text. A record dated on an earlier day gets dayIndex 0 and today's
      // date, and is stored again.
      if (!getTodayDate().equals(studyRecord.content)) {
        studyRecord.dayIndex = 0;
        studyRecord.content = getTodayDate();
        studyRecord.recordId = insertExtraCount(studyRecord);

        return true;
      }

      // The filter drops every false, and toList gathers the rest into a Single; if both steps
      // were already dated today the list is empty and the result is false.
      return false;
    }).filter(value -> value).toList().map(list -> !list.isEmpty()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
  }

  /**
   * The day key follows the device's default time zone and locale, so day keys written under one
   * format only match that same format.
   */
  static String getTodayDate() {
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    return df.format(new Date());
  }

  /**
   * Returns the value the DAO's insert gives back, which callers store as recordId.
   */
  private static long insertExtraCount(StudyRecord studyRecord) {
    return StudyDatabase.getInstance(ApplicationHolder.application)
        .extraCountRecordDao()
        .insert(studyRecord);
  }

  /**
   * The -1 matches the no-book value that LoadCurrentBookOnSubscribe reads from preferences.
   */
  public final void reset() {
    extraCountRecords.clear();
    schedules.clear();
    currentBookId = -1;
    Logger.info(TAG, "");
  }

  static final class LoadCurrentBookOnSubscribe implements io.reactivex.ObservableOnSubscribe<Boolean> {
    final ScheduleManager manager;

    LoadCurrentBookOnSubscribe(ScheduleManager manager) {
      this.manager = manager;
    }

    /**
     * On success this sends true, then completes; on failure it sends onError, and RxJava's
     * emitter ignores the onComplete that follows.
     */
    private static void emitResult(io.reactivex.ObservableEmitter<Boolean> emitter, Exception exception) {
      if (exception == null) {
        emitter.onNext(true);
      } else {
        emitter.onError(exception);
      }

      emitter.onComplete();
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter<Boolean> emitter) {
      // Reset comes first, so a failed load leaves both maps empty.
      manager.reset();
      manager.currentBookId = PrefsHelper.getInstance().getInt("current_book_id", -1);
      if (manager.currentBookId == -1) {
        emitResult(emitter, new RuntimeException("unselect book"));
        return;
      }

      try {
        List schedules = StudyDatabase.getInstance(ApplicationHolder.application).studyScheduleDao()
                .findByBookId(manager.currentBookId);
        // Fewer than two rows counts as a failed load, and no schedule is kept.
        boolean loadSuccess = !CollectionUtils.isEmpty(schedules) && schedules.size() >= 2;
        if (loadSuccess) {
          Iterator schedulesIter = schedules.iterator();
          while(schedulesIter.hasNext()) {
            BookProgress progress = (BookProgress)schedulesIter.next();
            // Rows are keyed by progress.studyIndex; if two rows share an index, only the last one is
            // kept.
            manager.schedules.put(progress.studyIndex, progress);
          }

          Logger.info("ScheduleMgr", "loadSchedule SUCCESS %s", new Gson().toJson(manager.schedules));
        }

        // Extra counts are read only for a book whose schedules loaded.
        if (loadSuccess) {
          List extraCountRecords = StudyDatabase.getInstance(ApplicationHolder.application).extraCountRecordDao()
                  .findByBookId(manager.currentBookId);
          if (!CollectionUtils.isEmpty(extraCountRecords)) {
            Iterator extraCountRecordsIter = extraCountRecords.iterator();
            while(extraCountRecordsIter.hasNext()) {
              StudyRecord record = (StudyRecord)extraCountRecordsIter.next();
              // Rows are keyed by unitId; a later row for the same step replaces an earlier one.
              manager.extraCountRecords.put(record.unitId, record);

              Logger.info("ScheduleMgr", "loadExtraCountRecord SUCCESS %s", new Gson().toJson(record));
            }
            Logger.info("ScheduleMgr", "loadExtraCountRecord SUCCESS %d", manager.extraCountRecords.size());
          }
        } else {
          emitResult(emitter, new RuntimeException("load schedule failed"));
        }
      } catch (Exception exception) {
          Logger.errorWithStack("ScheduleMgr", "", exception);
          emitResult(emitter, exception);
          return;
      }
      // The failed-load branch also reaches this call; after onError the emitter has already
      // terminated and RxJava drops this onNext and onComplete.
      emitResult(emitter, null);
    }
  }

  public static final class SelectBookOnSubscribe implements io.reactivex.ObservableOnSubscribe<Boolean> {
    final ScheduleManager manager;
    final BookInfo bookInfo;

    public SelectBookOnSubscribe(ScheduleManager manager, BookInfo bookInfo) {
      this.manager = manager;
      this.bookInfo = bookInfo;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter<Boolean> emitter) {
      // Unlike loading, a missing or short schedule list here is not an error; defaults are
      // created below.
      manager.reset();
      manager.currentBookId = bookInfo.id;
      List<BookProgress> schedules = StudyDatabase.getInstance(ApplicationHolder.application).studyScheduleDao()
              .findByBookId(bookInfo.id);
      boolean loadSuccess = !CollectionUtils.isEmpty(schedules) && schedules.size() >= 2;
      if (loadSuccess) {
        Iterator schedulesIter = schedules.iterator();
        while(schedulesIter.hasNext()) {
          BookProgress progress = (BookProgress)schedulesIter.next();
          manager.schedules.put(progress.studyIndex, progress);
        }
        Logger.info("ScheduleMgr", "loadSchedule SUCCESS %s", new Gson().toJson(manager.schedules));
      }

      // Each default schedule is built from bookInfo for its step and gets the id returned by
      // insert, so later saves of these objects carry that id.
      if (!loadSuccess) {
        StudyScheduleDao studyScheduleDao = StudyDatabase.getInstance(ApplicationHolder.application).studyScheduleDao();
        manager.schedules.clear();

        BookProgress schedule = BookProgress.fromBookInfo(bookInfo, 2);
        schedule.id = studyScheduleDao.insert(schedule);
        manager.schedules.put(2, schedule);

        schedule = BookProgress.fromBookInfo(bookInfo, 1);
        schedule.id = studyScheduleDao.insert(schedule);
        manager.schedules.put(1, schedule);

        Logger.info("ScheduleMgr", "new study schedule %s", new Gson().toJson(manager.schedules));
      }

      List<StudyRecord> extraCountRecords = StudyDatabase.getInstance(ApplicationHolder.application).extraCountRecordDao()
              .findByBookId(bookInfo.id);
      if (!CollectionUtils.isEmpty(extraCountRecords)) {
        Iterator extraCountRecordsIter = extraCountRecords.iterator();
        while(extraCountRecordsIter.hasNext()) {
          StudyRecord record = (StudyRecord)extraCountRecordsIter.next();
          manager.extraCountRecords.put(record.unitId, record);

          Logger.info("ScheduleMgr", "loadExtraCountRecord SUCCESS %s", new Gson().toJson(record));
        }
        Logger.info("ScheduleMgr", "loadExtraCountRecord SUCCESS %d", manager.extraCountRecords.size());
      }

      // The id is saved only after the loads and inserts above finished without throwing, so
      // LoadCurrentBookOnSubscribe later reloads this book.
      PrefsHelper.getInstance().putInt("current_book_id", bookInfo.id);

      emitter.onNext(true);
      emitter.onComplete();
    }
  }

  /**
   * Adds 10 to the extra count of the step it receives, creating a record dated today if none
   * exists. It stores the record and returns the new dayIndex.
   */
  public static final class ScheduleTask implements io.reactivex.functions.Function {
    final ScheduleManager manager;
    final int step;

    public ScheduleTask(ScheduleManager manager, int step) {
      this.manager = manager;
      this.step = step;
    }

    /**
     * The received value is the step key; the step field is used only in the log. An existing
     * record keeps its old date, so dayIndex 30 from yesterday becomes 40 until checkAllSpanDays
     * zeroes it; a new record goes from 0 to 10.
     */
    @Override
    public final Object apply(Object value) {
      Integer stepKey = (Integer)value;
      StudyRecord record = manager.extraCountRecords.get(stepKey);
      if (record == null) {
        record = new StudyRecord();
        record.courseId = manager.currentBookId;
        record.dayIndex = 0;
        record.unitId = stepKey;
        record.content = ScheduleManager.getTodayDate();
        manager.extraCountRecords.put(stepKey, record);
      }

      record.dayIndex += 10;
      // The record is written after the increment, and the cached object is the one stored.
      record.recordId = StudyDatabase.getInstance(ApplicationHolder.application).extraCountRecordDao().insert(record);
      Logger.info("ScheduleMgr", "want more %d %s", this.step, new Gson().toJson(record));
      return record.dayIndex;
    }
  }
}
