/*
 * Robolectric tests for the daily sentence and exercise screens. The English.txt and Gujarati.txt
 * assets serve as expected values, with line i of one pairing with line i of the other. Helpers
 * start an activity and drain the main looper, read and click views by id, build list rows, tap
 * rows with touch events, and play out the speech engine's start-up. Exercise progress is checked
 * through the "excercise" preferences file, whose "excercise" key is the highest open row and
 * whose "point" key is the running score; coins are checked through QuizDatabaseHelper.
 */
package com.fennolor.english;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;
import app.lesson.SentenceFragment;
import app.quiz.QuizDatabaseHelper;
import com.fennolor.english.excercise.*;
import com.fennolor.english.sentence.*;
import java.io.*;
import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LessonsTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is MODE_PRIVATE. Robolectric gives each test a fresh application, so values set here
     * do not carry into the next test.
     */
    final SharedPreferences prefs = app.getSharedPreferences("excercise", 0);

    /**
     * Element i is line i + 1 of the asset; the tests index these lists with zero-based numbers.
     */
    List<String> lines(String file) throws IOException {
        return new BufferedReader(new InputStreamReader(app.getAssets().open(file))).lines().collect(Collectors.toList());
    }

    static <T extends Activity> T start(Class<T> c, Intent i) {
        T a = Robolectric.buildActivity(c, i).setup().get();
        // Runs tasks posted during setup so the screen is complete before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static String text(Activity a, int id) { return text(a.getWindow().getDecorView(), id); }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(Activity a, int i) {
        ListView list = a.findViewById(R.id.list_view);
        // Builds a fresh row from the adapter, since no convert view is passed.
        return list.getAdapter().getView(i, null, list);
    }

    /** A finger's tap on the middle of a row on screen, as a user gives it. */
    static void touch(Activity a, View v) {
        int[] xy = new int[2];
        // Window coordinates are the ones the activity's dispatchTouchEvent expects.
        v.getLocationInWindow(xy);
        float x = xy[0] + v.getWidth() / 2f, y = xy[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A second of looper time lets the list's delayed tap handling run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the engine's start-up as the service would and returns the language it was set to. */
    static Locale spokenLanguage(TextToSpeech tts) {
        // Marks Gujarati (India) as available in the shadow engine so the screen's language choice
        // can succeed.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("gu", "IN"));
        // Calls the listener the screen passed to the TextToSpeech constructor, as the engine
        // would on start-up.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return shadowOf(tts).getCurrentLanguage();
    }

    /**
     * Returns the resource the lock image was made from, for comparison with R.drawable.lock or
     * R.drawable.unlock.
     */
    static int lock(View row) { return shadowOf(((ImageView) row.findViewById(R.id.lock)).getDrawable()).getCreatedFromResId(); }

    @Test
    public void dailySentencesPageThroughADayInBothLanguages() throws Exception {
        List<String> en = lines("English.txt"), gu = lines("Gujarati.txt");
        sentenceActivity days = start(sentenceActivity.class, null);
        // Three days, each holding 20 sentences, as the pager count below shows.
        assertEquals(3, days.listView.getCount());
        assertEquals(gu.get(59), ((app.exercise.StringPair) sentenceActivity.sentences.get(59)).second);
        assertEquals("Day 2", text(row(days, 1), R.id.name));
        days.listView.performItemClick(row(days, 1), 1, 1);
        Intent intent = shadowOf(days).getNextStartedActivity();
        ActivityController<fullsentence> turn = Robolectric.buildActivity(fullsentence.class, intent).setup();
        fullsentence day = turn.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, day.viewPager.getAdapter().getCount());
        assertEquals("1", text(day, R.id.tvIndex1));
        assertEquals(en.get(20), text(day, R.id.eng));
        assertEquals(gu.get(20), text(day, R.id.guj));
        // The page is a framework fragment registered under the pager's id.
        SentenceFragment page = (SentenceFragment) day.getFragmentManager().findFragmentById(R.id.viewPager);
        assertEquals(new Locale("gu", "IN"), spokenLanguage(page.gujaratiTts));
        click(day, R.id.imgMic1);
        assertEquals(gu.get(20), shadowOf(page.gujaratiTts).getLastSpokenText());
        click(day, R.id.imgMic2);
        assertEquals(en.get(20), shadowOf(page.englishTts).getLastSpokenText());
        click(day, R.id.next);
        // Leaving a page shuts down both of that page's speech engines.
        assertTrue(shadowOf(page.englishTts).isShutdown() && shadowOf(page.gujaratiTts).isShutdown());
        assertEquals("2/20", text(day, R.id.no));
        assertEquals(gu.get(21), text(day, R.id.guj));
        // After QuizTest.turn, the screen must still show page 2 and its sentences.
        day = QuizTest.turn(turn);
        assertEquals("2/20", text(day, R.id.no));
        assertEquals(gu.get(21), text(day, R.id.guj));
        assertEquals(en.get(21), text(day, R.id.eng));
        click(day, R.id.prev);
        assertEquals("1/20", text(day, R.id.no));
        assertEquals(en.get(20), text(day, R.id.eng));
        // After recreate, every restored page shows the first sentence of the day again.
        turn.recreate();
        for (Fragment f : turn.get().getFragmentManager().getFragments()) {
            assertEquals(en.get(20), ((SentenceFragment) f).englishText.getText().toString());
        }
        day = turn.get();
        // Back and the up arrow both close the day.
        day.onBackPressed();
        assertTrue(day.isFinishing());
        day = start(fullsentence.class, intent);
        day.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(day.isFinishing());
    }

    @Test
    public void exercisesOpenUpToTheStoredOneOnly() throws Exception {
        excerciseActivity first = start(excerciseActivity.class, null);
        assertEquals(12, first.listView.getCount());
        assertEquals("Excercise 2", text(row(first, 1), R.id.level_no));
        // With nothing stored, touching row 1 gives the locked toast and starts nothing.
        touch(first, first.listView.getChildAt(1));
        assertEquals("Excercise is Locked", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(first).getNextStartedActivity());

        // Storing 1 unlocks row 1, while row 2 stays locked, as the lock images below show.
        prefs.edit().putInt("excercise", 1).commit();
        excerciseActivity later = start(excerciseActivity.class, null);
        assertEquals(R.drawable.unlock, lock(row(later, 1)));
        assertEquals(R.drawable.lock, lock(row(later, 2)));
        touch(later, later.listView.getChildAt(1));
        Intent open = shadowOf(later).getNextStartedActivity();
        assertEquals(fullexcercise.class.getName(), open.getComponent().getClassName());
        // pos carries the zero-based row.
        assertEquals(1, open.getIntExtra("pos", -1));
        List<String> gu = lines("Gujarati.txt");
        // The static word list is cleared before each exercise screen starts.
        excerciseActivity.wordList = null;
        fullexcercise e = answer(open, "x");
        assertEquals(gu.get(54), text(e, R.id.guj));
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        excerciseActivity.wordList = null;
        assertEquals(gu.get(53), text(start(fullexcercise.class, shadowOf(e).getNextStartedActivity()), R.id.guj));
    }

    fullexcercise answer(Intent i, String typed) {
        fullexcercise e = start(fullexcercise.class, i);
        ((EditText) e.findViewById(R.id.eng)).setText(typed);
        click(e, R.id.check);
        return e;
    }

    @Test
    public void exerciseAsksInGujaratiAndScoresTheEnglishAnswer() throws Exception {
        List<String> en = lines("English.txt"), gu = lines("Gujarati.txt");
        start(excerciseActivity.class, null);
        QuizDatabaseHelper db = new QuizDatabaseHelper(app);
        int coins = db.getCoin(1);
        // Exercise 2 is the second block of five reversed lines: line 59-5 comes first.
        fullexcercise e = answer(new Intent(app, fullexcercise.class).putExtra("pos", 1), "");
        // An empty answer gets only a toast, and the same question stays.
        assertEquals("Please Write Answer..", ShadowToast.getTextOfLatestToast());
        assertEquals(gu.get(54), text(e, R.id.guj));
        click(e, R.id.imgMic1);
        assertEquals(gu.get(54), shadowOf(e.tts).getLastSpokenText());
        assertEquals(new Locale("gu", "IN"), spokenLanguage(e.tts));
        ((EditText) e.findViewById(R.id.eng)).setText(en.get(54).replaceAll("[^A-Za-z0-9 ]", "").toUpperCase());
        // The answer set above has its punctuation removed and is upper-cased, yet it still scores
        // as right.
        click(e, R.id.check);
        // A right answer adds 4 to the stored points and 4 coins to row 1.
        assertEquals(4, prefs.getInt("point", 0));
        assertEquals(coins + 4, db.getCoin(1));
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        assertTrue(e.isFinishing());
        // A wrong answer on the next question costs 2: the points fall from 4 to 2, and the coins
        // end 2 above where they started.
        e = answer(shadowOf(e).getNextStartedActivity(), "a wrong answer");
        assertEquals("Score :4", text(e, R.id.no));
        assertEquals(gu.get(53), text(e, R.id.guj));
        assertEquals(2, prefs.getInt("point", 0));
        assertEquals(coins + 2, db.getCoin(1));
        View alert = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog after a wrong answer shows the right English sentence.
        assertEquals(View.VISIBLE, alert.findViewById(R.id.rightans).getVisibility());
        assertTrue(text(alert, R.id.rightans).endsWith(en.get(53)));
        e.onBackPressed();
        assertTrue(e.isFinishing());
    }

    @Test
    public void fifthAnswerOpensAndStartsTheNextExercise() throws Exception {
        start(excerciseActivity.class, null);
        // queNO 4 is the fifth question of the block.
        fullexcercise last = answer(new Intent(app, fullexcercise.class).putExtra("pos", 1).putExtra("queNO", 4), "x");
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        // Finishing the exercise at pos 1 opens row 2.
        assertEquals(2, prefs.getInt("excercise", 0));
        assertTrue(last.isFinishing());
        fullexcercise third = start(fullexcercise.class, shadowOf(last).getNextStartedActivity());
        assertEquals("Score :0", text(third, R.id.no));
        assertEquals(lines("Gujarati.txt").get(49), text(third, R.id.guj));
    }

    @Test
    public void lastExerciseOnlyClosesAndReplayKeepsLaterOnesOpen() {
        start(excerciseActivity.class, null);
        fullexcercise last = answer(new Intent(app, fullexcercise.class).putExtra("pos", 11).putExtra("queNO", 4), "x");
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        assertTrue(last.isFinishing());
        // After the last exercise, no further screen starts.
        assertNull(shadowOf(last).getNextStartedActivity());
        assertEquals(12, prefs.getInt("excercise", 0));
        fullexcercise replay = answer(new Intent(app, fullexcercise.class).putExtra("pos", 0).putExtra("queNO", 4), "x");
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        // Replaying an earlier exercise does not lower the stored progress.
        assertEquals(12, prefs.getInt("excercise", 0));
        // The replay still moves on to the exercise after it.
        assertEquals(1, shadowOf(replay).getNextStartedActivity().getIntExtra("pos", -1));
        assertEquals(R.drawable.unlock, lock(row(start(excerciseActivity.class, null), 11)));
    }
}
