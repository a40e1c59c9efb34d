/*
 * Shows one group of twenty English–Gujarati sentence pairs, one sentence per swipeable page. The
 * launching Intent supplies two parallel string lists and a group index under "pos". onCreate
 * pairs the lists by index, copies the chosen group's slice into pageSentences and hands that
 * slice to QuestionPagerAdapter, which builds one SentenceFragment per position. A Facebook or
 * AdMob banner is placed in ad_view_container, chosen by AppConfig.adsStatus. The "n/20" counter
 * is rewritten by the pager's scroll callback and by the previous and next buttons.
 */
package com.fennolor.english.sentence;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fennolor.english.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.menu.AppConfig;
import app.exercise.StringPair;
import app.lesson.SentenceFragment;

import java.util.ArrayList;

public class fullsentence extends AppCompatActivity {
    public ViewPager viewPager;

    public QuestionPagerAdapter pagerAdapter;
    public Toolbar toolbar;
    public TextView pageCounter;
    public ImageView prevButton, nextButton;
    /**
     * Index of the twenty-sentence group to show, taken from the "pos" extra; 0 means the first
     * group.
     */
    public int selectedPosition;
    /**
     * One-based bounds of the selected group, both inclusive; the slice loop subtracts 1 to get
     * list indices.
     */
    public int pageStart=0,pageEnd=0;
    public int groupIndex = 0;
    public ArrayList<String> englishList;
    public ArrayList<String> gujaratiList;
    /**
     * Holds every pair, but onCreate only uses its size to count the groups.
     */
    public ArrayList allSentences;
    public ArrayList<StringPair> pageSentences;
    public AdView facebookAdView;
    public com.google.android.gms.ads.AdView bannerAd;
    public FrameLayout adContainer;


