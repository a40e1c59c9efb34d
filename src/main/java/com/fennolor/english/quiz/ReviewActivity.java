/*
 * Shows the questions of the last quiz for review, one question per swipeable page. onCreate takes
 * the static question list held by PlayActivity and wraps it in QuestionPagerAdapter. It also
 * wires the toolbar up arrow and the prev/next arrows to move through the ViewPager. Each page is
 * a ReviewFragment that is told its index through its arguments.
 */
package com.fennolor.english.quiz;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fennolor.english.R;

import app.menu.AppConfig;
import app.quiz.QuizQuestion;
import app.quiz.ReviewFragment;

import java.util.ArrayList;

public class ReviewActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public ArrayList<QuizQuestion> questions;
    public ViewPager viewPager;
    public ImageView nextButton, prevButton;
    public QuestionPagerAdapter adapter;


    @Override
    public void onBackPressed() {
        // Back and the toolbar home item both leave the screen.
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The toolbar up arrow enabled in onCreate arrives as android.R.id.home and is handled
            // like Back.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_review);
        toolbar = (Toolbar) findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Review Answers");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        prevButton = (ImageView) findViewById(R.id.prev);
        nextButton = (ImageView) findViewById(R.id.next);
        // Reuses PlayActivity's static list instead of receiving the questions in the Intent, so
        // PlayActivity must have filled it before this screen starts; getCount reads its size.
        questions = PlayActivity.questionList;
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        adapter = new QuestionPagerAdapter(getSupportFragmentManager(), questions);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
                // Asks the framework to rebuild the options menu each time a new page is selected.
                ReviewActivity.this.invalidateOptionsMenu();
            }
        });
        AppConfig.showInterstitialAd();
        AppConfig.loadInterstitialAd();
        prevButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // ViewPager clamps the index to 0..count-1, so prev on the first page and next on
                // the last page leave the page unchanged.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        });
    }

    /**
     * Keeps only nearby page fragments alive and saves the state of the rest, so a long question
     * list does not hold every page in memory.
     */
    public class QuestionPagerAdapter extends FragmentStatePagerAdapter {
        public ArrayList<QuizQuestion> questions;

        public QuestionPagerAdapter(FragmentManager fragmentManager, ArrayList<QuizQuestion> questions) {
            super(fragmentManager);
            this.questions = questions;
        }

        // Page count
        @Override
        public int getCount() {
            return this.questions.size();
        }

        // Page fragment for the given question index
        @Override
        public Fragment getItem(int i) {
            // Every page gets the whole list and reads its own entry by the index stored under
            // question_index; for example, the third page gets index 2.
            ReviewFragment reviewFragment = new ReviewFragment(this.questions);
            Bundle bundle = new Bundle();
            bundle.putInt("question_index", i);
            reviewFragment.setArguments(bundle);
            return reviewFragment;
        }
    }
}
