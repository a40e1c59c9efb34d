/*
 * Runs the home screen: a collapsing toolbar, a navigation drawer that opens the feature
 * activities, and a content fragment, plus a coin tally kept in row 1 of the static
 * QuizDatabaseHelper. Coins rise from three sources: a daily first-open bonus in onCreate, a
 * one-time bonus per listed package found installed in onResume, and rewarded-ad payouts. The
 * floating button opens a dialog that sums the daily_open, app_share and other_install tables.
 * onCreate also fetches ad unit ids into AppConfig through Volley and starts ad loading. Point
 * rows written here carry the day/month/year string from getCurrentDate.
 */
package com.fennolor.english;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.palette.graphics.Palette;

import app.menu.AppConfig;
import app.menu.AppsDialogClickListener;
import app.menu.PointsClickListener;
import app.menu.SampleFragment;
import app.menu.ShareClickListener;
import app.quiz.QuizDatabaseHelper;

import com.fennolor.english.excercise.excerciseActivity;
import com.fennolor.english.grammer.grammerActivity;
import com.fennolor.english.quiz.quizcategory;
import com.fennolor.english.sentence.sentenceActivity;
import com.fennolor.english.translator.translateActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.navigation.NavigationView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public Toolbar toolbar;
    public CollapsingToolbarLayout collapsingToolbar;
    public TextView coinsText;
    public AppBarLayout appBar;
    /**
     * Set by the app bar offset listener in onCreate. It is true while the bar is mostly expanded
     * and the toolbar is drawn transparent, and false once it has scrolled more than 200 pixels.
     */
    public boolean toolbarTransparent;
    /**
     * Opened in onCreate and closed in onDestroy, so it is valid only between those two callbacks.
     */
    public SQLiteDatabase database;
    /**
     * Static, so every instance of this activity shares one helper. It is replaced each time
     * onCreate runs. All coin reads and writes use row id 1.
     */
    public static QuizDatabaseHelper pointsDatabase;
    public DrawerLayout drawerLayout;
    /**
     * Cached copy of the coin count shown in the drawer header. It is refreshed from row 1 in
     * onResume, and onRewarded overwrites it.
     */
    public int coins;
    public static String shareText = "Hi! English Grammar is one of the best app to learn and test your grammar ability. Click the link to download:\n"
            + "https://play.google.com/store/apps/details?id=com.fennolor.english&referrer=utm_source%3DSHARE";

    /**
     * appTitles, appLabels, appPackageNames, appLogos and appBanners are parallel arrays with five
     * entries each. Index i in one array describes the same app as index i in the others.
     */
    public String appTitles[] = {"C programming App", "C Practical App ", "c++ Programming App", "Java Programming App ", "Learn Mathamatics Table with playing game"};
    public String appLabels[] = {"C programming App", "C Practical App ", "c++ Programming App", "Java Programming App ", "Learn Mathamatics Table with playing game"};
    /**
     * onResume iterates these package names to detect installs. Each name also forms part of two
     * preference keys, so renaming an entry resets its install bonus.
     */
    public String appPackageNames[] = {"com.c.creative.cprogramming", "com.fennolor.cpractical.cprogram", "com.fennolor.cplusplusprogramming"
            , "com.fennolor.javaprogramming", "com.fennolor.multiplication_table"};


    public int appLogos[] = {R.drawable.clogo, R.drawable.practical, R.drawable.cplus, R.drawable.java, R.drawable.table};
    public int appBanners[] = {R.drawable.cbanner, R.drawable.pracback, R.drawable.cplusback, R.drawable.jva_back, R.drawable.table_back};
    public SharedPreferences preferences;

    /**
     * Reacts to rewarded video events. Only the reward and closed callbacks do any work.
     */
    public RewardedVideoAdListener rewardedVideoListener = new RewardedVideoAdListener() {
        @Override
        public void onRewarded(RewardItem rewardItem) {
            // Reads the stored coin count fresh rather than trusting the cached field, then adds
            // the reward amount. For example, 120 stored plus a reward of 10 writes 130 back to
            // row 1.
            coins = pointsDatabase.getCoin(1) + rewardItem.getAmount();
            pointsDatabase.updateCoin(1, coins);
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
        }

        @Override
        public void onRewardedVideoAdClosed() {
            // Uses the same guard as the end of onCreate. A new request with the current video
            // unit id is issued only when isLoaded() returns false.
            if (!AppConfig.rewardedVideoAd.isLoaded()) {
                AppConfig.rewardedVideoAd.loadAd(AppConfig.videoId, new AdRequest.Builder().build());
            }
        }

        @Override
        public void onRewardedVideoAdLoaded() {

        }

        @Override
        public void onRewardedVideoAdOpened() {

        }

        @Override
        public void onRewardedVideoCompleted() {

        }


        @Override
        public void onRewardedVideoStarted() {

        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int i) {

        }
    };

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Handle navigation view item clicks here.
        int id = menuItem.getItemId();

        // Each feature entry shows the current interstitial and then requests the next one before
        // starting its activity. The reload call is what keeps an ad ready for the following
        // selection.
        if (id == R.id.grammer) {
            AppConfig.showInterstitialAd();
            AppConfig.loadInterstitialAd();
            Intent grammer = new Intent(this, grammerActivity.class);
            startActivity(grammer);
        } else if (id == R.id.translator) {
            AppConfig.showInterstitialAd();
            AppConfig.loadInterstitialAd();
            Intent translator = new Intent(this, translateActivity.class);
            startActivity(translator);
        } else if (id == R.id.quiz) {
            AppConfig.showInterstitialAd();
            AppConfig.loadInterstitialAd();
            Intent quiz = new Intent(this, quizcategory.class);
            startActivity(quiz);
        } else if (id == R.id.sentences) {
            AppConfig.showInterstitialAd();
            AppConfig.loadInterstitialAd();
            Intent test = new Intent(this, sentenceActivity.class);
            startActivity(test);
        } else if (id == R.id.exercise) {
            AppConfig.showInterstitialAd();
            AppConfig.loadInterstitialAd();
            Intent exercise = new Intent(this, excerciseActivity.class);
            startActivity(exercise);
        } else if (id == R.id.instruction) {
            AppConfig.showInterstitialAd();
            AppConfig.loadInterstitialAd();
            // This branch calls the show and load pair both before and after starting the
            // instruction screen.
            startActivity(new Intent(getApplicationContext(), InstructionActivity.class));
            AppConfig.showInterstitialAd();
            AppConfig.loadInterstitialAd();

        } else if (id == R.id.share) {

            // Plain-text share through the system chooser. The same text is used as both body and
            // subject.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, shareText);
            share.putExtra(Intent.EXTRA_SUBJECT, shareText);
            startActivity(Intent.createChooser(share, "Share via"));
        } else if (id == R.id.rate) {
            // Tries the store app's market: scheme first. If no activity can handle it,
            // startActivity throws ActivityNotFoundException and the web listing URL is opened
            // instead.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fennolor.english")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.fennolor.english")));
            }
        }


        // Runs for every item, recognised or not. Returning true marks the selection as handled.
        drawerLayout.closeDrawers();
        return true;
    }


    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout) ;
        // Back closes an open drawer first. Only a second press, with the drawer shut, reaches the
        // default behaviour.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.anim_toolbar);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        appBar = findViewById(R.id.appbar);

        // The database is opened here and closed in onDestroy. Leaving out either call would leak
        // it or close a handle that was never opened.
        database = openOrCreateDatabase("dbfile.db", MODE_PRIVATE, null);

        pointsDatabase = new QuizDatabaseHelper(this);

        preferences = getSharedPreferences("", MODE_PRIVATE);


