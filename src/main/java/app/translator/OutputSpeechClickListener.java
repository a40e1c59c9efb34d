package app.translator;

import android.speech.tts.TextToSpeech;
import android.view.View;

public class OutputSpeechClickListener implements View.OnClickListener {

    private final TranslateFragment fragment;

    public OutputSpeechClickListener(final TranslateFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(final View view) {
        // Each click replaces fragment.tts with a new engine, and SpeakInitListener receives that
        // engine's init status.
        fragment.tts = new TextToSpeech(fragment.getContext(),
                new SpeakInitListener(fragment));
    }
}
