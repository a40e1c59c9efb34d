/*
 * Runs one exercise of five translation questions, one question per activity instance. onCreate
 * places a banner ad, rebuilds excerciseActivity.wordList if it is empty, picks the five-word
 * block for the exercise at pos, and shows the Gujarati side of question queNO. Checking an answer
 * adjusts the running score in preferences and the coin count in QuizDatabaseHelper, then a dialog
 * button starts a fresh instance for the next question, carrying the line lists, question number
 * and position in the intent. After the fifth question it records the unlock for
 * excerciseActivity, opens the next exercise when one exists and shows an interstitial.
 */
package com.fennolor.english.excercise;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.fennolor.english.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.menu.AppConfig;
import app.quiz.QuizDatabaseHelper;
import app.exercise.ExerciseTtsInitListener;
import app.exercise.StringPair;

import java.util.ArrayList;
import java.util.Collections;

public class fullexcercise extends AppCompatActivity {
    public TextView gujaratiText, indexText, checkButton;
    public EditText englishInput;
    public int position;
    public TextView scoreText; public TextToSpeech tts;
    /**
     * questionNo is the 0-based index into questions, from 0 to 4, and arrives with each new
     * instance through queNO.
     */
    public SharedPreferences prefs; public int questionNo = 0;
    public ArrayList<StringPair> questions;
    public QuizDatabaseHelper dbHelper;
    public Typeface typeface;
    public ImageView nextButton, micButton;
    public Toolbar tool;
    public SharedPreferences.Editor editor;
    public Context context;
    public String resultMessage = "",buttonLabel = "";
    public com.facebook.ads.AdView fbAdView;

