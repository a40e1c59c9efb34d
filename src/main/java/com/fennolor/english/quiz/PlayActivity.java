/*
 * Runs one quiz level. onCreate loads that level's lines from quiz.txt into the static
 * questionList, wires the four option rows and the speech, next and review buttons, then shows
 * question 0. Each question starts the CircleTimer; a tap goes through choose and a time-out
 * through onTimeUp, and both end in showAnswer. showAnswer sets answered, so later taps are
 * ignored until showQuestion resets it. showResult counts the answers that match correctAnswer,
 * fills the percentage ring, and raises the stored highest open level by one when this level was
 * it.
 */
package com.fennolor.english.quiz;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fennolor.english.R;
import com.fennolor.english.misc.AudienceProgress;
import com.fennolor.english.misc.CircleTimer;

import app.quiz.PlayActivityClickListener;
import app.quiz.PlayActivitySpeakListener;
import app.quiz.PlayActivityTtsInitListener;
import app.quiz.QuizDatabaseHelper;
import app.quiz.QuizQuestion;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Plays one quiz level: each question with four options and a countdown, then the share of right
 * answers. The answers stay in questionList for ReviewActivity.
 */
public class PlayActivity extends AppCompatActivity {
    /**
     * Static so ReviewActivity can read it after this screen; every onCreate replaces it with the
     * new level's questions.
     */
    public static ArrayList<QuizQuestion> questionList = new ArrayList<>();
    public static TextView nextButton;
    /**
     * Seconds given to each question.
     */
    public static final int QUESTION_SECONDS = 30;
    public TextToSpeech tts;
    /**
     * Zero-based position in questionList of the question on screen, read by showQuestion, choose
     * and showAnswer.
     */
    public int questionIndex;
    /**
     * One-based level: onCreate adds 1 to the pos extra, so row 0 plays level 1. The level is
     * matched against the first field of each quiz.txt line.
     */
    public int level;
    /**
     * True from showAnswer until the next showQuestion; while it is true, choose ignores taps.
     */
    public boolean answered;
    public Toolbar toolbar;
    public TextView indexText, questionText, resultText;
    /**
     * Index i in optionViews and optionLayouts is the same option, so a text and its shaded row
     * stay paired.
     */
    public TextView[] optionViews;
    public RelativeLayout[] optionLayouts;
    public CircleTimer timer;
    public View questionLayout, resultLayout;
    public AudienceProgress progress;
    /**
     * Row id 1 of its level table holds the highest open level, which showResult reads and raises.
     */
    public QuizDatabaseHelper dbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        // "pos" is the zero-based row of the level list.
        level = getIntent().getIntExtra("pos", 0) + 1;
        toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Level " + level);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        dbHelper = new QuizDatabaseHelper(this);
        // The questions load before the views are wired, and showQuestion at the end of onCreate
        // reads them.
        questionList = loadQuestions(level);

