package com.cyvofen.watch.manager;

import com.cyvofen.client.framework.app.ApplicationHolder;
import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.client.framework.util.CollectionUtils;
import com.cyvofen.watch.base.PrefsHelper;
import com.cyvofen.watch.data.database.StudyDatabase;
import com.cyvofen.watch.data.entity.BookProgress;
import com.cyvofen.watch.data.entity.StudyRecord;
import com.google.gson.Gson;

import java.util.Iterator;
import java.util.List;

/**
 * Loads the book saved under "current_book_id" into the manager. It fails if no book was saved or
 * the book has fewer than two schedule rows.
 */
final class ClearDataOnSubscribe implements io.reactivex.ObservableOnSubscribe<Boolean> {
  final ScheduleManager manager;

  ClearDataOnSubscribe(ScheduleManager manager) {
    this.manager = manager;
  }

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
    // Earlier state is cleared first, so a failed load leaves empty maps rather than rows from the
    // previous book.
    manager.reset();
    manager.currentBookId = PrefsHelper.getInstance().getInt("current_book_id", -1);
    if (manager.currentBookId == -1) {
      emitResult(emitter, new RuntimeException("unselect book"));
      return;
    }

    try {
      List schedules = StudyDatabase.getInstance(ApplicationHolder.application).studyScheduleDao()
              .findByBookId(manager.currentBookId);
      // A usable book has at least two schedule rows, the steps 1 and 2 created when a book is
      // selected.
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
    emitResult(emitter, null);
  }
}