    /**
     * rangeStart and rangeEnd are 1-based bounds of the block in wordList; itemCounter counts
     * blocks while scanning for position.
     */
    public int rangeStart = 0, rangeEnd = 0, itemCounter = 0;
    public FrameLayout adContainer;
    public com.google.android.gms.ads.AdView adView;
    @Override
    public void onBackPressed()
    {
        // Each question screen finishes the one before it, so back from any question returns to
        // the exercise list.
        super.onBackPressed();
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullexcercise);
        prefs = getSharedPreferences("excercise", Context.MODE_PRIVATE);
        editor = prefs.edit();
        dbHelper=new QuizDatabaseHelper(this);
        context = getApplicationContext();
        gujaratiText = findViewById(R.id.guj);
        englishInput = findViewById(R.id.eng);
        indexText =  findViewById(R.id.tvIndex1);
        micButton=findViewById(R.id.imgMic1);
        checkButton = findViewById(R.id.check);
        ArrayList<String> english1=getIntent().getStringArrayListExtra("english");
        ArrayList<String> gujarati1=getIntent().getStringArrayListExtra("gujarati");
        position= getIntent().getIntExtra("pos",0);
        // Only instances started for a later question carry queNO; the one opened from the list
        // does not, so it starts at question 0.
        if(getIntent().getExtras().containsKey("queNO"))
            questionNo= getIntent().getIntExtra("queNO",0);
          else
            questionNo=0;
        // Prepares the interstitial that is shown after the last question of an exercise.
        AppConfig.initAds(this);
        AppConfig.loadInterstitialAd();
        if(AppConfig.adsStatus.equals("yes")){
            fbAdView = new com.facebook.ads.AdView(this,AppConfig.fbBannerId , AdSize.BANNER_HEIGHT_50);
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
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
            float adWidth = (adWidthPixels / density);
            // Get the ad size with screen width.
            com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int)adWidth);
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
        }

        tool=findViewById(R.id.toolBar);
        setSupportActionBar(tool);
        // position is 0-based, so the title shows it plus one.
        getSupportActionBar().setTitle("Excercise "+(position+1));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);  // show back button
        tool.getNavigationIcon()
                .setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        scoreText= (TextView) findViewById(R.id.no);
        typeface=ResourcesCompat.getFont(this, R.font.muli_regular);
        scoreText.setTypeface(typeface);
        nextButton = (ImageView) findViewById(R.id.next);
        questions = new ArrayList<>();
        indexText.setText("" + (questionNo + 1));
            // The running score is cleared only when an exercise starts at its first question, so
            // points add up across the five question screens of one exercise.
            if(questionNo==0) {
                editor.remove("point");
                editor.commit();
            }
        System.out.println("Queno=="+questionNo);
        // In a new process the list screen has not filled the static list; the lines passed
        // along in the intent give the same reversed pairs.
        if (excerciseActivity.wordList == null) {
            excerciseActivity.wordList = new ArrayList<>();
            for (int i = 0; i < english1.size(); i++)
                excerciseActivity.wordList.add(new StringPair(english1.get(i), gujarati1.get(i)));
            Collections.reverse(excerciseActivity.wordList);
        }
        // each exercise covers a block of five words
        for (int i = 0; i < excerciseActivity.wordList.size(); i = i + 5) {
            // Example: position 2 matches the third block, at i 10, giving rangeStart 11 and
            // rangeEnd 15, so questions get wordList entries 10 to 14.
            if (itemCounter == position) {
                rangeStart = i + 1;
                rangeEnd = i + 5;
            }
            itemCounter = itemCounter + 1;
        }
        System.out.println("t1=="+rangeStart+"\tt2==="+rangeEnd);
        // Converts the 1-based bounds back to list indexes, inclusive at both ends.
        for (int j = rangeStart - 1; j <= rangeEnd - 1; j++) {
            questions.add(excerciseActivity.wordList.get(j));
        }
        scoreText.setText("Score :" + prefs.getInt("point",0));
        englishInput.setTypeface(typeface);
        try {
            // Shows the Gujarati half of the current pair; the user types its English half.
            gujaratiText.setText(questions.get(questionNo).second);
        } catch (ArrayIndexOutOfBoundsException e) { }
        // ExerciseTtsInitListener receives the engine's init result; the mic button speaks
        // whatever gujaratiText currently shows, flushing anything still queued.
        tts = new TextToSpeech(this, new ExerciseTtsInitListener(this));
        // declaring btnspeak event
        micButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                tts.speak(gujaratiText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
            }
        });
            checkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty answer only warns and opens no dialog, so no points change.
                    if (englishInput.getText().toString().isEmpty()) {
                        Toast.makeText(getApplicationContext(), "Please Write Answer..",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(fullexcercise.this);
                        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View view = layoutInflater.inflate(R.layout.alert, null);
                        final TextView rightanstxt=(TextView) view.findViewById(R.id.rightans);
                        builder.setView(view);
                        final TextView resultText = (TextView) view.findViewById(R.id.result);
                        final TextView buttonText= (TextView) view.findViewById(R.id.button);
                        String ans = englishInput.getText().toString();
                        // Both sides lose every character outside ASCII letters and digits and are
                        // compared ignoring case; for example Hello, world! and hello world both
                        // become helloworld and match.
                        ans = ans.replaceAll("[^a-zA-Z0-9]", "");
                        if (ans.equalsIgnoreCase(questions.get(questionNo).first.replaceAll("[^a-zA-Z0-9]", ""))) {
                            resultMessage = "You're Right \n You Got 4 points";
                            buttonLabel = "Next Question";
                            // A right answer adds 4 to the exercise score in preferences and to
                            // the coin count dbHelper keeps under 1; a wrong one below subtracts 2
                            // from both, with no floor at zero.
                            editor.putInt("point",prefs.getInt("point",0)+4);
                            editor.commit();
                            dbHelper.updateCoin(1,dbHelper.getCoin(1)+4);
                        } else {
                            rightanstxt.setVisibility(View.VISIBLE);
                            String youranswer = englishInput.getText().toString();
                            rightanstxt.setText("Your Ans :" + youranswer +""+"\n Right Answer :" + questions.get(questionNo).first);
                            resultMessage = "Sorry , You're Wrong \n you loss 2 points";
                            buttonLabel = "Next Question";
                            editor.putInt("point",prefs.getInt("point",0)-2);
                            editor.commit();
                            dbHelper.updateCoin(1,dbHelper.getCoin(1)-2);
                        }
                        resultText.setText(resultMessage);
                        buttonText.setText(buttonLabel);
                        System.out.println("===>" + questionNo);

                        // questionNo 4 is the fifth and last question, so the dialog reports the
                        // exercise score and offers the next level.
                        if (questionNo == 4) {
                           resultText.setText("Level Completed \n Your Score :" + prefs.getInt("point",0)+"\n"+resultMessage);
                           buttonText.setText("Go to Next Level");
                        }
                        buttonText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Questions 0 to 3 move to a new instance for the next question
                                // and finish this one; question 4 increments to 5 and falls
                                // through to the completion branch below.
                                if (questionNo < 5) {
                                    questionNo++;
                                    if (questionNo < 5) {
                                        Intent i = new Intent(fullexcercise.this, fullexcercise.class);
                                        i.putExtra("english", english1).putExtra("gujarati", gujarati1);
                                        i.putExtra("queNO", questionNo);
                                        i.putExtra("pos", position);
                                        startActivity(i);
                                        finish();
                                    }
                                }
                                    if (questionNo == 5) {
                                    // position now names the next exercise; for example finishing
                                    // exercise 0 stores 1, opening row 1 in the list.
                                    position++;
                                    System.out.println("position="+position);
                                        // Saving the next position under "excercise" is what the
                                        // list reads as unlockedLevel, so this unlocks the next
                                        // row; replaying an earlier exercise keeps a higher one.
                                        editor.putInt("excercise",Math.max(prefs.getInt("excercise",0),position));
                                        editor.commit();
                                        // After the last exercise the page only closes.
                                        if (position < excerciseActivity.wordList.size() / 5) {
                                            // Reached only while position is below wordList.size()
                                            // / 5; with 25 words that is 5, so after finishing
                                            // position 4 no new screen starts.
                                            Intent i = new Intent(fullexcercise.this, fullexcercise.class);
                                            i.putExtra("english", english1).putExtra("gujarati", gujarati1);
                                            // The next exercise starts at question 0, which also
                                            // clears its running score.
                                            i.putExtra("queNO",0);
                                            i.putExtra("pos", position);
                                            startActivity(i);
                                        }
                                        finish();
                                        // The interstitial is shown after finish, and a new one is
                                        // requested right away for the next completion.
                                        AppConfig.showInterstitialAd();
                                        AppConfig.loadInterstitialAd();
                                    }
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alert.show();
                        // With the dialog not cancelable, back and outside taps do nothing, so its
                        // button is the only way on.
                        alert.setCancelable(false);
                    }
                }
            });
        }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home arrow goes through onBackPressed so it behaves like the system back
                // button.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public void onDestroy() {
        // Every question screen creates its own speech engine, so each one releases it here.
        if (tts != null) {
            tts.shutdown();
        }
        // Each question's screen has its own banner, released with it.
        if (adView != null) {
            adView.destroy();
        }
        if (fbAdView != null) {
            fbAdView.destroy();
        }
        super.onDestroy();
    }
}
