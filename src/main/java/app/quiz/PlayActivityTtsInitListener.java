package app.quiz;

import android.speech.tts.TextToSpeech;

import com.fennolor.english.quiz.PlayActivity;

import java.util.Locale;

public class PlayActivityTtsInitListener implements TextToSpeech.OnInitListener {
    public final PlayActivity activity;

    public PlayActivityTtsInitListener(PlayActivity playActivity) {
        this.activity = playActivity;
    }

    @Override
    public void onInit(int status) {
        // Skips setup only on ERROR; otherwise sets US English, normal rate and slightly raised pitch.
        if (status != TextToSpeech.ERROR) {
            this.activity.tts.setLanguage(Locale.US);
            this.activity.tts.setSpeechRate(1.0f);
            this.activity.tts.setPitch(1.1f);
        }
    }
}
