/*
 * Checks the study-info JSON that StudyInfoExporter broadcasts as the user learns, the day
 * rollover run by LaunchManager.launch, and the crash handler installed by the application's
 * onCreate. Learning is simulated as the self-test records a known word: the book state drops the
 * word and a type 1 record is saved. Each check reads the newest broadcast and parses its result
 * extra. The rollover test changes ScheduleManager's held records by reflection, so a day passes
 * without waiting one.
 */
package com.cyvofen.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.util.SparseArray;

import com.cyvofen.watch.data.entity.ReviewRecord;
import com.cyvofen.watch.data.entity.StudyRecord;
import com.cyvofen.watch.manager.LaunchManager;
import com.cyvofen.watch.manager.LaunchResult;
import com.cyvofen.watch.manager.LearnRecordMgr;
import com.cyvofen.watch.manager.LearningMgr;
import com.cyvofen.watch.manager.ScheduleManager;
import com.cyvofen.watch.manager.StudyInfoExporter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StudyInfoTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshInstall() {
        FreshApp.reset();
    }

    @Test
    public void broadcastFollowsTheLearningFromUnavailableToFinishBook() {
        // With no consent, token or book, the export carries only the Unavailable status.
        assertEquals("{\"status\":\"Unavailable\"}", export().toString());

        signInAndChoose(1, "Starter words", 3);
        learn(1001);
        JsonObject learning = export();
        assertEquals("Learning", learning.get("status").getAsString());
        JsonObject info = learning.getAsJsonObject("studyInfo");
        assertEquals("book", info.get("word").getAsString());
        assertEquals("/bʊk/", info.get("accent").getAsString());
        // newCount is the daily count of 10, and sumCount is the one word learned so far.
        assertEquals(10, info.get("newCount").getAsInt());
        assertEquals(1, info.get("sumCount").getAsInt());
        assertEquals("Starter words", info.get("bookName").getAsString());

        learn(1002, 1003);
        // Once all three of book 1's words are known, the status is FinishBook.
        assertEquals("FinishBook", export().get("status").getAsString());
    }

    @Test
    public void broadcastSaysFinishTodayWhenTodaysRecordsReachTheDailyCount() {
        signInAndChoose(2, "Primary basics", 12);
        // Book 2 has 12 words, so learning 10 reaches the daily count without finishing the book,
        // which gives FinishToday.
        learn(1001, 1002, 1003, 1004, 1005, 1006, 1007, 1008, 1009, 1010);
        JsonObject json = export();
        assertEquals("FinishToday", json.get("status").getAsString());
        assertEquals(10, json.getAsJsonObject("studyInfo").get("sumCount").getAsInt());
    }

    @Test
    public void rolloverResetsCountsAndRecordsOnlyOnANewDay() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // 86400000 ms is one day, so this is the date one day back, in the same format.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(System.currentTimeMillis() - 86400000L));
        // These rows for book 1 carry today's date, so the first launch must keep their count of
        // 4.
        storeExtraCounts(today);
        signInAndChoose(1, "Starter words", 3);
        learn(1001, 1002);
        assertEquals(LaunchResult.Success, LaunchManager.INSTANCE.launch().blockingGet());
        assertEquals(4, ScheduleManager.getInstance().getExtraCount(1));
        assertEquals(2, LearnRecordMgr.getInstance().countUnfinished(1));
        // Before any rollover, every stored record has dayIndex 0.
        assertTrue(storedRecords().stream().allMatch(record -> record.dayIndex == 0));

        // A day passes while the app runs: the day's counts it holds were stored yesterday.
        SparseArray<?> held = (SparseArray<?>) FreshApp.field(ScheduleManager.class, "extraCountRecords").get(ScheduleManager.getInstance());
        for (int i = 0; i < held.size(); i++) {
            ((StudyRecord) held.valueAt(i)).content = yesterday;
        }
        // The book state is kept here to show that the launch replaces it after a rollover.
        Object strategy = LearningMgr.getInstance().getBookState(1);
        assertEquals(LaunchResult.Success, LaunchManager.INSTANCE.launch().blockingGet());
        assertEquals(0, ScheduleManager.getInstance().getExtraCount(1));
        assertEquals(0, ScheduleManager.getInstance().getExtraCount(2));
        // The rollover rewrites the stored rows with today's date and a count of 0.
        for (StudyRecord row : FreshApp.db(db -> db.extraCountRecordDao().findByBookId(1))) {
            assertEquals(today, row.content);
            assertEquals(0, row.dayIndex);
        }
        // Every stored record's dayIndex moves from 0 to 1 and none stays unfinished, while the
        // number of records stays at 2.
        assertTrue(storedRecords().stream().allMatch(record -> record.dayIndex == 1));
        assertEquals(0, LearnRecordMgr.getInstance().countUnfinished(1));
        assertEquals(2, LearnRecordMgr.getInstance().getRecordCount(1));
        assertNotSame(strategy, LearningMgr.getInstance().getBookState(1));
    }

    @Test
    public void uncaughtExceptionWritesCrashTxtAndReachesThePreviousHandler() throws Exception {
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        AtomicReference<Throwable> previous = new AtomicReference<>();
        // A process starts with the system's handler; the app's onCreate puts CrashHandler in front.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> previous.set(e));
        app.onCreate();
        IllegalStateException boom = new IllegalStateException("boom");
        Thread thread = new Thread(() -> {
            throw boom;
        });
        // join returns only after the thread has died and the handlers have run, so the checks
        // below see their effects.
        thread.start();
        thread.join();
        // The handler for the whole JVM is restored before any assertion, so a failing check
        // cannot leave the test's handler in place for later tests.
        Thread.setDefaultUncaughtExceptionHandler(original);

        // assertSame shows that the very same exception object reached the previous handler, not a
        // copy or a wrapper.
        assertSame(boom, previous.get());
        // The crash log sits at log/crash.txt in the app's files directory and must include the
        // exception's class and message.
        String crash = new String(Files.readAllBytes(new File(app.getFilesDir(), "log/crash.txt").toPath()), "UTF-8");
        assertTrue(crash, crash.contains("java.lang.IllegalStateException: boom"));
    }

    /**
     * Asks the exporter to broadcast now, then parses the result extra of the newest broadcast.
     */
    private JsonObject export() {
        StudyInfoExporter.INSTANCE.export(app);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent intent = sent.get(sent.size() - 1);
        assertEquals("com.cyvofen.watch.STUDY_INFO_CHANGE", intent.getAction());
        return JsonParser.parseString(intent.getStringExtra("result")).getAsJsonObject();
    }

    private void signInAndChoose(int id, String name, int count) {
        SignedIn.consent(true);
        SignedIn.chooseBook(id, name, count);
    }

    /** Words known, as the self-test's "I know" takes them. */
    private void learn(int... words) {
        for (int word : words) {
            // The type 1 book state drops the word first; then the record is saved and the test
            // waits for the save.
            LearningMgr.getInstance().getBookState(1).onWordRemoved(word);
            LearnRecordMgr.getInstance().saveRecord(word, 1).blockingLast();
        }
    }

    /** Four extra words a day for both steps of book 1, stored on the given day. */
    private void storeExtraCounts(String date) {
        // FreshApp.db hands back whatever the block returns, so this block returns a value even
        // though only the inserts matter.
        FreshApp.db(db -> {
            for (int step = 1; step <= 2; step++) {
                StudyRecord row = new StudyRecord();
                // As stored here, courseId holds the book, unitId the schedule step, dayIndex the
                // extra count and content the date.
                row.courseId = 1;
                row.unitId = step;
                row.dayIndex = 4;
                row.content = date;
                db.extraCountRecordDao().insert(row);
            }
            return true;
        });
    }

    private List<ReviewRecord> storedRecords() {
        return FreshApp.db(db -> db.learnRecordDao().findByBookAndScheduleType(1, 1));
    }
}
