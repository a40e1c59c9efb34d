package app.translator;

import android.speech.tts.TextToSpeech;
import android.view.View;

public class OutputSpeechClickListener implements View.OnClickListener {

    private final TranslateFragment fragment;

    public OutputSpeechClickListener(final TranslateFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(final View view) {
        // Each click replaces fragment.tts with a new engine, shutting the one before down, and
        // SpeakInitListener receives that engine's init status.
        if (fragment.tts != null) {
            fragment.tts.shutdown();
        }
        fragment.tts = new TextToSpeech(fragment.getContext(),
                new SpeakInitListener(fragment));
    }
}
