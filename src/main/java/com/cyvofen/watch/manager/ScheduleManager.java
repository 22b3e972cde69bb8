package com.cyvofen.watch.manager;

import android.util.SparseArray;

import com.cyvofen.client.framework.app.ApplicationHolder;
import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.watch.data.database.StudyDatabase;
import com.cyvofen.watch.data.entity.BookProgress;
import com.cyvofen.watch.data.entity.StudyRecord;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Process-wide holder of the current book's schedules and per-step extra-count records, both keyed
 * by step. After reset() both are empty and currentBookId is -1, meaning no book is loaded.
 */
public class ScheduleManager {
  private static final String TAG = "ScheduleMgr";

  public SparseArray<BookProgress> schedules = new SparseArray<>();
  public int currentBookId;

  SparseArray<StudyRecord> extraCountRecords = new SparseArray<>();

  /**
   * Volatile is needed by the double-checked locking in getInstance, so no thread sees a partly
   * built instance.
   */
  private static volatile ScheduleManager sInstance;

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

  public final String getDate() {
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
   * A step without a record counts as 0 extra, so callers need no null check.
   */
  public final int getExtraCount(int step) {
    final StudyRecord studyRecord = extraCountRecords.get(step);
    return studyRecord == null ? 0 : studyRecord.dayIndex;
  }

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
    // Steps 2 and 1 are the two keys a book's schedule is created with. A step with no record gets
    // one dated today, which then counts as not reset.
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

  private static long insertExtraCount(StudyRecord studyRecord) {
    return StudyDatabase.getInstance(ApplicationHolder.application)
        .extraCountRecordDao()
        .insert(studyRecord);
  }

  /**
   * -1 is the same "no book" value the loaders use for a missing preference.
   */
  public final void reset() {
    extraCountRecords.clear();
    schedules.clear();
    currentBookId = -1;
    Logger.info(TAG, "");
  }
}