//        setting up toolbar and the fonts of its title

        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null only because setSupportActionBar ran on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        collapsingToolbar.setTitle("Learn English");
        Typeface font = ResourcesCompat.getFont(this,R.font.muli_regular);

        collapsingToolbar.setCollapsedTitleTypeface(font);
        collapsingToolbar.setExpandedTitleTypeface(font);
        collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(R.color.colorPrimary));

        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.landscape);
        Palette.from(bm).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
            }
        });

//        side menu and animation of drawer icon

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation icon to the drawer. syncState then draws the
        // icon to match the drawer's current open or closed state.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(drawerToggle);

        drawerToggle.syncState();

        // Captured as final so the offset listener can recolour the same arrow the toggle draws.
        final DrawerArrowDrawable arrow = drawerToggle.getDrawerArrowDrawable();
//        animation of toolbar
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is zero when fully expanded and grows negative as the bar
                // collapses. For example, -250 gives 250 > 200, so the toolbar turns opaque with a
                // white arrow. -150 keeps it transparent with a dark arrow.
                if (Math.abs(verticalOffset) > 200) {
                    toolbarTransparent = false;
                    toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    arrow.setColor(getResources().getColor(R.color.white));
                } else {
                    toolbarTransparent = true;
                    toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                   arrow.setColor(getResources().getColor(R.color.colorPrimaryDark));
                }
                // Forces the options menu to be rebuilt after each offset change, so menu code can
                // read the updated toolbarTransparent value.
                invalidateOptionsMenu();
            }

        });

        // Counts rows in daily_open for today's date string. Because this is the only insert
        // shown, a day gets at most one row from here.
        Cursor todayOpen = pointsDatabase.getReadableDatabase().rawQuery("SELECT * FROM daily_open WHERE date='" + getCurrentDate() + "'", null);
        int opensToday = todayOpen.getCount();
        todayOpen.close();
        // On the first launch of a day, 20 points are written to both daily_open and total_points,
        // and coin row 1 goes up by 20. Later launches on the same date find a row and skip this.
        if (opensToday == 0) {
            pointsDatabase.execute("INSERT INTO daily_open (date,points) values ('" + getCurrentDate() + "','20');");
            pointsDatabase.execute("INSERT INTO total_points (date,points) values ('" + getCurrentDate() + "','20');");
            int newCoins = pointsDatabase.getCoin(1) + 20;
            pointsDatabase.updateCoin(1, newCoins);
        }

        System.out.println("hello");
        // fetching the ad unit ids from the server
        RequestQueue requestQueue = Volley.newRequestQueue(MainActivity.this);
        // Volley runs the request in the background and delivers the result on the main thread.
        // The callback therefore runs only after onCreate has returned.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://ads.example/getadid.php?pkgname=com.fennolor.english", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONArray jsonArray = new JSONArray(response);
                    // Every entry overwrites adsStatus, so the last entry's "ads" value wins.
                    // "c_name" selects which id "l_name" fills, and unrecognised names are
                    // ignored.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        // A JSONException part-way through the array leaves the ids already
                        // assigned in place and skips the remaining entries.
                        AppConfig.adsStatus = obj.getString("ads");
                        String component_name = obj.getString("c_name");
                        if (component_name.equals("appid")) {
                            AppConfig.appId = obj.getString("l_name");
                        }
                        if (component_name.equals("video")) {
                            AppConfig.videoId = obj.getString("l_name");
                        }
                        if (component_name.equals("interstitial")) {
                            AppConfig.interstitialId = obj.getString("l_name");
                        }
                        if (component_name.equals("native")) {
                            AppConfig.nativeId = obj.getString("l_name");
                        }
                        if (component_name.equals("fbinterstitial")) {
                            AppConfig.fbInterstitialId = obj.getString("l_name");
                        }
                        if (component_name.equals("fbbanner")) {
                            AppConfig.fbBannerId = obj.getString("l_name");
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The queue is created per onCreate, so both the success and error paths stop it
                // once its single request ends.
                requestQueue.stop();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
            }
        });
        // The timeout is 60 seconds with one retry. A backoff multiplier of 1.0 keeps the retry at
        // the same 60 second timeout, so the worst case is about two minutes.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        requestQueue.add(stringRequest);


        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);


        // The coin label sits in the first header view of the navigation drawer.
        coinsText = (TextView) navigationView.getHeaderView(0).findViewById(R.id.coin);
        coins = pointsDatabase.getCoin(1);
        coinsText.setText("coins :" + coins);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A fresh dialog is built on every tap, so the sums below are recomputed each time
                // it opens.
                final Dialog dialog = new Dialog(MainActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(R.layout.points);
                LinearLayout mai = (LinearLayout) dialog.findViewById(R.id.mai);

                TextView total = (TextView) dialog.findViewById(R.id.total);

                TextView todayoointstext = (TextView) dialog.findViewById(R.id.today);
                TextView app_title = (TextView) dialog.findViewById(R.id.app_title);
                TextView app_uses = (TextView) dialog.findViewById(R.id.app_title1);
                TextView app_ins = (TextView) dialog.findViewById(R.id.app_title2);
                TextView gotovideo = (TextView) dialog.findViewById(R.id.gotovideo);



//                summing points together
                Cursor openCursor = pointsDatabase.getReadableDatabase().rawQuery("select sum(points) from daily_open", null);
                Cursor useCursor = pointsDatabase.getReadableDatabase().rawQuery("select sum(points) from app_share", null);
                Cursor instCursor = pointsDatabase.getReadableDatabase().rawQuery("select sum(points) from other_install", null);

                openCursor.moveToFirst();
                useCursor.moveToFirst();
                instCursor.moveToFirst();


                // Opens earn 20 each, so the sum divided by 20 is the day count. For example, 60
                // gives 3, "three days". There is no zero check here: an empty sum falls to the
                // else branch and shows "App opened 0 days."
                if ((int) (openCursor.getInt(0) / 20) == 1) {
                    app_title.setText("App opened one day.\n\nPoints Earned- " + openCursor.getInt(0));
                } else if ((int) (openCursor.getInt(0) / 20) == 2) {
                    app_title.setText("App opened two days.\n\nPoints Earned- " + openCursor.getInt(0));
                } else if ((int) (openCursor.getInt(0) / 20) == 3) {
                    app_title.setText("App opened three days.\n\nPoints Earned- " + openCursor.getInt(0));
                } else if ((int) (openCursor.getInt(0) / 20) == 4) {
                    app_title.setText("App opened four days.\n\nPoints Earned- " + openCursor.getInt(0));
                } else if ((int) (openCursor.getInt(0) / 20) == 5) {
                    app_title.setText("App opened five days.\n\nPoints Earned- " + openCursor.getInt(0));
                } else if ((int) (openCursor.getInt(0) / 20) == 6) {
                    app_title.setText("App opened six days.\n\nPoints Earned- " + openCursor.getInt(0));
                } else if ((int) (openCursor.getInt(0) / 20) == 7) {
                    app_title.setText("App opened seven days.\n\nPoints Earned- " + openCursor.getInt(0));
                } else if ((int) (openCursor.getInt(0) / 20) == 8) {
                    app_title.setText("App opened eight days.\n\nPoints Earned- " + openCursor.getInt(0));
                } else if ((int) (openCursor.getInt(0) / 20) == 9) {
                    app_title.setText("App opened nine days.\n\nPoints Earned- " + openCursor.getInt(0));
                } else
                    app_title.setText("App opened " + (int) (openCursor.getInt(0) / 20) + " days.\n\nPoints Earned- " + openCursor.getInt(0));

                // A sum of 0 shows the earning hint instead of a count. Otherwise the sum is
                // divided by 20, so 100 shows "Five times app shared."
                if (useCursor.getInt(0) == 0) {
                    app_uses.setText("You get 20 points everytime you share the app.");
                } else if ((int) (useCursor.getInt(0) / 20) == 1) {
                    app_uses.setText("One time app shared.\n\nPoints Earned - " + useCursor.getInt(0));
                } else if ((int) (useCursor.getInt(0) / 20) == 2) {
                    app_uses.setText("Two times app shared.\n\nPoints Earned - " + useCursor.getInt(0));
                } else if ((int) (useCursor.getInt(0) / 20) == 3) {
                    app_uses.setText("Three times app shared.\n\nPoints Earned - " + useCursor.getInt(0));
                } else if ((int) (useCursor.getInt(0) / 20) == 4) {
                    app_uses.setText("Four times app shared.\n\nPoints Earned - " + useCursor.getInt(0));
                } else if ((int) (useCursor.getInt(0) / 20) == 5) {
                    app_uses.setText("Five times app shared.\n\nPoints Earned - " + useCursor.getInt(0));
                } else if ((int) (useCursor.getInt(0) / 20) == 6) {
                    app_uses.setText("Six times app shared.\n\nPoints Earned - " + useCursor.getInt(0));
                } else if ((int) (useCursor.getInt(0) / 20) == 7) {
                    app_uses.setText("Seven times app shared.\n\nPoints Earned - " + useCursor.getInt(0));
                } else if ((int) (useCursor.getInt(0) / 20) == 8) {
                    app_uses.setText("Eight times app shared.\n\nPoints Earned - " + useCursor.getInt(0));
                } else if ((int) (useCursor.getInt(0) / 20) == 9) {
                    app_uses.setText("Nine times app shared.\n\nPoints Earned - " + useCursor.getInt(0));
                } else
                    app_uses.setText("" + (int) (useCursor.getInt(0) / 20) + " times app shared.\n\nPoints Earned - " + useCursor.getInt(0));


                // Installs are counted in units of 50. For example, 150 shows "installed three".
                // Sums of 10 units or more, such as 500, use the numeric form in the else branch.
                if (instCursor.getInt(0) == 0) {
                    app_ins.setText("Install our other applications get 50 points for each install.");
                } else if ((int) (instCursor.getInt(0) / 50) == 1) {
                    app_ins.setText("Other applications installed one.\n\nPoints Earned - " + instCursor.getInt(0));
                } else if ((int) (instCursor.getInt(0) / 50) == 2) {
                    app_ins.setText("Other applications installed two.\n\nPoints Earned - " + instCursor.getInt(0));
                } else if ((int) (instCursor.getInt(0) / 50) == 3) {
                    app_ins.setText("Other applications installed three.\n\nPoints Earned - " + instCursor.getInt(0));
                } else if ((int) (instCursor.getInt(0) / 50) == 4) {
                    app_ins.setText("Other applications installed four.\n\nPoints Earned - " + instCursor.getInt(0));
                } else if ((int) (instCursor.getInt(0) / 50) == 5) {
                    app_ins.setText("Other applications installed five.\n\nPoints Earned - " + instCursor.getInt(0));
                } else if ((int) (instCursor.getInt(0) / 50) == 6) {
                    app_ins.setText("Other applications installed six.\n\nPoints Earned - " + instCursor.getInt(0));
                } else if ((int) (instCursor.getInt(0) / 50) == 7) {
                    app_ins.setText("Other applications installed seven.\n\nPoints Earned - " + instCursor.getInt(0));
                } else if ((int) (instCursor.getInt(0) / 50) == 8) {
                    app_ins.setText("Other applications installed eight.\n\nPoints Earned - " + instCursor.getInt(0));
                } else if ((int) (instCursor.getInt(0) / 50) == 9) {
                    app_ins.setText("Other applications installed nine.\n\nPoints Earned - " + instCursor.getInt(0));
                } else
                    app_ins.setText("Other applications installed " + (int) (instCursor.getInt(0) / 50) + " .\n\nPoints Earned - " + instCursor.getInt(0));
                // The cursors are closed only after every getInt call above, since reading a
                // closed cursor fails.
                openCursor.close();
                useCursor.close();
                instCursor.close();

                // Total Points shows the coin row rather than a sum of the tables, so rewarded-ad
                // coins appear here but not in the per-source lines.
                total.setText("Total Points\n" + pointsDatabase.getCoin(1));

                // The same date string used by the inserts filters each table to today's rows.
                Cursor todayopen = pointsDatabase.queryRaw("select sum(points) from daily_open where date='" + getCurrentDate() + "'");
                Cursor todayshare = pointsDatabase.queryRaw("select sum(points) from app_share where date='" + getCurrentDate() + "'");
                Cursor todayinst = pointsDatabase.queryRaw("select sum(points) from other_install where date='" + getCurrentDate() + "'");

                todayopen.moveToFirst();
                todayshare.moveToFirst();
                todayinst.moveToFirst();
                int todaytex = todayopen.getInt(0) + todayshare.getInt(0) + todayinst.getInt(0);
                todayopen.close();
                todayshare.close();
                todayinst.close();

                // Integer division truncates. For example, 1540 shows "1k", while exactly 1000
                // fails the strict test and shows "1000".
                if(todaytex > 1000){
                    todayoointstext.setText("Today's Point\n"+ todaytex/1000 +"k");
                }else
                    todayoointstext.setText("Today's Point\n"+ todaytex);

                TextView share_goto = (TextView) dialog.findViewById(R.id.share_goto);
                TextView other_goto = (TextView) dialog.findViewById(R.id.other_goto);

                // Each action row gets its own listener class. The video one also receives the
                // total view.
                gotovideo.setOnClickListener(new PointsClickListener(MainActivity.this, total));
                share_goto.setOnClickListener(new ShareClickListener(MainActivity.this));
                other_goto.setOnClickListener(new AppsDialogClickListener(MainActivity.this));
                dialog.show();

            }
        });

        navigationView.setNavigationItemSelectedListener(this);


        // loading the main content fragment

        SampleFragment frag = new SampleFragment();


        FragmentManager manager = getSupportFragmentManager();

        FragmentTransaction transaction = manager.beginTransaction();

        // replace removes any fragment already in content_main before adding the new one.
        transaction.replace(R.id.content_main, frag);


        transaction.commit();


        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Starts the screen with the drawer shut whatever its restored state.
        drawer.closeDrawer(Gravity.START);



        // Ads are initialised before the first interstitial request. Because the Volley response
        // arrives only after onCreate returns, these calls and the rewarded load below use
        // whatever ids AppConfig held before this fetch.
        AppConfig.initAds(this);
        AppConfig.loadInterstitialAd();

        // A new rewarded ad instance is taken on every onCreate and stored in the static AppConfig
        // field that the listener above also reads.
        AppConfig.rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // Requests a rewarded ad with whatever videoId holds at this point.
        if (!AppConfig.rewardedVideoAd.isLoaded()) {
            AppConfig.rewardedVideoAd.loadAd(AppConfig.videoId, new AdRequest.Builder().build());
        }
    }

    @Override
    public void onDestroy() {
        // Closed before super.onDestroy. Only database, the handle opened in onCreate, is closed
        // here.
        database.close();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

//        checks which of our other apps are installed
//        and adds the points once for each of them
        coins = pointsDatabase.getCoin(1);
        coinsText.setText("coins :" + coins);

        for (int i = 0; i < appPackageNames.length; i++) {
            String packageName = appPackageNames[i];
            boolean isAppInstalled;
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed.
                // That exception is the only thing that clears the flag.
                getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                isAppInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
                isAppInstalled = false;
            }
            if (isAppInstalled) {
                // The flag is written and committed before any points are added. It is never reset
                // here, so uninstalling and reinstalling a listed app does not pay again.
                if (preferences.getInt("ins_app" + appPackageNames[i], 0) == 0) {
                    SharedPreferences.Editor e = preferences.edit();
                    e.putInt("ins_app" + appPackageNames[i], 1);
                    e.commit();

                    // A second flag guards the 50 point award itself. For example, if two of the
                    // five packages are found on the first resume, two other_install rows are
                    // written and the coins rise by 100.
                    if (preferences.getInt("ins_app_poins" + appPackageNames[i], 0) == 0) {
                        SharedPreferences.Editor f = preferences.edit();
                        f.putInt("ins_app_poins" + appPackageNames[i], 1);
                        f.commit();

                        pointsDatabase.execute("INSERT INTO other_install (date,points,appname) values ('" + getCurrentDate() + "','50','" + appPackageNames[i] + "');");
                        pointsDatabase.execute("INSERT INTO total_points (date,points) values ('" + getCurrentDate() + "','50');");
                        int newCoins = pointsDatabase.getCoin(1) + 50;
                        pointsDatabase.updateCoin(1, newCoins);
                    }
                }
            }
        }
    }

    // used to add todays date to database to check for points

    public static String getCurrentDate() {
        // Uses the device's default time zone, so the daily bonus boundary follows local midnight.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd:MM:yyyy HH:mm:ss a");
        String day = "" + c.get(Calendar.DATE);
        String month = "" + (c.get(Calendar.MONTH) + 1);
        String year = "" + c.get(Calendar.YEAR);

        // Pads to two digits so strings compare as equal across days. For example, day 7 of month
        // 3 becomes 07/03 followed by the four-digit year.
        if (day.length() == 1)
            day = "0" + day;
        if (month.length() == 1)
            month = "0" + month;
        String datee = day + "/" + month + "/" + year;

        return datee;
    }
}
