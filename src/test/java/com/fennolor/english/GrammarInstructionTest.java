/*
 * Robolectric tests that start MainActivity, click the row showing a given title, and check the
 * screen it opens. For the grammar list they check its size, first row, title and up arrow. For
 * the instruction screen they check its text and that the point rules appear in order.
 */
package com.fennolor.english;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.*;
import com.fennolor.english.grammer.grammerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class GrammarInstructionTest {
    /**
     * Depth-first search from v for the first TextView whose text equals the given string; returns
     * null when none matches.
     */
    static View find(View v, String text) {
        // contentEquals compares characters, so styled text such as a Spanned still matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** Clicks the row titled so in MainActivity's container and returns the intent it started. */
    static Intent clickInMain(int container, String title) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs tasks posted to the main thread during setup, so the menu rows exist before the
        // search.
        shadowOf(Looper.getMainLooper()).idle();
        View v = find(main.findViewById(container), title);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // The loop above climbs from the found text to the nearest ancestor with a click listener,
        // which is the view a tap on the row would reach.
        v.performClick();
        // The intent MainActivity started, recorded but not run; null if nothing was started.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void grammarEntryListsTheTopics() {
        Intent intent = clickInMain(R.id.scrollableview, "English Grammar");
        assertEquals(grammerActivity.class.getName(), intent.getComponent().getClassName());
        // Started with the recorded intent, the way the app would launch it.
        grammerActivity g = Robolectric.buildActivity(grammerActivity.class, intent).setup().get();
        String[] topics = g.getResources().getStringArray(R.array.grammar_topics);
        assertEquals(topics.length, g.listView.getCount());
        // Row 0 is built straight from the adapter, so no layout pass is needed.
        View row = g.listView.getAdapter().getView(0, null, g.listView);
        assertEquals("1", ((TextView) row.findViewById(R.id.tvIndex)).getText().toString());
        assertEquals(topics[0], ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("English Grammar", g.toolbar.getTitle().toString());
        // A menu item with the home id acts as the up arrow press.
        g.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(g.isFinishing());
    }

    @Test
    public void instructionEntryShowsHowPointsAreEarned() {
        Intent intent = clickInMain(R.id.nav_view, "Instruction");
        assertEquals(InstructionActivity.class.getName(), intent.getComponent().getClassName());
        InstructionActivity a = Robolectric.buildActivity(InstructionActivity.class, intent).setup().get();
        String shown = ((TextView) a.findViewById(R.id.instructionText)).getText().toString();
        assertEquals(a.getString(R.string.instruction), shown);
        // (?s) lets . cross line breaks, so the phrases may sit on different lines but must appear
        // in this order.
        assertTrue(shown.matches("(?s).*20 points the first.*20 points every time you share.*50 points.*4 points.*2 points off.*"));
    }
}