    @Override
    public void onBackPressed() {
        // Back leaves the screen, and the Up button below goes through this method too.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);

        // Both lists are read back under the keys the caller used, and are read by the same index,
        // so the Gujarati list must be at least as long as the English one.
        englishList = getIntent().getStringArrayListExtra("english");
        gujaratiList = getIntent().getStringArrayListExtra("gujarati");
        selectedPosition = getIntent().getIntExtra("pos",0);

        allSentences = new ArrayList();
        String englishArray[] = englishList.toArray(new String[englishList.size()]);
        String gujaratiArray[] = gujaratiList.toArray(new String[gujaratiList.size()]);

        for(int j=0; j<englishArray.length; j++) {
            allSentences.add(new StringPair(englishArray[j],gujaratiArray[j]));
        }
        // AppConfig is set up with this activity before its interstitial load and the later show
        // calls.
        AppConfig.initAds(this);
        AppConfig.loadInterstitialAd();
        // Only the exact value "yes" picks the Facebook banner; any other value falls through to
        // the AdMob banner.
        if(AppConfig.adsStatus.equals("yes")) {
            facebookAdView = new AdView(this, AppConfig.fbBannerId, AdSize.BANNER_HEIGHT_50);
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
            facebookAdView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                    Log.d("eroor", "Error: " + error.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });

            // Add the ad view to your activity layout
            FrameLayout adContainer = findViewById(R.id.ad_view_container);
            // This adContainer is a local variable, so on this path the adContainer field stays
            // unset.
            adContainer.addView(facebookAdView);

            // Request an ad
            facebookAdView.loadAd();
        }else {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });
            // The AdView is added to the container before its size is set, and loadAd runs only
            // after setAdSize, because the banner needs a size before it can load.
            adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
            bannerAd = new com.google.android.gms.ads.AdView(this);
            bannerAd.setAdUnitId(AppConfig.nativeId);
            adContainer.addView(bannerAd);
            AdRequest adRequest = new AdRequest.Builder().build();
            DisplayMetrics outMetrics = new DisplayMetrics();
            // The width passed in must be in dp, so pixels are divided by density; for example
            // 1080 px at density 2.75 gives 392.7, cast to 392.
            getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            // Adaptive banner width in dp
            com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize
                    .getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (outMetrics.widthPixels / outMetrics.density));
            // Set the adaptive ad size on the ad view.
            bannerAd.setAdSize(adSize);

            bannerAd.loadAd(adRequest);
        }
        toolbar = (Toolbar) findViewById(R.id.toolBar);


        // Setting toolbar as the `ActionBar` with setSupportActionBar() call
        setSupportActionBar(toolbar);
        // The title numbers groups from one, so "pos" 0 shows "Day 1".
        getSupportActionBar().setTitle("Day "+(selectedPosition+1));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // setDisplayHomeAsUpEnabled has already put the Up arrow on the toolbar, which is why the
        // navigation icon can be read and tinted here.
        Drawable upArrow = toolbar.getNavigationIcon();
        upArrow.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        pageCounter = (TextView)findViewById(R.id.no);
        Typeface tf= ResourcesCompat.getFont(this, R.font.muli);
        pageCounter.setTypeface(tf);
        prevButton = (ImageView)findViewById(R.id.prev);
        nextButton = (ImageView)findViewById(R.id.next);


        //make pages of sentences

        pageSentences  = new ArrayList<>();

        viewPager = (ViewPager)findViewById(R.id.viewPager);

        // Each pass covers one group of 20, and when the group counter equals selectedPosition
        // that group's bounds are kept; with selectedPosition 2 the pass at i = 40 sets pageStart
        // 41 and pageEnd 60.
        for (int i = 0; i < allSentences.size(); i += 20){
            if(groupIndex==selectedPosition) {
                pageStart = i + 1;
                pageEnd = i + 20;
            }
        groupIndex++;
        }


        System.out.println("t1=="+pageStart+"\tt2==="+pageEnd);
        // The bounds are turned into zero-based indices, so the example group copies indices 40 to
        // 59, twenty pairs.
        for (int j = pageStart-1; j <= pageEnd-1; j++)
            pageSentences.add(new StringPair( englishList.get(j), gujaratiList.get(j)));




        // The denominator is fixed at 20 and does not depend on how many pages the adapter holds.
        pageCounter.setText("1/20");


        pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), pageSentences);
        viewPager.setAdapter(pagerAdapter);

        //Listening to viewPager's page change
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While a swipe is in progress, position is the leftmost visible page, so the
                // counter shows the page being left until the pager settles on the next one.
                pageCounter.setText((position+1)+"/20");
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //update viewpager menu
                fullsentence.this.invalidateOptionsMenu();
            }
        });


        // Calls AppConfig to show its interstitial ad and then to load one again.
        AppConfig.showInterstitialAd();
        AppConfig.loadInterstitialAd();

        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ViewPager clamps the requested index, so tapping previous on the first page
                // stays on page 0; the counter is read after the move, so it shows the new page.
                viewPager.setCurrentItem((viewPager.getCurrentItem()-1));
                pageCounter.setText((viewPager.getCurrentItem()+1)+"/20");
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The counter is written before the move, so it still shows the current page;
                // onPageScrolled then rewrites it as the pager animates to the next page.
                pageCounter.setText((viewPager.getCurrentItem()+1)+"/20");

                viewPager.setCurrentItem((viewPager.getCurrentItem()+1));
            }
        });


    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The Up button goes through onBackPressed, and returning true stops super from
                // handling the item again.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Supplies one SentenceFragment per sentence in the group. Being a FragmentStatePagerAdapter,
     * it destroys pages that leave the cached range and keeps their saved state, and it asks
     * getItem again for a page when that page is needed once more.
     */
    public class QuestionPagerAdapter extends FragmentStatePagerAdapter {
        public ArrayList<StringPair> pages;

        public QuestionPagerAdapter(FragmentManager fm, ArrayList<StringPair> sentences) {
            super(fm);
            // Keeps the list reference it is given, so this is the same pageSentences list the
            // activity filled.
            pages = sentences;
        }

        @Override
        public int getCount() {
            // The page count is the size of the slice, which is 20 for a full group.
            return pages.size();
        }

        @Override
        public Fragment getItem(int i) {
            // Each fragment gets the whole group list and learns which sentence it shows only from
            // the "question_index" argument set below.
            SentenceFragment question = new SentenceFragment(pages);

            Bundle args = new Bundle();
            // Our object is just an integer :-P
            args.putInt("question_index", i);
            question.setArguments(args);

            return question;
        }


    }

}
