/*
 * Robolectric tests that drive MainActivity through its menu grid, navigation drawer, points
 * dialog and ad callbacks, and check the coin and point rows kept in MainActivity.pointsDatabase.
 * Every test begins with start(), which runs the activity lifecycle and then drains the main
 * looper, so posted work such as the daily-open award has finished before any assertion. next()
 * removes the newest started intent from the shadow's queue, so a following assertNull proves that
 * nothing else was launched. The ad objects in AppConfig are swapped for anonymous subclasses that
 * capture their listeners, which lets a test fire ad callbacks by hand.
 */
package com.fennolor.english;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;

import app.menu.AppConfig;
import app.quiz.QuizDatabaseHelper;
import com.fennolor.english.excercise.excerciseActivity;
import com.fennolor.english.grammer.grammerActivity;
import com.fennolor.english.quiz.quizcategory;
import com.fennolor.english.sentence.sentenceActivity;
import com.fennolor.english.translator.translateActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Robolectric's application for this test, used to install packages and register intent
     * filters with the shadow package manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Web store prefix that package names are appended to, expected both for the Rate Us fallback
     * and for the other-app links.
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=";
    /**
     * TITLES and SCREENS are parallel arrays: label i opens screen i. The grid test walks only the
     * first five, while the drawer test walks all six, including Instruction.
     */
    private static final String[] TITLES = {"English Grammar", "Guj - Eng Translator", "Quiz", "Exercise", "Daily Use Sentences", "Instruction"};
    private static final Class<?>[] SCREENS = {grammerActivity.class, translateActivity.class, quizcategory.class,
            excerciseActivity.class, sentenceActivity.class, InstructionActivity.class};

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivityController<MainActivity> start() {
        // setup() runs create, start and resume, and idle() then runs whatever those steps posted
        // to the main looper.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return c;
    }

    /**
     * Asserts that exactly one view carries the label, using the label as the failure message, so
     * an ambiguous or missing label fails the test instead of clicking the wrong view.
     */
    private static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        return found.get(0);
    }

    private static String text(TextView t) {
        return t.getText().toString();
    }

    /**
     * Gives the drawable resource id the image was inflated from, so rows can be compared with the
     * activity's int arrays of logos and banners.
     */
    private static int res(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    private static int coins() {
        return MainActivity.pointsDatabase.getCoin(1);
    }

    /**
     * Counts the rows returned by a raw query on the points database.
     */
    private int count(String sql) {
        return MainActivity.pointsDatabase.queryRaw(sql).getCount();
    }

    /**
     * Pops the intent from the shadow's queue and gives null when none is left, so each intent can
     * be read only once.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * A share opens a chooser that wraps the real send intent in EXTRA_INTENT, and that intent's
     * EXTRA_TEXT must equal MainActivity.shareText.
     */
    private static void assertSharedApp(Activity a) {
        Intent chooser = next(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(MainActivity.shareText, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Each call clicks the fab and takes the dialog shown last, so the figures reflect the
     * database at the time of the click.
     */
    private Dialog openPoints(MainActivity a) {
        a.findViewById(R.id.fab).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * A PackageInfo with only a package name is enough for the shadow package manager to report
     * that package as installed.
     */
    private void install(String pkg) {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(p);
    }

    @Test
    public void dailyOpenAwardsTwentyOncePerDay() {
        ActivityController<MainActivity> c = start();
        // A where clause that matches rows stamped with the current date string.
        String today = " where date='" + MainActivity.getCurrentDate() + "'";
        assertEquals("coins :20", text(c.get().findViewById(R.id.coin)));
        // A second start on the same day must add no further daily_open or total_points row, so
        // the coins stay at 20.
        start();
        assertEquals(1, count("select * from daily_open" + today));
        assertEquals(1, count("select * from total_points" + today));
        assertEquals(20, coins());
        // Writing the coin directly and then pausing and resuming shows that onResume reads the
        // coin back from the database.
        MainActivity.pointsDatabase.updateCoin(1, 99);
        c.pause().resume();
        assertEquals("coins :99", text(c.get().findViewById(R.id.coin)));
    }

    @Test
    public void menuGridOpensEachScreen() {
        MainActivity a = start().get();
        View grid = a.findViewById(R.id.content_main).findViewById(R.id.scrollableview);
        for (int i = 0; i < 5; i++) {
            ((View) find(grid, TITLES[i]).getParent()).performClick();
            assertEquals(SCREENS[i].getName(), next(a).getComponent().getClassName());
        }
        // A one-element array lets the anonymous ad keep the listener that the activity registers.
        final AdListener[] shownAd = {null};
        // With an interstitial that reports itself as loaded, tapping Quiz launches nothing until
        // onAdClosed. After that it launches exactly one quizcategory intent.
        AppConfig.adManager = new InterstitialAd(a) {
            public boolean isLoaded() { return true; }
            public void setAdListener(AdListener l) { shownAd[0] = l; }
        };
        ((View) find(grid, TITLES[2]).getParent()).performClick();
        assertNull(next(a));
        shownAd[0].onAdClosed();
        assertEquals(SCREENS[2].getName(), next(a).getComponent().getClassName());
        assertNull(next(a));
    }

    @Test
    public void drawerItemsOpenScreensAndBackClosesDrawer() {
        MainActivity a = start().get();
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        View nav = a.findViewById(R.id.nav_view);
        for (int i = 0; i < TITLES.length; i++) {
            drawer.openDrawer(Gravity.START);
            find(nav, TITLES[i]).performClick();
            assertEquals(SCREENS[i].getName(), next(a).getComponent().getClassName());
            // Every drawer item also closes the drawer.
            assertFalse(drawer.isDrawerOpen(Gravity.START));
        }
        drawer.openDrawer(Gravity.START);
        find(nav, "Share").performClick();
        assertSharedApp(a);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        // While no activity resolution is checked, Rate Us records the market link. After
        // checkActivities(true), an intent that nothing resolves throws, and only an http VIEW
        // filter is registered, so the second tap falls back to the web store URL.
        find(nav, "Rate Us").performClick();
        assertEquals("market://details?id=com.fennolor.english", next(a).getDataString());
        shadowOf(app).checkActivities(true);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        // The filter is attached to InstructionActivity only so that some activity resolves http
        // VIEW intents.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(
                new ComponentName(app, InstructionActivity.class), filter);
        find(nav, "Rate Us").performClick();
        assertEquals(STORE + "com.fennolor.english", next(a).getDataString());

        drawer.openDrawer(Gravity.START);
        // The first back press only closes the open drawer. The second one finishes the activity.
        a.onBackPressed();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void pointsDialogShowsDatabaseFigures() {
        MainActivity a = start().get();
        QuizDatabaseHelper db = MainActivity.pointsDatabase;
        // Opening of a values tuple, ('date', which each insert completes with its points.
        String day = "('" + MainActivity.getCurrentDate() + "',";
        Dialog d = openPoints(a);
        assertEquals("App opened one day.\n\nPoints Earned- 20", text(d.findViewById(R.id.app_title)));
        assertEquals("You get 20 points everytime you share the app.", text(d.findViewById(R.id.app_title1)));
        assertEquals("Install our other applications get 50 points for each install.", text(d.findViewById(R.id.app_title2)));
        assertEquals("Total Points\n20", text(d.findViewById(R.id.total)));
        assertEquals("Today's Point\n20", text(d.findViewById(R.id.today)));

        // Today's figure sums the day's rows: 20 for the daily open, plus 40 for the share, plus
        // 940 for the install, gives 1000. Total shows the coin column, 777, and not that sum.
        db.execute("INSERT INTO app_share (date,points) values " + day + "40)");
        db.execute("INSERT INTO other_install (date,points) values " + day + "940)");
        db.updateCoin(1, 777);
        d = openPoints(a);
        assertEquals("Total Points\n777", text(d.findViewById(R.id.total)));
        assertEquals("Today's Point\n1000", text(d.findViewById(R.id.today)));
        db.execute("INSERT INTO other_install (date,points) values " + day + "500)");
        // Another 500 makes 1500, which shows as "1k", so a figure above 1000 is shortened to
        // whole thousands.
        assertEquals("Today's Point\n1k", text(openPoints(a).findViewById(R.id.today)));
    }

    @Test
    public void shareForPointsOpensChooserAndAddsTwenty() {
        MainActivity a = start().get();
        // Sharing from the dialog adds one app_share row of 20 and a second total_points row, and
        // raises the coins from 20 to 40.
        openPoints(a).findViewById(R.id.share_goto).performClick();
        assertSharedApp(a);
        assertEquals(1, count("select * from app_share where points=20"));
        assertEquals(2, count("select * from total_points"));
        assertEquals(40, coins());
    }

    @Test
    public void otherAppsListsOnlyMissingAppsAndLinksToStore() {
        MainActivity a = start().get();
        // With the app at index 1 installed, the list shows four rows. Row k maps to array index 0
        // for k = 0 and to k + 1 otherwise, which gives indices 0, 2, 3 and 4.
        install(a.appPackageNames[1]);
        openPoints(a).findViewById(R.id.other_goto).performClick();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        ViewGroup list = d.findViewById(R.id.app_view);
        assertEquals(4, list.getChildCount());
        for (int k = 0; k < 4; k++) {
            int i = k == 0 ? 0 : k + 1;
            View row = list.getChildAt(k);
            assertEquals(a.appTitles[i], text(row.findViewById(R.id.app_title)));
            assertEquals(a.appLabels[i], text(row.findViewById(R.id.app_dec)));
            assertEquals(a.appLogos[i], res(row.findViewById(R.id.img_logo)));
            assertEquals(a.appBanners[i], res(row.findViewById(R.id.back_img)));
        }
        // Both a row tap and its install button open the store page with the ADD_REMOVE referrer.
        list.getChildAt(1).performClick();
        assertEquals(STORE + a.appPackageNames[2] + "&referrer=utm_source%3DADD_REMOVE", next(a).getDataString());
        list.getChildAt(3).findViewById(R.id.btn_ins).performClick();
        assertEquals(STORE + a.appPackageNames[4] + "&referrer=utm_source%3DADD_REMOVE", next(a).getDataString());
        d.findViewById(R.id.oapps).performClick();
        assertEquals("market://search?q=pub:Fennolor", next(a).getDataString());
    }

    @Test
    public void installedPromotedAppEarnsFiftyOnce() {
        ActivityController<MainActivity> c = start();
        // The install is rewarded only once across two resumes: one other_install row of 50, two
        // total_points rows, and coins of 20 + 50 = 70.
        install(c.get().appPackageNames[3]);
        c.pause().resume();
        c.pause().resume();
        assertEquals(1, count("select * from other_install where points=50 and appname='" + c.get().appPackageNames[3] + "'"));
        assertEquals(2, count("select * from total_points"));
        assertEquals(70, coins());
    }

    @Test
    public void rewardedVideoAddsRewardAndReloadsOnClose() {
        MainActivity a = start().get();
        final int[] loads = {0};
        final RewardedVideoAdListener[] registered = {null};
        // A fake ad that is never loaded: loadAd counts its calls, and show() fails the test if it
        // is reached.
        AppConfig.rewardedVideoAd = new RewardedVideoAd() {
            public boolean isLoaded() { return false; }
            public void loadAd(String id, AdRequest r) { loads[0]++; }
            public void setRewardedVideoAdListener(RewardedVideoAdListener l) { registered[0] = l; }
            public void show() { fail("shown while not loaded"); }
        };
        // Tapping the video button while no ad is loaded loads one ad and registers the activity's
        // own rewardedVideoListener.
        openPoints(a).findViewById(R.id.gotovideo).performClick();
        assertEquals(1, loads[0]);
        assertSame(a.rewardedVideoListener, registered[0]);
        // A reward of 35 is added to the starting 20, which gives 55. Closing the ad then loads
        // another, so the count reaches 2.
        registered[0].onRewarded(new RewardItem() {
            public int getAmount() { return 35; }
        });
        assertEquals(55, coins());
        registered[0].onRewardedVideoAdClosed();
        assertEquals(2, loads[0]);
    }
}
