/*
 * Resets the database singleton, the launch flag, the schedules, the learning caches and the book
 * lists, reaching private fields through reflection. It then rebuilds the uncaught-exception
 * handler chain. db runs Room queries for a test on an io thread and blocks until the result is
 * ready.
 */
package com.cyvofen.watch;

import com.cyvofen.client.framework.crash.CrashHandler;
import com.cyvofen.watch.data.database.StudyDatabase;
import com.cyvofen.watch.manager.BookListMgr;
import com.cyvofen.watch.manager.LaunchManager;
import com.cyvofen.watch.manager.LearnRecordMgr;
import com.cyvofen.watch.manager.LearningMgr;
import com.cyvofen.watch.manager.ScheduleManager;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.Function;

import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric gives each test a new Application and data folder but keeps the app's static
 * singletons; this puts them back to a fresh install's state. Call it in @Before.
 */
public final class FreshApp {

    /** The JVM's own handler, which the first test's CrashHandler was put in front of. */
    private static Thread.UncaughtExceptionHandler jvmHandler;
    private static boolean first = true;

    public static void reset() {
        try {
            // The field is static, so the receiver is null. The next getInstance builds a database
            // in this test's data folder.
            field(StudyDatabase.class, "instance").set(null, null);
            field(LaunchManager.class, "launched").set(LaunchManager.INSTANCE, false);
            ScheduleManager.getInstance().reset();
            ((Map<?, ?>) field(LearnRecordMgr.class, "recordsByType").get(LearnRecordMgr.getInstance())).clear();
            ((Map<?, ?>) field(LearningMgr.class, "learningCache").get(LearningMgr.getInstance())).clear();
            field(BookListMgr.class, "currentGrade").set(BookListMgr.getInstance(), "");
            BookListMgr.getInstance().booksByCategory.clear();
            // Each test's App put a CrashHandler in front of the earlier tests' chain (and Bugly,
            // which sets itself up once per JVM); keep only this test's, before the JVM's handler.
            if (first) {
                jvmHandler = (Thread.UncaughtExceptionHandler) field(CrashHandler.class, "defaultHandler")
                        .get(Thread.getDefaultUncaughtExceptionHandler());
                first = false;
            }
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(jvmHandler));
        } catch (ReflectiveOperationException e) {
            // A reflection failure, such as a renamed field, fails the test at once rather than
            // leaving stale state behind.
            throw new IllegalStateException(e);
        }
    }

    /** Runs a query on the app's database off the main thread, where Room allows it. */
    public static <T> T db(Function<StudyDatabase, T> query) {
        return Single.fromCallable(() -> query.apply(StudyDatabase.getInstance(RuntimeEnvironment.getApplication())))
                .subscribeOn(Schedulers.io()).blockingGet();
    }

    static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        // This lets get and set reach fields that the test could not otherwise access.
        field.setAccessible(true);
        return field;
    }
}
