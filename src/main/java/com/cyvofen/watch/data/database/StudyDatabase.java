/*
 * Holds a single process-wide study database, built lazily by Room on the WCDB open helper factory
 * with write-ahead logging and asynchronous checkpoints enabled. Callers get it through
 * `getInstance` and then reach the four DAO accessors, which the concrete database subclass
 * implements.
 */
package com.cyvofen.watch.data.database;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.room.Room;

import com.cyvofen.watch.data.dao.ExtraCountDao;
import com.cyvofen.watch.data.dao.LearnRecordDao;
import com.cyvofen.watch.data.dao.StudyScheduleDao;
import com.cyvofen.watch.data.dao.ZpkRecordDao;
import com.tencent.wcdb.room.db.WCDBOpenHelperFactory;

public abstract class StudyDatabase extends RoomDatabase {
    /**
     * `volatile` so that the instance assigned under the class lock is published fully to threads
     * that read it without locking.
     */
    private static volatile StudyDatabase instance = null;

    public static StudyDatabase getInstance(Context context) {
        // Double-checked locking builds the database at most once. The context from the first
        // successful call is the one used; contexts passed later are ignored.
        if (instance == null) {
            synchronized (StudyDatabase.class) {
                if (instance == null) {
                    WCDBOpenHelperFactory factory = new WCDBOpenHelperFactory()
                            .writeAheadLoggingEnabled(true)
                            .asyncCheckpointEnabled(true);
                    // Every call uses the file name "studydatabase", so all instances that Room
                    // opens here share one on-disk file.
                    RoomDatabase.Builder<StudyDatabase> builder = Room.databaseBuilder(
                            context, StudyDatabase.class, "studydatabase"
                    );
                    // open helper factory of the builder
                    builder.openHelperFactory(factory);
                    instance = builder.build();
                }
            }
        }

        return instance;
    }


    public abstract LearnRecordDao learnRecordDao();
    public abstract StudyScheduleDao studyScheduleDao();
    public abstract ExtraCountDao extraCountRecordDao();
    public abstract ZpkRecordDao zpkRecordDao();
}
