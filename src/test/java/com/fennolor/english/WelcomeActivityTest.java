/*
 * Drives the welcome launcher under Robolectric. Every test starts it through launch(), which
 * keeps turning the main looper until the slide pager has an adapter, and then reads the visible
 * slide, the dots and the buttons. Leaving the intro, by the last next click or by skip, must
 * start MainActivity, finish the launcher and turn the IsFirstTimeLaunch preference false. One
 * test seeds Volley's disk cache with an ad reply before launch. Another builds a second launcher
 * to show that the saved flag skips the slides.
 */
package com.fennolor.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.menu.AppConfig;
import com.android.volley.Cache;
import com.android.volley.toolbox.DiskBasedCache;
import java.io.File;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /** Starts the launcher and waits for the ad configuration fetch to fail, which shows the slides. */
    private WelcomeActivity launch() throws InterruptedException {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Idling runs only work already posted, and the 20 ms sleep lets other threads post their
        // results between rounds. After 500 rounds, about 10 seconds, it returns anyway, and the
        // callers' asserts then catch an empty pager.
        for (int i = 0; i < 500 && pager.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return activity;
    }

    private String shownTitle(WelcomeActivity activity) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The pager keeps only its current page visible, so the first visible child is that page.
        // Its first child is read as the title, and null means no page is visible yet.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getVisibility() == View.VISIBLE) {
                return ((TextView) ((LinearLayout) page).getChildAt(0)).getText().toString();
            }
        }
        return null;
    }

    private boolean firstLaunchFlag(WelcomeActivity activity) {
        // A missing key reads as true, which counts as a first launch.
        return activity.getSharedPreferences("snow-intro-slider", 0).getBoolean("IsFirstTimeLaunch", true);
    }

    private void assertOpensMain(WelcomeActivity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(firstLaunchFlag(activity));
    }

    @Test
    public void nextWalksThroughTheFiveSlidesAndStartOpensMain() throws Exception {
        WelcomeActivity activity = launch();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        Button next = activity.findViewById(R.id.btn_next);
        Button skip = activity.findViewById(R.id.btn_skip);
        LinearLayout dots = activity.findViewById(R.id.layoutDots);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Welcome", shownTitle(activity));
        assertEquals(5, dots.getChildCount());
        // Holds one active colour per slide; the loop reads indexes 0 to 4, so the array needs at
        // least five entries.
        int[] active = activity.getResources().getIntArray(R.array.array_dot_active);
        assertEquals(active[0], ((TextView) dots.getChildAt(0)).getCurrentTextColor());

        for (int page = 1; page < 5; page++) {
            // Four clicks step the pager from 0 to 4. Idling after each runs what the click posted
            // before the page and its dot colour are read.
            next.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
            assertEquals(active[page], ((TextView) dots.getChildAt(page)).getCurrentTextColor());
        }
        // On the last slide the button shows the start label and skip is gone, yet the flag stays
        // true until the intro is left.
        assertEquals(activity.getString(R.string.start), next.getText().toString());
        assertEquals(View.GONE, skip.getVisibility());
        assertTrue(firstLaunchFlag(activity));

        next.performClick();
        assertOpensMain(activity);
    }

    @Test
    public void anAdConfigurationEntryWithoutItsNameStillShowsTheSlides() throws Exception {
        Cache.Entry reply = new Cache.Entry();
        // A one-element array whose object carries ads and no other field.
        reply.data = "[{\"ads\":\"no\"}]".getBytes();
        // Volley counts an entry as expired once ttl passes and as needing refresh once softTtl
        // passes; Long.MAX_VALUE keeps both from happening.
        reply.ttl = reply.softTtl = Long.MAX_VALUE;
        reply.responseHeaders = new HashMap<>();
        DiskBasedCache cache = new DiskBasedCache(new File(RuntimeEnvironment.getApplication().getCacheDir(), "volley"));
        cache.initialize();
        cache.put("0:https://adconfig.example/getadid.php?pkgname=com.fennolor.english", reply);
        WelcomeActivity activity = launch();
        assertEquals("no", AppConfig.adsStatus);
        assertEquals("Welcome", shownTitle(activity));
    }

    @Test
    public void skipOpensMainAndALaterLaunchGoesStraightThere() throws Exception {
        WelcomeActivity activity = launch();
        activity.findViewById(R.id.btn_skip).performClick();
        assertOpensMain(activity);

        // Built fresh in the same test, this launcher shares the preferences the first one wrote,
        // so it opens MainActivity without the slides.
        WelcomeActivity later = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertOpensMain(later);
    }
}