        indexText = findViewById(R.id.tvIndex);
        questionText = findViewById(R.id.txtQuestion);
        resultText = findViewById(R.id.tvResult);
        timer = findViewById(R.id.timer);
        questionLayout = findViewById(R.id.questionLayout);
        resultLayout = findViewById(R.id.resultLayout);
        progress = findViewById(R.id.progress);
        optionViews = new TextView[]{findViewById(R.id.btnOpt1), findViewById(R.id.btnOpt2), findViewById(R.id.btnOpt3), findViewById(R.id.btnOpt4)};
        optionLayouts = new RelativeLayout[]{findViewById(R.id.a_layout), findViewById(R.id.b_layout), findViewById(R.id.c_layout), findViewById(R.id.d_layout)};
        for (int i = 0; i < optionLayouts.length; i++) {
            // A final copy made on each pass, because the anonymous listener cannot capture the
            // loop variable; each row reports its own index.
            final int option = i;
            optionLayouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(option);
                }
            });
        }
        // The engine starts asynchronously and reports to PlayActivityTtsInitListener when it is
        // ready.
        tts = new TextToSpeech(this, new PlayActivityTtsInitListener(this));
        findViewById(R.id.imgMic).setOnClickListener(new PlayActivitySpeakListener(this));
        nextButton = findViewById(R.id.btnNext);
        nextButton.setOnClickListener(new PlayActivityClickListener(this));
        // When the time runs out the answer stays null and the right option is shown.
        timer.onTimeUp = new Runnable() {
            @Override
            public void run() {
                showAnswer();
            }
        };
        findViewById(R.id.btnReview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PlayActivity.this, ReviewActivity.class));
            }
        });
        // questionIndex starts at 0, so the first question and its timer come up at once.
        showQuestion();
    }

    /**
     * Reads the level's questions from quiz.txt: level, question, four options, the correct
     * option and a note, separated by tabs, one question a line.
     */
    public ArrayList<QuizQuestion> loadQuestions(int level) {
        ArrayList<QuizQuestion> list = new ArrayList<>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("quiz.txt"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // The -1 limit keeps trailing empty fields, so a line ending in a tab still splits
                // into 8 fields, with an empty note.
                String[] fields = line.split("\t", -1);
                // Lines with any other field count are skipped. The level is compared as text, so
                // "3" matches level 3 but "03" does not.
                if (fields.length == 8 && fields[0].equals(String.valueOf(level))) {
                    QuizQuestion question = new QuizQuestion();
                    question.question = fields[1];
                    for (int i = 2; i < 6; i++) {
                        // Fields 2 to 5 become the options in file order; showQuestion reads
                        // exactly four.
                        question.addOption(fields[i]);
                    }
                    // The right option is kept as its text, not as an index; showAnswer and
                    // showResult compare texts.
                    question.correctAnswer = fields[6];
                    question.note = fields[7];
                    list.add(question);
                }
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void showQuestion() {
        QuizQuestion question = questionList.get(questionIndex);
        answered = false;
        // Shown one-based: the third of ten reads "3/10".
        indexText.setText((questionIndex + 1) + "/" + questionList.size());
        questionText.setText(Html.fromHtml(question.question));
        for (int i = 0; i < optionViews.length; i++) {
            // Option text is rendered from HTML and trimmed; choose later stores this shown text,
            // not the raw field.
            optionViews[i].setText(Html.fromHtml(question.options.get(i).trim()));
            // Clears the shading left by the previous question.
            optionLayouts[i].setBackgroundResource(R.drawable.answer_bg);
        }
        // start stops any running countdown first, so each question gets the full
        // QUESTION_SECONDS.
        timer.start(QUESTION_SECONDS);
    }

    /**
     * Stores the chosen option as the answer and shades it as ReviewFragment does.
     */
    public void choose(int option) {
        // Taps after a choice or a time-out change nothing.
        if (answered) {
            return;
        }
        // Stopping the timer first means the countdown cannot also end and call showAnswer a
        // second time.
        timer.stop();
        questionList.get(questionIndex).answer = optionViews[option].getText().toString();
        // The chosen row is shaded as wrong first; if it is the right one, showAnswer's pass
        // paints it right over this.
        optionLayouts[option].setBackgroundResource(R.drawable.wrong_gradient);
        showAnswer();
    }

    /**
     * Shades the right option and takes no further choice for this question.
     */
    public void showAnswer() {
        answered = true;
        String correct = questionList.get(questionIndex).correctAnswer;
        for (int i = 0; i < optionViews.length; i++) {
            // Case is ignored, and every option whose text matches is shaded.
            if (optionViews[i].getText().toString().equalsIgnoreCase(correct)) {
                optionLayouts[i].setBackgroundResource(R.drawable.right_gradient);
            }
        }
    }

    /**
     * Shows the share of right answers and opens the next level when this one was the highest
     * open.
     */
    public void showResult() {
        // Stopped here too, in case the result comes up while a countdown is still running.
        timer.stop();
        int right = 0;
        for (QuizQuestion question : questionList) {
            // A timed-out question has a null answer and counts as wrong. A chosen answer matches
            // after trimming and ignoring case, so "Went" counts for "went".
            if (question.answer != null && question.answer.trim().equalsIgnoreCase(question.correctAnswer)) {
                right++;
            }
        }
        questionLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        resultText.setText("Right answers: " + right + "/" + questionList.size());
        // Integer division rounds down: 7 right out of 9 gives 700 / 9 = 77.
        progress.setProgress(right * 100 / questionList.size());
        // Only finishing the highest open level raises it, whatever the score. With levelno 4,
        // finishing level 4 sets 5, while replaying level 2 leaves 4.
        if (level == dbHelper.getLevelNo(1)) {
            dbHelper.getWritableDatabase().execSQL("update level set levelno = ? where id = ?", new Object[]{level + 1, 1});
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so onTimeUp cannot run after the screen is gone, and shuts down the
        // speech engine to release it.
        timer.stop();
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();
    }
}
