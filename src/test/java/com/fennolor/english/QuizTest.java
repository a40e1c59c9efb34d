/*
 * Robolectric tests for the quiz level list (quizcategory), the question screen (PlayActivity) and
 * the answer review (ReviewActivity). setUp gives each test a fresh points helper and initialised
 * ads, and it empties the static PlayActivity.questionList. PlayActivity fills that list and
 * records answers in it, and ReviewActivity reads it, so the review test plays a level first. The
 * level lock follows the levelno column of row 1 in the level table. Time-based behaviour, such as
 * the 30 s countdown and the result animation, only moves when pass() advances the looper clock.
 */
package com.fennolor.english;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.fennolor.english.misc.AudienceProgress;
import com.fennolor.english.quiz.*;

import java.time.Duration;
import java.util.ArrayList;

import app.menu.AppConfig;
import app.quiz.QuizDatabaseHelper;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    private static final int[] OPT = {R.id.a_layout, R.id.b_layout, R.id.c_layout, R.id.d_layout};

    @Before
    public void setUp() {
        // Binds the static helper to this test's application before any activity reads it.
        MainActivity.pointsDatabase = new QuizDatabaseHelper(RuntimeEnvironment.getApplication());
        AppConfig.initAds(RuntimeEnvironment.getApplication());
        // The list is static, so it is emptied to keep questions and answers from being carried
        // between tests.
        PlayActivity.questionList = new ArrayList<>();
        // One frame a clock step, or setup()'s idle runs the whole 30 s countdown
        ShadowChoreographer.setPaused(true);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pass(int seconds) {
        // Advances the clock in 100 ms steps. For example, pass(31) takes 310 steps, which lets
        // each paused frame run in turn.
        for (int i = 0; i < seconds * 10; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void setLevel(int level) {
        // Sets the highest unlocked level stored in row 1.
        MainActivity.pointsDatabase.execute("update level set levelno=" + level + " where id=1");
    }

    private static ViewGroup rows(quizcategory c) { // the list builds every row at once
        // The recycler's first child is the view group that holds the level rows.
        return (ViewGroup) ((ViewGroup) c.findViewById(R.id.recyclerView)).getChildAt(0);
    }

    private static int bg(View v) {
        return res(v.getBackground());
    }

    private static int res(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    private static int vis(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int lock(View row) {
        return res(((ImageView) row.findViewById(R.id.lock)).getDrawable());
    }

    @Test
    public void levelListLocksLevelsAboveTheStoredOne() {
        // With stored level 3, rows 0 to 2 (levels 1 to 3) show the unlock icon and row 3 shows
        // the lock. There are 22 rows in all.
        setLevel(3);
        ActivityController<quizcategory> c = Robolectric.buildActivity(quizcategory.class).setup();
        idle();
        ViewGroup rows = rows(c.get());
        assertEquals(22, rows.getChildCount());
        assertEquals("Level :22", text(rows.getChildAt(21), R.id.level_no));
        assertEquals(R.drawable.unlock, lock(rows.getChildAt(2)));
        assertEquals(R.drawable.lock, lock(rows.getChildAt(3)));

        // A locked row only shows a toast and starts nothing.
        rows.getChildAt(3).performClick();
        idle();
        assertEquals("Level is Locked", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(c.get()).getNextStartedActivity());

        // An unlocked row starts PlayActivity with the row index as "pos" and copies the stored
        // level, 3, into AppConfig.currentLevel.
        rows.getChildAt(2).performClick();
        Intent play = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(2, play.getIntExtra("pos", -1));
        assertEquals(3, AppConfig.currentLevel);

        // Resuming rebuilds the rows from the database, so raising the level to 4 unlocks row 3.
        setLevel(4);
        c.pause().resume();
        assertEquals(R.drawable.unlock, lock(rows(c.get()).getChildAt(3)));
    }

    private static PlayActivity play(int pos) {
        // pos 0 plays level 1's questions.
        return Robolectric.buildActivity(PlayActivity.class, new Intent().putExtra("pos", pos)).setup().get();
    }

    private static void next() {
        // nextButton is a static field, so this clicks the button of the PlayActivity created
        // last.
        PlayActivity.nextButton.performClick();
    }

    private static void choose(PlayActivity a, int option) {
        a.findViewById(OPT[option]).performClick();
    }

    @Test
    public void playingTheHighestLevelOpensTheNext() {
        PlayActivity a = play(0);
        View d = a.getWindow().getDecorView();
        assertEquals("1/5", text(d, R.id.tvIndex));
        assertEquals("I have _____ apple.", text(d, R.id.txtQuestion));
        // The mic button reads the question aloud through the activity's tts.
        a.findViewById(R.id.imgMic).performClick();
        assertEquals("I have _____ apple.", shadowOf(a.tts).getLastSpokenText());

        // Q1 (right: "an"): "a" is wrong; a second choice changes nothing
        choose(a, 0);
        // A wrong pick shades the chosen option as wrong and the right one as right, and it
        // records the pick as the answer.
        choose(a, 2);
        assertEquals("a", PlayActivity.questionList.get(0).answer);
        assertEquals(R.drawable.wrong_gradient, bg(d.findViewById(OPT[0])));
        assertEquals(R.drawable.right_gradient, bg(d.findViewById(OPT[1])));
        assertEquals(R.drawable.answer_bg, bg(d.findViewById(OPT[2])));

        next(); // Q2 (right: "a")
        assertEquals("2/5", text(d, R.id.tvIndex));
        choose(a, 0);
        assertEquals(R.drawable.right_gradient, bg(d.findViewById(OPT[0])));

        next(); // Q3 (right: "an"): the time runs out
        // 31 s outlasts the 30 s countdown, so the answer stays null and the right option is still
        // shaded.
        pass(31);
        assertNull(PlayActivity.questionList.get(2).answer);
        assertEquals(R.drawable.right_gradient, bg(d.findViewById(OPT[1])));

        next();
        choose(a, 1); // Q4 right
        next();
        choose(a, 0); // Q5 right
        next();
        // The Next press after the fifth question hides the questions and shows the result.
        assertEquals(View.VISIBLE, vis(d, R.id.resultLayout));
        assertEquals(View.GONE, vis(d, R.id.questionLayout));
        assertEquals("Right answers: 3/5", text(d, R.id.tvResult));
        pass(2);
        // pass(2) lets the progress animation finish: 3/5 is 0.6, and 0.6 × 360 = 216 degrees.
        assertEquals(216, ((AudienceProgress) a.findViewById(R.id.progress)).angle); // 60 %
        // Finishing level 1 while it is the highest unlocked level stores level 2.
        assertEquals(2, MainActivity.pointsDatabase.getLevelNo(1));

        a.findViewById(R.id.btnReview).performClick();
        assertEquals(ReviewActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        setLevel(3);
        play(0); // an older level leaves the stored level
        // Pressing Next five times without answering finishes the older level, and stored level 3
        // stays.
        for (int i = 0; i < 5; i++) next();
        assertEquals(3, MainActivity.pointsDatabase.getLevelNo(1));
    }

    private static View page(ReviewActivity a) { // the pager keeps only the page shown
        assertEquals(1, a.viewPager.getChildCount());
        return a.viewPager.getChildAt(0);
    }

    private static int optionBg(View page, String option) {
        // Shading sits on the button's parent layout, so the option is found by its text and its
        // parent's background is read. An AssertionError is thrown when no option has that text.
        for (int id : new int[]{R.id.btnOpt1, R.id.btnOpt2, R.id.btnOpt3, R.id.btnOpt4})
            if (text(page, id).equals(option)) return bg((View) page.findViewById(id).getParent());
        throw new AssertionError("no option " + option);
    }

    private static View click(ReviewActivity a, int id) {
        a.findViewById(id).performClick();
        idle();
        return page(a);
    }

    /** Turns the phone to landscape, as a rotation does, and returns the activity then shown. */
    static <T extends android.app.Activity> T turn(ActivityController<T> c) {
        // A copy of the current configuration with only the orientation changed.
        // configurationChange may replace the activity, which is why c.get() is read afterwards.
        android.content.res.Configuration land = new android.content.res.Configuration(c.get().getResources().getConfiguration());
        land.orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        c.configurationChange(land);
        idle();
        return c.get();
    }

    @Test
    public void reviewShadesAnswersAndLeavesOnBackAndHome() {
        choose(play(0), 0); // Q1 (right: "an", no note) answered "a"; Q2 (right: "a") left unanswered
        ReviewActivity a = turn(Robolectric.buildActivity(ReviewActivity.class).setup());
        View p = page(a);
        assertEquals("I have _____ apple.", text(p, R.id.txtQuestion));
        // The review index shows only the question number, not "n/5".
        assertEquals("1", text(p, R.id.tvIndex));
        assertEquals(R.drawable.wrong_gradient, optionBg(p, "a"));
        assertEquals(R.drawable.right_gradient, optionBg(p, "an"));
        assertEquals(R.drawable.answer_bg, optionBg(p, "two"));
        // tvQStatus is hidden for an answered question and shown for an unanswered one. noteLyt is
        // hidden when the question carries no note.
        assertEquals(View.GONE, vis(p, R.id.tvQStatus));
        assertEquals(View.GONE, vis(p, R.id.noteLyt));
        p.findViewById(R.id.imgMic).performClick();
        assertEquals("I have _____ apple.", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        // Prev on the first page stays on page 1.
        assertEquals("1", text(click(a, R.id.prev), R.id.tvIndex));
        p = click(a, R.id.next);
        assertEquals("2", text(p, R.id.tvIndex));
        assertEquals(View.VISIBLE, vis(p, R.id.tvQStatus));
        assertEquals(R.drawable.right_gradient, optionBg(p, "a"));
        assertEquals(R.drawable.answer_bg, optionBg(p, "an"));
        TextView solution = p.findViewById(R.id.tvSolution);
        // Each tap on tvExtraNote toggles the solution between shown and hidden.
        p.findViewById(R.id.tvExtraNote).performClick();
        assertEquals(View.VISIBLE, solution.getVisibility());
        assertEquals("Use \"a\" before a word that begins with a consonant sound.", solution.getText().toString());
        p.findViewById(R.id.tvExtraNote).performClick();
        assertEquals(View.GONE, solution.getVisibility());
        p.findViewById(R.id.tvExtraNote).performClick();
        assertEquals(View.VISIBLE, solution.getVisibility());

        // Next stops at the last page: from page 2, four taps reach 5, a fifth leaves it at 5, and
        // Prev then goes back to 4.
        for (int i = 0; i < 4; i++) click(a, R.id.next);
        assertEquals("5", text(click(a, R.id.next), R.id.tvIndex));
        assertEquals("4", text(click(a, R.id.prev), R.id.tvIndex));

        // The back press and the home menu item both finish the activity. The home item also
        // reports itself as handled by returning true.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        ReviewActivity b = Robolectric.buildActivity(ReviewActivity.class).setup().get();
        assertTrue(b.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(b.isFinishing());
    }
}
