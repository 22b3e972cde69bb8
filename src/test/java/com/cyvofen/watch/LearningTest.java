/*
 * Drives the learning screens under Robolectric with a paused frame clock and Robolectric's media
 * player shadow. It covers self-test mode (type 1) with its detail screen, listen mode (type 2)
 * with a delayed word, a package whose file is missing, and SimpleStrategy's cursor on its own.
 * The helpers move the main looper forward 100 ms at a time until a condition holds, so animations
 * and 500 ms clips finish only as the test lets time pass. Saved progress is read back from the
 * database's learn records.
 */
package com.cyvofen.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvofen.launcher.AppLauncher;
import com.cyvofen.watch.biz.learning.LearningActivity;
import com.cyvofen.watch.biz.simpleActivity.CompleteActivity;
import com.cyvofen.watch.biz.wiki.WikiActivity;
import com.cyvofen.watch.data.entity.ReviewRecord;
import com.cyvofen.watch.data.entity.ZpkRecord;
import com.cyvofen.watch.manager.strategy.SimpleStrategy;
import com.cyvofen.watch.manager.topic.TopicIdProvider;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class LearningTest {

    /**
     * Records every source the app hands to a media player, in order. audio() builds the entries
     * it is compared against.
     */
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void freshInstall() {
        FreshApp.reset();
        // animation frames wait for the clock, so the clock moves only as the test runs it
        ShadowChoreographer.setPaused(true);
        // Each source reports a length of 500 ms and no preparation delay. It is logged when the
        // app sets it as a data source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
    }

    @Test
    public void selfTestSavesKnownWordsShowsDetailOfUnknownOnesAndCompletes() {
        ActivityController<LearningActivity> learning = startLearning(1);
        Activity screen = learning.get();
        waitFor(screen, "apple");
        Ui.find(screen, "n. 苹果");
        // Once apple is shown, the latest clip is the word's own audio.
        assertEquals(audio(1001, "word"), played.get(played.size() - 1));
        Ui.tap(screen, "I know");
        waitFor(screen, "book");

        Ui.tap(screen, "Don't know");
        Activity wiki = openDetail(learning);
        // While the detail screen is open, the learning screen has already moved on to cat.
        assertTrue(run(() -> AppLauncher.texts(screen).contains("cat"), 5000));
        assertEquals(Arrays.asList("book", "我每周读一本书。", "Pages with writing, bound together.\n装订成册的书页；也可作动词“预订”。",
                "I read a book every week.", "book a table 预订餐桌", "Done"), AppLauncher.texts(wiki));
        assertHighlighted(wiki, "I read a book every week.", 9, 13);
        // Child 2 of the word row's parent is the picture. It loads later, so the test waits for
        // its drawable.
        ImageView image = (ImageView) ((ViewGroup) Ui.find(wiki, "book").getParent()).getChildAt(2);
        assertTrue(run(() -> image.getDrawable() != null, 5000));
        // The voice tip toast appears on the first detail screen.
        assertEquals(wiki.getString(R.string.wiki_user_voice_tips), ShadowToast.getTextOfLatestToast());
        Ui.tap(wiki, "I read a book every week.");
        assertEquals(audio(1002, "sentence"), played.get(played.size() - 1));
        Ui.tap(wiki, "book");
        assertEquals(audio(1002, "word"), played.get(played.size() - 1));
        closeDetail(learning, wiki);

        waitFor(screen, "cat");
        Ui.tap(screen, "Don't know");
        wiki = openDetail(learning);
        assertHighlighted(wiki, "The cats are sleeping in the sun.", 4, 8);
        // There is still one toast after the second detail screen, so the tip is shown only once.
        assertEquals(1, ShadowToast.shownToastCount());
        closeDetail(learning, wiki);

        // After the first pass both don't-know words come back, book before cat.
        waitFor(screen, "book");
        Ui.tap(screen, "I know");
        waitFor(screen, "cat");
        Ui.tap(screen, "I know");
        assertEquals(CompleteActivity.class, nextScreen().getClass());
        assertTrue(screen.isFinishing());
        // The self-test writes rows only for type 1.
        assertEquals(Arrays.asList(1001, 1002, 1003), savedWords(1));
        assertEquals(Arrays.asList(), savedWords(2));
    }

    @Test
    public void listenPlaysWordThenSentenceAndDelaysTheDetailedWord() {
        ActivityController<LearningActivity> learning = startLearning(2);
        Activity screen = learning.get();
        waitFor(screen, "She ate two apples.");
        Ui.find(screen, "苹果");
        // "apples" covers characters 12 to 18, so the inflected form is highlighted.
        assertHighlighted(screen, "She ate two apples.", 12, 18);
        waitFor(screen, "book");

        // Details pauses and delays the word; it plays on only when play is tapped
        Ui.tap(screen, "Details");
        closeDetail(learning, openDetail(learning));
        int count = played.size();
        // Three seconds of clock pass with no new clip, which shows the word is held back. The
        // click below on child 3 of the Details row's parent is what plays it on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(count, played.size());
        ((ImageView) ((ViewGroup) Ui.find(screen, "Details").getParent()).getChildAt(3)).performClick();

        waitFor(screen, "The cats are sleeping in the sun.");
        waitFor(screen, "I read a book every week.");
        assertEquals(CompleteActivity.class, nextScreen().getClass());
        assertTrue(screen.isFinishing());
        // Book's two clips appear twice: once when book is first served, and again at the end
        // after Details delayed it.
        assertEquals(Arrays.asList(audio(1001, "word"), audio(1001, "sentence"), audio(1002, "word"), audio(1002, "sentence"),
                audio(1003, "word"), audio(1003, "sentence"), audio(1002, "word"), audio(1002, "sentence")), played);
        // Rows are written in the order the words finish, so the delayed book comes last.
        assertEquals(Arrays.asList(1001, 1003, 1002), savedWords(2));
        assertEquals(Arrays.asList(), savedWords(1));
    }

    @Test
    public void packageWithMissingFileShowsLoadErrorAndCloses() {
        chooseBook1();
        ZpkRecord record = new ZpkRecord();
        record.topicId = 1001;
        record.bookId = 1;
        // This row points at a file that does not exist, so topic 1001 has no readable package.
        record.zpkUri = new File(RuntimeEnvironment.getApplication().getFilesDir(), "zpk/gone.zpk").getPath();
        FreshApp.db(db -> db.zpkRecordDao().insert(record));
        Activity screen = launch(1).get();
        // The load failure closes the learning screen with the load-error toast instead of showing
        // a word.
        assertTrue(run(screen::isFinishing, 5000));
        assertEquals(screen.getString(R.string.learning_load_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void strategyServesTodaysBudgetOnceAndDelayedWordsLast() {
        SimpleStrategy strategy = new SimpleStrategy();
        // 2 new + 2 extra, less one word learned today: three words, skipping words with records
        strategy.refill(Arrays.asList(1, 2, 3, 4, 5, 6), Arrays.asList(record(1, 0), record(3, 1)), 2, 2);
        TopicIdProvider session = strategy.createCursor();
        // Words 1 and 3 have records, so the three slots go to 2, 4 and 5.
        assertEquals(Arrays.asList(2, 4, 5), session.getTopicIds(5));
        // A cursor hands each word out only once.
        assertEquals(Arrays.asList(), session.getTopicIds(5));
        strategy.onWordDelayed(2);
        strategy.onWordRemoved(4);
        // The same cursor hands out delayed word 2 again, but not removed word 4.
        assertEquals(Arrays.asList(2), session.getTopicIds(5));
        // A new cursor places the delayed word after the words still waiting.
        assertEquals(Arrays.asList(5, 2), strategy.createCursor().getTopicIds(5));
        strategy.onWordRemoved(5);
        strategy.onWordRemoved(2);
        // Once every served word is removed, the session reports nothing left.
        assertFalse(session.isAvailable());
    }

    private static ReviewRecord record(int word, int day) {
        ReviewRecord record = new ReviewRecord();
        record.wordIndex = word;
        record.dayIndex = day;
        return record;
    }

    /** Book 1 (apple, book, cat) chosen as the app does, then the learning page of the type. */
    private static ActivityController<LearningActivity> startLearning(int type) {
        chooseBook1();
        return launch(type);
    }

    private static void chooseBook1() {
        SignedIn.consent(true);
        SignedIn.chooseBook(1, "Starter words", 3);
    }

    private static ActivityController<LearningActivity> launch(int type) {
        // LearningActivity.start needs a running activity to start from. The intent it fires is
        // taken from the application shadow and used to build the real screen.
        LearningActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), type);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup takes the screen through create, start, resume and visible.
        ActivityController<LearningActivity> learning = Robolectric.buildActivity(LearningActivity.class, intent).setup();
        AppLauncher.idle();
        return learning;
    }

    /** Lets the app run, its clock, audio and frames included, until the condition holds. */
    private static boolean run(BooleanSupplier condition, long timeoutMillis) {
        return AppLauncher.idleUntil(() -> {
            // Each check moves the main looper's clock 100 ms, which runs due frames, delayed
            // posts and clip completions.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        }, timeoutMillis);
    }

    private static void waitFor(Activity activity, String text) {
        assertTrue(text, run(() -> AppLauncher.texts(activity).contains(text), 10000));
    }

    private static Activity nextScreen() {
        Intent[] next = new Intent[1];
        // The array lets the lambda pass back the intent it found.
        assertTrue(run(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000));
        return AppLauncher.start(next[0]);
    }

    private static Activity openDetail(ActivityController<LearningActivity> learning) {
        Activity wiki = nextScreen();
        assertEquals(WikiActivity.class, wiki.getClass());
        // Pausing the learning screen matches what Android does when the detail screen covers it.
        learning.pause();
        return wiki;
    }

    private static void closeDetail(ActivityController<LearningActivity> learning, Activity wiki) {
        Ui.tap(wiki, "Done");
        assertTrue(wiki.isFinishing());
        // Resuming lets the learning screen carry on once the detail screen has finished.
        learning.resume();
    }

    private static void assertHighlighted(Activity activity, String text, int start, int end) {
        Spanned shown = (Spanned) ((TextView) Ui.find(activity, text)).getText();
        ForegroundColorSpan[] spans = shown.getSpans(0, shown.length(), ForegroundColorSpan.class);
        // Exactly one colour span is expected. Start and end are compared as one string, so a
        // failure shows both.
        assertEquals(1, spans.length);
        assertEquals(start + "-" + end, shown.getSpanStart(spans[0]) + "-" + shown.getSpanEnd(spans[0]));
    }

    private static DataSource audio(int topicId, String name) {
        // For example, audio(1002, "sentence") gives files/zpk/1002.zpk.d/sentence.wav, a file in
        // the unpacked folder of that package.
        return DataSource.toDataSource(new File(RuntimeEnvironment.getApplication().getFilesDir(),
                "zpk/" + topicId + ".zpk.d/" + name + ".wav").getAbsolutePath());
    }

    private static List<Integer> savedWords(int type) {
        // Returns the word indexes of book 1's rows for the given type, in the order the DAO
        // returns them.
        return FreshApp.db(db -> db.learnRecordDao().findByBookAndScheduleType(1, type).stream().map(r -> r.wordIndex).collect(Collectors.toList()));
    }
}
