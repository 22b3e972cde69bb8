package com.cyvofen.watch.manager;

import com.cyvofen.client.framework.app.ApplicationHolder;
import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.watch.data.database.StudyDatabase;
import com.cyvofen.watch.data.entity.StudyRecord;
import com.google.gson.Gson;

/**
 * Adds 10 to the extra count of the step it receives, creating a record dated today if none
 * exists. It stores the record and returns the new dayIndex.
 */
public final class ScheduleManager$4 implements io.reactivex.functions.Function {
  final ScheduleManager manager;
  final int step;

  public ScheduleManager$4(ScheduleManager manager, int step) {
    this.manager = manager;
    this.step = step;
  }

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

    // Each call adds 10, so two calls on a fresh record give 0 → 10 → 20.
    record.dayIndex += 10;
    // The record keeps the id that insert returns.
    record.recordId = StudyDatabase.getInstance(ApplicationHolder.application).extraCountRecordDao().insert(record);
    Logger.info("ScheduleMgr", "want more %d %s", this.step, new Gson().toJson(record));
    return record.dayIndex;
  }
}
