package com.cyvofen.watch.manager;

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

import java.util.Iterator;
import java.util.List;

/**
 * Switches to the given book. It loads the book's schedules, creating steps 2 and 1 when fewer
 * than two rows exist, then loads its extra-count records and saves the book id as current.
 */
public final class ScheduleManager$2 implements io.reactivex.ObservableOnSubscribe<Boolean> {
  final ScheduleManager manager;
  final BookInfo bookInfo;

  public ScheduleManager$2(ScheduleManager manager, BookInfo bookInfo) {
    this.manager = manager;
    this.bookInfo = bookInfo;
  }

  @Override
  public final void subscribe(io.reactivex.ObservableEmitter<Boolean> emitter) {
    // The previous book's data is cleared before reading, so the maps hold only this book's rows.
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

    if (!loadSuccess) {
      StudyScheduleDao studyScheduleDao = StudyDatabase.getInstance(ApplicationHolder.application).studyScheduleDao();
      // A single loaded row is dropped, so the map holds exactly the two new schedules.
      manager.schedules.clear();

      // Each new schedule keeps the id that insert returns.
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

    // The id is written only after schedules exist for this book. An exception earlier in this
    // method leaves the previous id in prefs.
    PrefsHelper.getInstance().putInt("current_book_id", bookInfo.id);

    emitter.onNext(true);
    emitter.onComplete();
  }
}
