/*
 * Lists 22 quiz levels in a vertical RecyclerView, marks each one locked or unlocked from the
 * level number stored in MainActivity.pointsDatabase, and opens PlayActivity for an unlocked
 * level. onCreate builds the toolbar, the level list and one of two banner ads, chosen by
 * AppConfig.adsStatus. onResume rebinds the rows, so a level unlocked during play shows up on
 * return. The unlocked count lives in the static unlockedLevels, which is rewritten each time a
 * row binds.
 */
package com.fennolor.english.quiz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.fennolor.english.MainActivity;
import com.fennolor.english.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import app.menu.AppConfig;
import app.quiz.QuizText;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class quizcategory extends AppCompatActivity {

    /**
     * Number of level rows built in onCreate; changing it changes how many levels the list offers.
     */
    public int levelCount = 22;
    public Toolbar toolbar;
    public List<QuizText> levels;
    public RecyclerView recyclerView;
    public LevelAdapter adapter;
    /**
     * Highest unlocked level number, 1-based. It is static, so it is shared, and it is overwritten
     * from the database in every onBindViewHolder, so the initial 1 only holds until the first row
     * binds.
     */
    public static int unlockedLevels = 1;

    public RelativeLayout layout;
    public FrameLayout adContainer;
    public com.google.android.gms.ads.AdView bannerAd;

    public AdView fbAdView;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_quizcategory);
        layout = (RelativeLayout) findViewById(R.id.layout);
        toolbar = (Toolbar) findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Select Level");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Runs after setDisplayHomeAsUpEnabled, which gives the toolbar the navigation icon tinted
        // here with colorPrimary.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        this.levels = new ArrayList<>();
        // Facebook banner when enabled, otherwise an adaptive AdMob banner
        if (AppConfig.adsStatus.equals("yes")) {
            // A fixed 50dp-high banner view placed in ad_view_container; load errors are only
            // logged, and the other listener callbacks do nothing.
            fbAdView = new AdView(quizcategory.this, AppConfig.fbBannerId, AdSize.BANNER_HEIGHT_50);
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
            fbAdView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d("eroor", "Error: " + adError.getErrorMessage());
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
        } else {
            // Initialization completion is ignored; the banner request below is built and sent
            // right away.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus status) {
                }
            });
            this.adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
            this.bannerAd = new com.google.android.gms.ads.AdView(this);
            this.bannerAd.setAdUnitId(AppConfig.nativeId);
            this.adContainer.addView(this.bannerAd);
            AdRequest adRequest = new AdRequest.Builder().build();
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The adaptive banner width is the screen width in dp: for example, 1080 px at density
            // 2.625 gives 411 dp after the int cast, and the SDK picks the height for that width
            // and orientation.
            com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density));
            this.bannerAd.setAdSize(adSize);
            this.bannerAd.loadAd(adRequest);
        }
        // Levels are labelled 1..levelCount
        for (int i = 0; i < this.levelCount; i++) {
            QuizText category = new QuizText();
            // Labels are 1-based: index 0 becomes "1" and index 21 becomes "22".
            category.text = String.valueOf(i + 1);
            this.levels.add(category);
        }
        this.adapter = new LevelAdapter(this, this.levels);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adapter != null) {
            // Rebinding every row rereads the unlocked level from the database, so a level
            // finished in PlayActivity appears unlocked on return; the call is skipped if no
            // adapter was set.
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Binds the level list to rows; the lock state comes from the database at bind time, not from
     * the QuizText items, which hold only the label.
     */
    public class LevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Activity activity;
        public List<QuizText> levels;

        // Item view type
        @Override
        public int getItemViewType(int i) {
            // Returning the position gives every row its own view type, so the RecyclerView never
            // reuses one level's holder for another, and colours set in one branch of the bind
            // cannot carry over to other rows.
            return i;
        }

        public class LevelViewHolder extends RecyclerView.ViewHolder {
            public ImageView lockIcon;
            public TextView levelNo;
            public RelativeLayout container;

            public LevelViewHolder(View view) {
                super(view);
                lockIcon = view.findViewById(R.id.lock);
                levelNo = view.findViewById(R.id.level_no);
                container = view.findViewById(R.id.relativeLayout);
            }
        }

        public LevelAdapter(Activity activity, List<QuizText> list) {
            this.levels = list;
            this.activity = activity;
        }

        // Create view holder
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.level_lyt, viewGroup, false);
            return new LevelViewHolder(view);
        }

        // Bind view holder
        @Override
        @SuppressLint("SetTextI18n")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
            LevelViewHolder levelViewHolder = (LevelViewHolder) holder;
            // Queried on each bind with argument 1 and stored in the shared static field that the
            // click listeners also read.
            quizcategory.unlockedLevels = MainActivity.pointsDatabase.getLevelNo(1);
            System.out.println("locklevel==" + quizcategory.unlockedLevels);
            QuizText category = this.levels.get(i);
            levelViewHolder.levelNo.setText("Level :" + category.text);
            Typeface typeface = ResourcesCompat.getFont(this.activity, R.font.muli_regular);
            levelViewHolder.levelNo.setTypeface(typeface);
            // A row is unlocked when its 1-based level number i + 1 is at most unlockedLevels;
            // with unlockedLevels 3, rows 0 to 2 show the unlock icon and rows 3 to 21 the lock.
            if (quizcategory.unlockedLevels >= i + 1) {
                levelViewHolder.lockIcon.setImageResource(R.drawable.unlock);
            } else {
                levelViewHolder.lockIcon.setImageResource(R.drawable.lock);
            }
            // Levels before the last unlocked one are greyed out
            if (i >= quizcategory.unlockedLevels - 1) {
                // With unlockedLevels 3, rows 2 and up get colorPrimary, so the newest unlocked
                // level and all locked ones stay coloured while rows 0 and 1 turn grey.
                levelViewHolder.lockIcon.setColorFilter(ContextCompat.getColor(this.activity, R.color.colorPrimary));
            } else {
                levelViewHolder.lockIcon.setColorFilter(ContextCompat.getColor(this.activity, R.color.lock_gray));
                levelViewHolder.levelNo.setTextColor(ContextCompat.getColor(this.activity, R.color.lock_gray));
            }
            levelViewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Set before the lock check, so tapping a locked level still changes
                    // AppConfig.currentLevel to that level's number.
                    AppConfig.currentLevel = i + 1;
                    if (quizcategory.unlockedLevels >= i + 1) {
                        // PlayActivity receives the 0-based row index as pos, while currentLevel
                        // holds the 1-based number; for example, level 5 passes pos 4.
                        Intent intent = new Intent(quizcategory.this, PlayActivity.class);
                        intent.putExtra("pos", i);
                        quizcategory.this.startActivity(intent);
                        return;
                    }
                    // Only reached for locked levels, because the unlocked branch returns after
                    // starting PlayActivity.
                    Toast.makeText(LevelAdapter.this.activity, "Level is Locked", Toast.LENGTH_SHORT).show();
                }
            });
        }

        // Item count
        @Override
        public int getItemCount() {
            // Always levelCount rows, since onCreate adds one item per level.
            return this.levels.size();
        }
    }
}
