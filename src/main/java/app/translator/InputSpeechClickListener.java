package app.translator;

import android.speech.tts.TextToSpeech;
import android.view.View;

public class InputSpeechClickListener implements View.OnClickListener {

    private final TranslateFragment fragment;

    public InputSpeechClickListener(final TranslateFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(final View view) {
        // Replaces fragment.tts with a fresh engine, shutting the one before down.
        // InputSpeechInitListener reacts once initialisation reports its status.
        if (fragment.tts != null) {
            fragment.tts.shutdown();
        }
        fragment.tts = new TextToSpeech(
                fragment.getContext(),
                new InputSpeechInitListener(fragment));
    }
}
