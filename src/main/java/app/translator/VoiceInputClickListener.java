/*
 * Starts the system speech recogniser for free-form speech in the current source language,
 * clearing the input first. The spoken result returns to TranslateFragment.onActivityResult under
 * MY_PERMISSIONS_RECORD_AUDIO_REQ_CODE, which puts the first match into the input field. When no
 * activity can handle recognition, a toast shows the speech_not_supported string instead.
 */
package app.translator;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.Toast;

import com.fennolor.english.R;

import java.util.Locale;

public class VoiceInputClickListener implements View.OnClickListener {

    private final TranslateFragment fragment;

    public VoiceInputClickListener(final TranslateFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(final View v) {
        // Clearing happens before the launch, so the input stays empty even if recognition is
        // cancelled or unavailable.
        fragment.inputText.setText("");
        final Intent intent = new Intent(
                RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The recognition language follows the current source language, which the swap button
        // toggles between "en" and "gu_IN"; the recogniser reads it as a language tag string.
        final Locale locale = Locale.forLanguageTag(
                TranslatorApp.sourceLanguage.replace('_', '-'));
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale.toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                "Say Something...");
        try {
            // Started from the fragment rather than its activity, so the result is delivered to
            // the fragment's own onActivityResult.
            fragment.startActivityForResult(
                    intent,
                    TranslateFragment.MY_PERMISSIONS_RECORD_AUDIO_REQ_CODE);
        } catch (final ActivityNotFoundException a) {
            Toast.makeText(
                    fragment.getContext(),
                    fragment.getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
