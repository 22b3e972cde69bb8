/*
 * Follows the book-choosing path from grade to category to book. It then checks what choosing a
 * book stores: two schedules, the book count, the current book id and a study-info broadcast.
 * Other tests cover the edges of that path. A recreated category screen must not list categories
 * twice, and choosing the same book again must keep its schedule rows. A grade already loaded into
 * BookListMgr is not read again, and unknown category or grade extras give an empty list or a
 * closed screen.
 */
package com.cyvofen.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.cyvofen.launcher.AppLauncher;
import com.cyvofen.watch.base.PrefsHelper;
import com.cyvofen.watch.biz.selectbook.SelectBookActivity;
import com.cyvofen.watch.biz.selectcategory.SelectCategoryActivity;
import com.cyvofen.watch.biz.selectcategory.SelectCategoryViewModel;
import com.cyvofen.watch.biz.simpleActivity.MainPageActivity;
import com.cyvofen.watch.biz.simpleActivity.SelectGradeActivity;
import com.cyvofen.watch.data.entity.BookProgress;
import com.cyvofen.watch.manager.BookListMgr;
import com.cyvofen.watch.manager.GradeLoadFunction;
import com.cyvofen.watch.manager.LearningMgr;
import com.cyvofen.watch.manager.ScheduleManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SelectBookTest {

    @Rule
    public final SignedIn app = new SignedIn();



    /**
     * Returns the schedule rows stored for a book, one for each schedule type.
     */
    private static List<BookProgress> schedules(int bookId) {
        return FreshApp.db(db -> db.studyScheduleDao().findByBookId(bookId));
    }

    @Test
    public void gradeCategoryBookThenMainPage() {
        // With consent and a token but no book yet, launching goes to the grade screen.
        AppLauncher.start(AppLauncher.launcherIntent(null));
        Activity grade = AppLauncher.follow(5000);
        assertEquals(SelectGradeActivity.class, grade.getClass());

        Ui.tap(grade, grade.getString(R.string.select_grade_primary));
        Activity category = AppLauncher.follow(5000);
        // Categories load in the background, so the test waits for one to appear before reading
        // the screen.
        assertTrue(AppLauncher.idleUntil(() -> AppLauncher.texts(category).contains("Starter"), 5000));
        // The category screen also shows the name of the chosen grade.
        assertTrue(AppLauncher.texts(category).contains(grade.getString(R.string.select_grade_primary)));

        Ui.tap(category, "Starter");
        Activity books = AppLauncher.follow(5000);
        List<String> texts = AppLauncher.texts(books);
        assertTrue(texts.toString(), texts.contains("Starter words") && texts.contains("Primary basics"));
        // The word count is shown through a format string; 3 is the count expected for Starter
        // words.
        assertTrue(texts.contains(books.getString(R.string.select_book_word_count, 3)));

        // The row, not its label, takes the tap.
        ((View) Ui.find(books, "Starter words").getParent()).performClick();
        Activity main = AppLauncher.follow(5000);
        assertEquals(MainPageActivity.class, main.getClass());
        assertTrue(AppLauncher.texts(main).contains("Starter words"));
        // Reaching the main page finishes every screen of the choosing path, so none of them stays
        // on the back stack.
        assertTrue(grade.isFinishing() && category.isFinishing() && books.isFinishing());

        // One schedule is created for each schedule type, two in all, for the new book.
        assertEquals(2, schedules(1).size());
        assertEquals(3, LearningMgr.getInstance().getBookCount());
        assertEquals(1, PrefsHelper.getInstance().getInt("current_book_id", -1));
        // The choice sends the first broadcast of this test, and it names the book.
        Intent info = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.cyvofen.watch.STUDY_INFO_CHANGE", info.getAction());
        assertTrue(info.getStringExtra("result"), info.getStringExtra("result").contains("\"bookName\":\"Starter words\""));
    }

    @Test
    public void aRecreatedCategoryScreenListsEachCategoryOnce() {
        ActivityController<SelectCategoryActivity> screen = Robolectric.buildActivity(SelectCategoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectCategoryActivity.class).putExtra("p_grade", "primary")).setup();
        // The list is taken from the activity's ViewModel, which survives recreate, so the same
        // list object is watched across the recreation.
        List<String> categories = ViewModelProviders.of(screen.get()).get(SelectCategoryViewModel.class).categories;
        assertTrue(AppLauncher.idleUntil(() -> categories.size() == 2, 5000));

        screen.recreate();
        // Had recreating loaded the categories again into the kept ViewModel, the list would grow
        // past two; it must stay at two for the whole second.
        assertFalse(AppLauncher.idleUntil(() -> categories.size() > 2, 1000));
        assertEquals(2, categories.size());
    }

    @Test
    public void choosingTheSameBookAgainKeepsItsSchedules() {
        ScheduleManager manager = ScheduleManager.getInstance();
        SignedIn.chooseBook(2, "Primary basics", 12);
        // The held type 1 schedule's id must not change when the same book is chosen again.
        long first = manager.schedules.get(1).id;
        SignedIn.chooseBook(2, "Primary basics", 12);

        // Choosing the same book again does not add two more rows.
        assertEquals(2, schedules(2).size());
        assertEquals(first, manager.schedules.get(1).id);
    }

    @Test
    public void aLoadedGradeIsNotReadAgain() throws Exception {
        BookListMgr mgr = BookListMgr.getInstance();
        // Loading the middle grade fills booksByCategory with its two categories.
        new GradeLoadFunction(mgr, "middle").apply("middle");
        assertEquals(2, mgr.booksByCategory.size());

        // No grade loading puts in this marker key, so a second apply that reloaded by clearing
        // the map would remove it.
        mgr.booksByCategory.put("kept", new ArrayList<>());
        new GradeLoadFunction(mgr, "middle").apply("middle");
        assertTrue(mgr.booksByCategory.containsKey("kept"));
    }

    @Test
    public void unknownCategoryShowsNoBooksAndUnknownGradeCloses() {
        Activity books = AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), SelectBookActivity.class)
                .putExtra("p_category", "Nothing"));
        // An unknown category shows only its own name, with no book rows under it.
        assertEquals(List.of("Nothing"), AppLauncher.texts(books));

        Activity category = AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), SelectCategoryActivity.class)
                .putExtra("p_grade", "nursery"));
        // An unknown grade finishes the category screen as soon as it starts.
        assertTrue(category.isFinishing());
    }
}
