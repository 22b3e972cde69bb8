/*
 * Exercises the page shown before a learning session and the daily-count screen reached from it.
 * pageCountsAndTheThreeActions stores learn records for each schedule type and opens the page from
 * the main page's listen and self-test entries. It checks the counts, the progress bar, and which
 * of Continue, Want more or Learn again each state offers, then what that button leaves in the
 * database. The schedule tests tap the +5 and -5 buttons, check the shown count and any toast, and
 * read back the saved plan. Activities are followed through AppLauncher, and views are found and
 * tapped through Ui.
 */
package com.cyvofen.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.cyvofen.launcher.AppLauncher;
import com.cyvofen.watch.biz.learning.LearningActivity;
import com.cyvofen.watch.biz.prelearnpage.PrelearningActivity;
import com.cyvofen.watch.biz.schedulemanage.ScheduleManageActivity;
import com.cyvofen.watch.data.entity.BookProgress;
import com.cyvofen.watch.data.entity.StudyRecord;
import com.cyvofen.watch.manager.LearnRecordMgr;
import com.cyvofen.watch.manager.ScheduleManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrelearningTest {

    @Rule
    public final SignedIn app = new SignedIn();



    @Test
    public void pageCountsAndTheThreeActions() {
        SignedIn.chooseBook(10, "Book 10", 0);
        // Three records of type 2 (words 1001 to 1003) and ten of type 1 (1001 to 1010); save
        // includes both ends of each range.
        save(2, 1001, 1003);
        save(1, 1001, 1010);
        Activity main = mainPage();

        Activity listen = open(main, R.string.main_listen);
        // Listen is type 2. Three of the book's 24 words gives 3 × 1000 / 24 = 125 on the bar.
        // Three of a daily 10 leaves the day unfinished, so the button reads Continue.
        assertPage(listen, 125, "3/24", "Today", "3/10", "Continue");
        Ui.tap(listen, "Continue");
        assertLearningStarts(2);

        Activity self = open(main, R.string.main_self_test);
        // Self-test is type 1. Ten of 24 is 416.67 per mille, shown as 416. Ten of 10 meets the
        // day's count, so the page offers Want more.
        assertPage(self, 416, "10/24", "Today", "10/10", "Want more");
        Ui.tap(self, "Want more");
        assertLearningStarts(1);
        // Want more adds another 10 to today's type 1 count, held both in ScheduleManager and as
        // an extra-count row.
        assertEquals(10, ScheduleManager.getInstance().getExtraCount(1));
        assertEquals(10, extraCount(1));

        // Fourteen more type 1 records make 24 of 24, which is 1000 per mille. Against a day of 10
        // plus the extra 10 this shows as 24/20, and with the whole book done the button becomes
        // Learn again.
        save(1, 1011, 1024);
        self = open(main, R.string.main_self_test);
        assertPage(self, 1000, "24/24", "Today", "24/20", "Learn again");
        Ui.tap(self, "Learn again");
        assertLearningStarts(1);
        // Learn again clears type 1's records and extra count, but type 2's three records stay.
        assertEquals(0, FreshApp.db(db -> db.learnRecordDao().findByBookAndScheduleType(10, 1)).size());
        assertEquals(0, LearnRecordMgr.getInstance().getRecordCount(1));
        assertEquals(0, extraCount(1));
        assertEquals(3, LearnRecordMgr.getInstance().getRecordCount(2));
    }

    @Test
    public void scheduleStepsByFiveWithinLimitsAndSaves() {
        SignedIn.chooseBook(10, "Book 10", 0);
        Activity schedule = schedulePage();
        assertTrue(AppLauncher.texts(schedule).containsAll(Arrays.asList("Book 10", "10")));
        // Each step reads button:expected count[:expected toast]. From 10 the count rises by 5 to
        // 20, then is capped at the book's 24 with a toast. It steps back down to 20, 15 and 10,
        // refuses to go below 10 with a toast, and rises again to 15.
        for (String step : new String[]{"+5:15", "+5:20", "+5:24:This book has no more words", "-5:20", "-5:15", "-5:10",
                "-5:10:At least 10 words a day", "+5:15"}) {
            String[] s = step.split(":");
            // Clearing toasts before each tap means a null latest toast proves that this tap
            // raised none.
            ShadowToast.reset();
            Ui.tap(schedule, s[0]);
            AppLauncher.idle();
            Ui.find(schedule, s[1]);
            assertEquals(s.length > 2 ? s[2] : null, ShadowToast.getTextOfLatestToast());
        }
        Ui.tap(schedule, "Save");
        assertTrue(schedule.isFinishing());
        // Saving is asynchronous; type 1 must reach 15, while type 2 keeps its 10.
        assertTrue(AppLauncher.idleUntil(() -> planCount(10, 1) == 15, 5000));
        assertEquals(10, planCount(10, 2));
    }

    @Test
    public void aCountUnderTenIsNotSaved() {
        SignedIn.chooseBook(1, "Book 1", 0);
        Activity schedule = schedulePage();
        Ui.tap(schedule, "+5");
        AppLauncher.idle();
        // Book 1 has three words, so +5 from 10 shows 3, which is under the minimum of 10.
        Ui.find(schedule, "3");
        Ui.tap(schedule, "Save");
        assertTrue(schedule.isFinishing());
        AppLauncher.idle();
        // The shown 3 is discarded: both the count held in ScheduleManager and the stored plan
        // stay at 10.
        assertEquals(10, ScheduleManager.getInstance().getStudyCount(1));
        assertEquals(10, planCount(1, 1));
    }

    /**
     * Saves one record of the given schedule type for every word id from from to to, both ends
     * included, and waits for each save.
     */
    private static void save(int type, int from, int to) {
        for (int word = from; word <= to; word++) {
            LearnRecordMgr.getInstance().saveRecord(word, type).blockingLast();
        }
    }

    private static Activity mainPage() {
        AppLauncher.start(AppLauncher.launcherIntent(null));
        return AppLauncher.follow(5000);
    }

    /**
     * Taps a main-page entry by its string resource and requires the prelearning page to open.
     */
    private static Activity open(Activity main, int mode) {
        Ui.tap(main, main.getString(mode));
        Activity page = AppLauncher.follow(5000);
        assertEquals(PrelearningActivity.class, page.getClass());
        return page;
    }

    private static Activity schedulePage() {
        Activity page = open(mainPage(), R.string.main_self_test);
        ArrayList<View> icon = new ArrayList<>();
        // The daily-count icon is found by its content description, because the page shows no text
        // for it.
        page.getWindow().getDecorView().findViewsWithText(icon, "Words a day", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        icon.get(0).performClick();
        Activity schedule = AppLauncher.follow(5000);
        assertEquals(ScheduleManageActivity.class, schedule.getClass());
        return schedule;
    }

    /**
     * Checks the page's visible texts in order and its progress value per mille. The bar is
     * located by position, as the second child of the content view's first child. The result of
     * the wait is ignored, so that on a mismatch the assertions below report the actual values.
     */
    private static void assertPage(Activity page, int permille, String... texts) {
        ProgressBar progress = (ProgressBar) ((ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        AppLauncher.idleUntil(() -> Arrays.asList(texts).equals(AppLauncher.texts(page)) && progress.getProgress() == permille, 5000);
        assertEquals(Arrays.asList(texts), AppLauncher.texts(page));
        assertEquals(permille, progress.getProgress());
    }

    private static void assertLearningStarts(int type) {
        // A one-element array lets the lambda keep the intent it found. getNextStartedActivity
        // removes each intent it returns, so an earlier start is not seen twice.
        Intent[] next = new Intent[1];
        assertTrue(AppLauncher.idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000));
        assertEquals(LearningActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(type, next[0].getIntExtra("param_schedule_type", -1));
    }

    /**
     * Reads book 10's extra count for a schedule type. unitId holds the type and dayIndex the
     * count, as StudyInfoTest stores such rows; -1 means there is no row.
     */
    private static int extraCount(int type) {
        for (StudyRecord record : FreshApp.db(db -> db.extraCountRecordDao().findByBookId(10))) {
            if (record.unitId == type) {
                return record.dayIndex;
            }
        }
        return -1;
    }

    /**
     * Reads a book's daily count for a schedule type. studyIndex holds the type and courseIndex
     * the count; -1 means there is no row.
     */
    private static int planCount(int book, int type) {
        for (BookProgress schedule : FreshApp.db(db -> db.studyScheduleDao().findByBookId(book))) {
            if (schedule.studyIndex == type) {
                return schedule.courseIndex;
            }
        }
        return -1;
    }
}
