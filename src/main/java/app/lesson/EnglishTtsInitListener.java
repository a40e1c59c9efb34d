/*
 * Sets up the fragment's English text-to-speech engine once it finishes starting: on any status
 * but ERROR, it picks US English, a normal speech rate and a slightly raised pitch.
 */
package app.lesson;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class EnglishTtsInitListener implements TextToSpeech.OnInitListener
{
    public final SentenceFragment fragment;

    public EnglishTtsInitListener(SentenceFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onInit(int status)
    {
        if (status != TextToSpeech.ERROR) {
            fragment.englishTts.setLanguage(Locale.US);
            fragment.englishTts.setSpeechRate((float) 1.0);
            fragment.englishTts.setPitch((float) 1.1);
        }
    }
}
