/*
 * Text-to-speech init callback that configures the speech engine held by a fullexcercise screen.
 * It reads exercise.tts when the callback runs, so that field must already hold the engine by
 * then.
 */
package app.exercise;

import android.speech.tts.TextToSpeech;

import com.fennolor.english.excercise.fullexcercise;

import java.util.Locale;

public class ExerciseTtsInitListener implements TextToSpeech.OnInitListener {

    public final fullexcercise exercise;

    public ExerciseTtsInitListener(fullexcercise exercise) {
        this.exercise = exercise;
    }

    @Override
    public void onInit(int status) {
        // Any status other than ERROR applies Gujarati (India), normal rate and pitch 1.1.
        if (status != TextToSpeech.ERROR) {
            this.exercise.tts.setLanguage(new Locale("gu", "IN"));
            this.exercise.tts.setSpeechRate(1.0f);
            this.exercise.tts.setPitch(1.1f);
        }
    }
}
