/*
 * Shows one sentence pair as a page: the Gujarati line and the English line, each with its number
 * and a button that reads it aloud. The page takes its pair from the shared list by the
 * question_index argument. After re-creation it gets that list back from the saved state. Each
 * view creates two text-to-speech engines, and their listeners set the language, rate and pitch
 * once each engine has started. Both engines are shut down when the view is destroyed.
 */
package app.lesson;

import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.fennolor.english.R;

import app.exercise.StringPair;

import java.util.ArrayList;

public class SentenceFragment extends Fragment
{
    public View rootView;
    /**
     * Must be non-null and longer than index by the time onCreateView reads it, or get throws.
     */
    public ArrayList<StringPair> sentences;

    public TextView indexText1, indexText2, gujaratiText, englishText;
    public ImageView gujaratiMicButton, englishMicButton;

    /**
     * Zero-based position of this page's pair; it is shown plus one, so index 0 displays as 1.
     */
    public int index;
    public TextToSpeech gujaratiTts, englishTts;

    /**
     * The fragment manager re-creates a page through this after the activity was re-created;
     * sentences then come back from the state saved in onSaveInstanceState.
     */
    public SentenceFragment()
    {
    }

    public SentenceFragment(ArrayList<StringPair> sentences)
    {
        this.sentences = sentences;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_sentence, container, false);

        gujaratiText = (TextView) rootView.findViewById(R.id.guj);
        englishText = (TextView) rootView.findViewById(R.id.eng);
        indexText1 = (TextView) rootView.findViewById(R.id.tvIndex1);
        indexText2 = (TextView) rootView.findViewById(R.id.tvIndex2);

        gujaratiMicButton = (ImageView) rootView.findViewById(R.id.imgMic1);
        englishMicButton = (ImageView) rootView.findViewById(R.id.imgMic2);

        // The arguments must not be null or this throws; a missing question_index reads as 0.
        index = getArguments().getInt("question_index");
        indexText1.setText(new StringBuilder("") .append(index + 1) .toString());
        indexText2.setText(new StringBuilder("") .append(index + 1) .toString());

        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.muli_regular);
        englishText.setTypeface(typeface);
        gujaratiText.setTypeface(typeface);

        // The restore runs before the pair lookup below, which reads this list by index.
        if (savedInstanceState != null) {
            sentences = (ArrayList<StringPair>) savedInstanceState.getSerializable("sentences");
        }
        // Each pair holds the English line first and the Gujarati line second.
        gujaratiText.setText(sentences.get(index).second);
        englishText.setText(sentences.get(index).first);

        // The engines start asynchronously; each listener gets this fragment and configures its
        // engine only after init reports back.
        englishTts = new TextToSpeech(getActivity(), new EnglishTtsInitListener(this));
        gujaratiTts = new TextToSpeech(getActivity(), new GujaratiTtsInitListener(this));

        gujaratiMicButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // QUEUE_FLUSH drops anything this engine is still speaking and starts the current
                // Gujarati text right away.
                gujaratiTts.speak(gujaratiText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
            }
        });

        englishMicButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                englishTts.speak(englishText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
            }
        });

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saving the whole list lets each page find its pair again after re-creation, because the
        // no-argument constructor leaves the list null.
        outState.putSerializable("sentences", sentences);
    }

    /**
     * Each view makes its own two engines, so each view's end shuts them down.
     */
    @Override
    public void onDestroyView()
    {
        englishTts.shutdown();
        gujaratiTts.shutdown();
        super.onDestroyView();
    }
}
