package app.lesson;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class GujaratiTtsInitListener implements TextToSpeech.OnInitListener
{
    public final SentenceFragment fragment;

    public GujaratiTtsInitListener(SentenceFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onInit(int status)
    {
        // Any status other than ERROR counts as ready. The language is Gujarati, the country India.
        if (status != TextToSpeech.ERROR) {
            fragment.gujaratiTts.setLanguage(new Locale("gu", "IN"));
            fragment.gujaratiTts.setSpeechRate((float) 1.0);
            fragment.gujaratiTts.setPitch((float) 1.1);
        }
    }
}
