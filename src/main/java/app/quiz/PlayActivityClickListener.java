package app.quiz;

import android.view.View;

import com.fennolor.english.quiz.PlayActivity;

public class PlayActivityClickListener implements View.OnClickListener {
    public final PlayActivity activity;

    public PlayActivityClickListener(PlayActivity playActivity) {
        this.activity = playActivity;
    }

    @Override
    public void onClick(View v) {
        // Moves to the next question; after the last one the button goes and the result shows.
        activity.questionIndex++;
        if (activity.questionIndex < PlayActivity.questionList.size()) {
            activity.showQuestion();
        } else {
            PlayActivity.nextButton.setVisibility(View.GONE);
            activity.showResult();
        }
    }
}
