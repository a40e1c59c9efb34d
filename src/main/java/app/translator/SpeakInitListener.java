package app.translator;

import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import java.util.Locale;

public class SpeakInitListener implements TextToSpeech.OnInitListener
{
    public final TranslateFragment fragment;

    public SpeakInitListener(TranslateFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onInit(int status)
    {
        // On any other status nothing happens. The code, for example "gu_IN", is read as a
        // language tag; as a bare language string it names no language and is never supported.
        if (status == TextToSpeech.SUCCESS) {
            int result = fragment.tts.setLanguage(Locale.forLanguageTag(TranslatorApp.targetLanguage.replace('_', '-')));
            // A missing or unsupported language shows a toast instead of speaking.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(fragment.getContext(),
                        "This Language is not supported", Toast.LENGTH_SHORT).show();
            } else {
                fragment.tts.speak(fragment.outputText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
            }
        }
    }
}
