/*
 * Lists the grammar exercises and gates them by progress. onCreate places a banner ad, reads two
 * asset text files line by line into paired English and Gujarati strings, stores the reversed
 * pairs in the static wordList and shows them through ExerciseAdapter. A row opens fullexcercise
 * only if its position is not above the level stored under excercise in the excercise preferences,
 * which fullexcercise raises when an exercise is finished. onRestart recreates the activity so the
 * list and the lock level are read again after returning.
 */
package com.fennolor.english.excercise;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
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
import app.exercise.ExerciseAdapter;
import app.exercise.StringPair;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

public class excerciseActivity extends AppCompatActivity {

    public Toolbar tool;

    /**
     * This list is static because fullexcercise reads it directly by index. It is filled here, or
     * by fullexcercise from the lines in its intent when a new process starts on that screen.
     */
    public static ArrayList<StringPair> wordList;
    public SharedPreferences prefs;
    /**
     * Highest exercise position that may be opened, read once per onCreate; every position from 0
     * up to it is playable.
     */
    public int unlockedLevel;
    public ListView listView;
    public FrameLayout adContainer;
    public com.google.android.gms.ads.AdView adView;
    public AdView fbAdView;
    @Override
    public void onRestart() {
        // Finishing and restarting with the same intent reruns onCreate, so an unlock saved by
        // fullexcercise shows as soon as the user comes back to this list.
        super.onRestart();
        finish();
        startActivity(getIntent());
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word);
        listView = findViewById(R.id.list_view);
        // adsStatus comes from the welcome screen's configuration request; yes selects an Audience
        // Network banner with fbBannerId, anything else a Google adaptive banner with nativeId.
        if(AppConfig.adsStatus.equals("yes")){
            fbAdView = new AdView(this,AppConfig.fbBannerId , AdSize.BANNER_HEIGHT_50);
            com.facebook.ads.AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
            fbAdView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d("eroor","Error: "+adError.getErrorMessage());
                }
                @Override
                public void onAdLoaded(Ad ad) {

                }
                @Override
                public void onAdClicked(Ad ad) {

                }
                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            FrameLayout adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
            adContainer.addView(fbAdView);
            fbAdView.loadAd();
        }
        else
        {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            adContainer = (FrameLayout)this.findViewById(R.id.ad_view_container);
            // Create a new ad view.
            adView = new com.google.android.gms.ads.AdView(this);
            adView.setAdUnitId(AppConfig.nativeId);
            adContainer.addView(adView);
            // Create an ad request.
            AdRequest adRequest = new AdRequest.Builder().build();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            float density = displayMetrics.density;
            float adWidthPixels = displayMetrics.widthPixels;
            // The adaptive banner takes its width in dp, so pixels are divided by density; for
            // example 1080 px at density 2.75 gives 392.7, passed on as 392.
            float adWidth = (adWidthPixels / density);
            // Get the ad size with screen width.
            com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int)adWidth);
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
        }
         String ReadError="Error !!";
            try {
                BufferedReader rd1, rd2;
                String line = null;
                prefs=getSharedPreferences("excercise", Context.MODE_PRIVATE);
                // Lines are paired by index with Gujarati.txt, so the Gujarati file needs at least
                // as many lines as the English one.
                rd1 = new BufferedReader(new InputStreamReader(getAssets().open("English.txt")));
                ArrayList<String> english1 = new ArrayList<String>();
                while ((line = rd1.readLine()) != null) {
                    english1.add(line);
                }rd1.close();

                rd2 = new BufferedReader(new InputStreamReader(getAssets().open("Gujarati.txt")));
                ArrayList<String> gujarati1=new ArrayList<String>();
                while ((line = rd2.readLine()) != null) {
                    gujarati1.add(line);
                }rd2.close();

                // convert ArrayList to array of string
                String englishArray[] = new String[english1.size()];
                String gujaratiArray[] = new String[gujarati1.size()];
                englishArray = english1.toArray(englishArray);
                gujaratiArray = gujarati1.toArray(gujaratiArray);

                // Rebuilt on every onCreate, replacing the list that fullexcercise reads.
                wordList= new ArrayList<>();
                for(int i =0; i<englishArray.length ; i++)
                    wordList.add(new StringPair(englishArray[i], gujaratiArray[i]));

                // Reversal makes the last line of each file the first pair; fullexcercise applies
                // the same reversal when it rebuilds the list from the intent.
                Collections.reverse(wordList);
                ExerciseAdapter wordAdapter = new ExerciseAdapter(this, wordList);

                listView.setAdapter(wordAdapter);
                unlockedLevel=prefs.getInt("excercise",0);
                System.out.println("excercise="+unlockedLevel);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Example: with unlockedLevel 2, rows 0 to 2 open and row 3 shows the
                        // locked toast.
                        if(unlockedLevel>=position)
                        {
                            Intent i=new Intent(excerciseActivity.this,fullexcercise.class);
                            i.putExtra("pos",position);
                            // The raw, unreversed line lists travel with the intent so
                            // fullexcercise can rebuild wordList itself and pass them on to each
                            // following question.
                            i.putExtra("english",english1);
                            i.putExtra("gujarati",gujarati1);
                            startActivity(i);
                        }
                        else {
                            Toast.makeText(getApplicationContext(),"Excercise is Locked",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
            catch(FileNotFoundException ere) {
                // A read error leaves the list without an adapter or click listener; only a toast
                // reports the failure.
                ReadError = "File Not Found !!";
                Toast.makeText(this, ReadError, Toast.LENGTH_SHORT).show();
            }
            catch(IOException ior) {
                Toast.makeText(this, ReadError, Toast.LENGTH_SHORT).show();
            }

        tool=findViewById(R.id.toolBar);
        setSupportActionBar(tool);
        getSupportActionBar().setTitle("Grammar Excercise");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);  // show back button
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        tool.getNavigationIcon()
                .setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //handle back button click..
        if(item.getItemId() == android.R.id.home)
            finish();
        // Every menu item is reported as handled, though only the home arrow closes the screen.
        return true;
    }
}
