/*
 * Loads the English and Gujarati sentence files from assets and lists the sentences for the user
 * to pick from. The two files are read line by line into lists and paired by line number into the
 * static sentences list, which GrammarAdapter shows in the ListView. Tapping a row opens
 * fullsentence with the row position under "pos" and both raw line lists, and fullsentence reads
 * that position as the index of a twenty-sentence group. The banner ad is chosen by
 * AppConfig.adsStatus in the same way as in fullsentence, and the Up button finishes the activity.
 */
package com.fennolor.english.sentence;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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
import app.lesson.GrammarAdapter;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class sentenceActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public ListView listView;
    public AdView facebookAdView;
    public com.google.android.gms.ads.AdView bannerAd;
    public FrameLayout adContainer;
    /**
     * Static, so it is shared by every instance of the class and replaced with a fresh list each
     * time onCreate reads the files.
     */
    public static ArrayList sentences;

    /**
     * Needs bannerAd to exist already with its unit id set and added to the container; onCreate
     * calls it only after doing those steps. The adaptive width is the screen width in pixels
     * divided by density, which gives dp.
     */
    public void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Adaptive banner width in dp
        com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize
                .getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (outMetrics.widthPixels / outMetrics.density));
        // Set the adaptive ad size on the ad view.
        bannerAd.setAdSize(adSize);

        bannerAd.loadAd(adRequest);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sentence);
        listView = (ListView)findViewById(R.id.list_view);

        try {
            // Each line of the asset becomes one list entry, so line n of English.txt pairs with
            // line n of Gujarati.txt.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(getAssets().open("English.txt")));
            String line = "";
            ArrayList englishList = new ArrayList<>();
            while ((line = bufferedReader.readLine()) != null){
                englishList.add(line);
            }
            bufferedReader.close();

            BufferedReader bufferedReader2 = new BufferedReader(new InputStreamReader(getAssets().open("Gujarati.txt")));
            ArrayList gujaratiList = new ArrayList<>();
            String line2 = "";
            while ((line2 = bufferedReader2.readLine()) != null){
                gujaratiList.add(line2);
            }
            bufferedReader2.close();
            sentences = new ArrayList<>();

            // The loop runs over the English lines only, so Gujarati.txt must have at least as
            // many lines as English.txt.
            String englishArray[] = (String[]) englishList.toArray(new String[englishList.size()]);
            String secondArray[] = (String[]) gujaratiList.toArray(new String[gujaratiList.size()]);
            for(int i=0; i<englishArray.length; i++){
                sentences.add(new StringPair(englishArray[i],secondArray[i]));
            }
            // The ad setup sits inside the try, so if either file cannot be read no banner is
            // created and the list gets no adapter; the toolbar is still set up after the catch
            // blocks.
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
                adContainer.addView(facebookAdView);

                // Request an ad
                facebookAdView.loadAd();
            }else {
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {

                    }
                });
                adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
                bannerAd = new com.google.android.gms.ads.AdView(this);
                bannerAd.setAdUnitId(AppConfig.nativeId);
                adContainer.addView(bannerAd);

                // Called only after the AdView has its unit id and sits in the container, which
                // loadBannerAd relies on.
                loadBannerAd();
            }
            System.out.println(sentences.size());

            GrammarAdapter adapter = new GrammarAdapter(this , sentences);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The raw line lists are sent, not the pairs, and fullsentence reads them back
                    // under the same "english" and "gujarati" keys.
                    Intent intent = new Intent(sentenceActivity.this, fullsentence.class);
                    intent.putExtra("pos", i);
                    intent.putExtra("english", englishList);
                    intent.putExtra("gujarati" , gujaratiList);
                    startActivity(intent);
                }
            });
        } catch (FileNotFoundException e) {
            // FileNotFoundException is a subclass of IOException, so its catch has to come first;
            // a missing asset shows this message and any other read error shows the general one.
            Toast.makeText(this, "File Not Found !!", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, "Error !!", Toast.LENGTH_SHORT).show();
        }
        toolbar  = (Toolbar)findViewById(R.id.toolBar);

        // Setting toolbar as the `ActionBar` with setSupportActionBar() call
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Daily Sentences");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Drawable upArrow = toolbar.getNavigationIcon();
        upArrow.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up closes this screen; the break then falls through to super, whose return value
                // is passed back.
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

}
