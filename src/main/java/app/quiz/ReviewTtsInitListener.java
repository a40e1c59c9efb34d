package app.quiz;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class ReviewTtsInitListener implements TextToSpeech.OnInitListener {
    public final ReviewFragment reviewFragment;

    public ReviewTtsInitListener(ReviewFragment reviewFragment) {
        this.reviewFragment = reviewFragment;
    }

    @Override
    public void onInit(int status) {
        // Any status but ERROR sets US English, rate 1.0 and pitch 1.1 on the fragment's engine.
        if (status != TextToSpeech.ERROR) {
            this.reviewFragment.tts.setLanguage(Locale.US);
            this.reviewFragment.tts.setSpeechRate(1.0f);
            this.reviewFragment.tts.setPitch(1.1f);
        }
    }
}
