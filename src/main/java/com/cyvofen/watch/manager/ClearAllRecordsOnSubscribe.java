/*
 * Runs the DAO's deleteAll(), logs the count it returns, then emits TRUE and completes. The
 * in-memory recordsByType of mgr is left as it was.
 */
package com.cyvofen.watch.manager;

import com.cyvofen.client.framework.app.ApplicationHolder;
import com.cyvofen.client.framework.log.Logger;
import com.cyvofen.watch.data.database.StudyDatabase;

public final class ClearAllRecordsOnSubscribe implements io.reactivex.ObservableOnSubscribe<Boolean> {
    final LearnRecordMgr mgr;

    public ClearAllRecordsOnSubscribe(LearnRecordMgr mgr) {
        this.mgr = mgr;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<Boolean> emitter)
        throws Exception {

        // If the DAO throws, the exception leaves subscribe and Observable.create delivers it as
        // onError, so TRUE is emitted only after deleteAll() returns.
        int result = StudyDatabase.getInstance(ApplicationHolder.application).learnRecordDao().deleteAll();
        Logger.info("LearnRecordMgr", "clearAll DELETE RECORD %d", result);
        emitter.onNext(Boolean.TRUE);
        emitter.onComplete();
    }
}
