package app.quiz;

import android.view.View;

import com.fennolor.english.quiz.PlayActivity;

public class PlayActivitySpeakListener implements View.OnClickListener {
    public final PlayActivity activity;

    public PlayActivitySpeakListener(PlayActivity playActivity) {
        this.activity = playActivity;
    }

    @Override
    public void onClick(View v) {
        // Speaks the current question; mode 0 is QUEUE_FLUSH, dropping queued speech.
        activity.tts.speak(PlayActivity.questionList.get(activity.questionIndex).question, 0, null);
    }
}
