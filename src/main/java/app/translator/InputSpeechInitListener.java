/*
 * Speaks the fragment's input text once a newly created text-to-speech engine reports that it is
 * ready. On success it sets the engine's language from the current source language. It then either
 * warns that the language is unsupported or speaks the whole input, dropping anything already
 * queued. Any other status does nothing. It works on fragment.tts, the engine whose creation
 * triggered it.
 */
package app.translator;

import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import java.util.Locale;

public class InputSpeechInitListener implements
        TextToSpeech.OnInitListener {

    private final TranslateFragment fragment;

    public InputSpeechInitListener(final TranslateFragment fragment) {
        this.fragment = fragment;
    }

    public void onInit(final int status) {
        if (status == TextToSpeech.SUCCESS) {
            // "gu_IN" is read as a language tag; new Locale("gu_IN") names no language.
            final Locale locale = Locale.forLanguageTag(
                    TranslatorApp.sourceLanguage.replace('_', '-'));
            final int result = fragment.tts.setLanguage(locale);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(
                        fragment.getContext(),
                        "This Language is not supported",
                        Toast.LENGTH_SHORT)
                        .show();
            } else {
                fragment.tts.speak(fragment.inputText
                                .getText()
                                .toString(),
                        TextToSpeech.QUEUE_FLUSH, null);
            }
        }
    }
}
