/*
 * Drops the cached list for one schedule type from LearnRecordMgr, then deletes that type's rows
 * for ScheduleManager's current book through the DAO. It logs the book, the type and the returned
 * row count, and emits TRUE.
 */
package com.cyvofen.watch.manager;

import com.cyvofen.client.framework.app.ApplicationHolder;
import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.watch.data.database.StudyDatabase;

public final class RecordDeleteOnSubscribe implements io.reactivex.ObservableOnSubscribe<Boolean> {
    final LearnRecordMgr mgr;
    final int type;

    public RecordDeleteOnSubscribe(LearnRecordMgr mgr, int type) {
        this.mgr = mgr;
        this.type = type;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<Boolean> emitter)
        throws Exception {
        // The cache entry is removed before the DAO call. If the delete throws, the type is
        // already uncached, so countUnfinished returns 0 for it until loadRecords runs, and the
        // exception reaches onError through Observable.create.
        mgr.recordsByType.remove(type);
        int result = StudyDatabase.getInstance(ApplicationHolder.application).learnRecordDao().deleteByBookAndScheduleType(ScheduleManager.getInstance().currentBookId, type);
        Logger.info("LearnRecordMgr", "DELETE RECORD %d %d %d", ScheduleManager.getInstance().currentBookId, type, result);
        emitter.onNext(Boolean.TRUE);
        emitter.onComplete();
    }
}
