/*
 * Writes the cached schedule stored under index back to the study database when called, logging it
 * with step. Any exception is caught and logged, and a new Object is returned either way.
 */
package com.cyvofen.watch.manager;

import com.cyvofen.client.framework.app.ApplicationHolder;
import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.watch.data.database.StudyDatabase;
import com.cyvofen.watch.data.entity.BookProgress;
import com.google.gson.Gson;

import java.util.concurrent.Callable;

public final class ScheduleRecordSaveTask implements Callable {
  final ScheduleManager manager;
  final int index;
  final int step;

  public ScheduleRecordSaveTask(ScheduleManager manager, int index, int step) {
    this.manager = manager;
    this.index = index;
    this.step = step;
  }

  @Override
  public final Object call() {
    try {
      // SparseArray.get returns null for an index with no entry.
      BookProgress progress = manager.schedules.get(index);
      StudyDatabase.getInstance(ApplicationHolder.application).studyScheduleDao()
              .insert(progress);
      Logger.info("ScheduleMgr", "update studyschedule %d %s", step, new Gson().toJson(progress));
    } catch (Exception e) {
      Logger.errorWithStack("ScheduleMgr", "", e);
    }

    return new Object();
  }
}
