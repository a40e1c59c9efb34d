/*
 * Click handler that reads aloud the question at the activity's current questionIndex in the
 * static PlayActivity.questionList, using the activity's speech engine. That index must be within
 * the list when the click happens.
 */
package app.quiz;

import android.speech.tts.TextToSpeech;
import android.view.View;

import com.fennolor.english.quiz.PlayActivity;

public class PlayActivitySpeakListener implements View.OnClickListener {
    public final PlayActivity activity;

    public PlayActivitySpeakListener(PlayActivity playActivity) {
        this.activity = playActivity;
    }

    @Override
    public void onClick(View v) {
        // Speaks the current question; QUEUE_FLUSH drops queued speech.
        activity.tts.speak(PlayActivity.questionList.get(activity.questionIndex).question, TextToSpeech.QUEUE_FLUSH, null);
    }
}
