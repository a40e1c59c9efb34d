/*
 * Shows one already answered quiz question for review. It displays the question text and its
 * options in shuffled order, with the chosen option colored wrong and the correct one colored
 * right, plus a note that can be expanded. The question comes from the list passed to the
 * constructor, indexed by the "question_index" argument. A speech engine built in onCreateView
 * reads the question aloud from the mic icon and is shut down in onDestroy. Touch listeners on the
 * two scroll views let the question box scroll inside the page.
 */
package app.quiz;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fennolor.english.R;

import java.util.ArrayList;
import java.util.Collections;

public class ReviewFragment extends Fragment {
    public TextView option1View;
    public TextView option2View;
    public TextView option3View;
    public TextView option4View;
    public RelativeLayout optionLayoutA;
    public RelativeLayout optionLayoutB;
    public RelativeLayout optionLayoutC;
    public RelativeLayout optionLayoutD;
    public TextView questionTextView;
    public TextView questionView;
    /**
     * Set only by the one-argument constructor; onCreateView indexes into it.
     */
    public ArrayList<QuizQuestion> questions;
    public RelativeLayout noteLayout;
    public ScrollView mainScroll;
    public ScrollView questionScroll;
    public TextView statusView;
    public TextView extraNoteView;
    public TextView solutionView;
    public TextView indexView;
    public ImageView micView;
    /**
     * Copy of the question's options in random order, whose first four fill the four option views.
     */
    public ArrayList<String> shuffledOptions;
    public TextToSpeech tts;

    public ReviewFragment() {
    }
    public ReviewFragment(ArrayList<QuizQuestion> questions){
        this.questions = questions;
    }
    @Override
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_review, container, false);
        this.option1View = (TextView) view.findViewById(R.id.btnOpt1);
        this.option2View = (TextView) view.findViewById(R.id.btnOpt2);
        this.option3View = (TextView) view.findViewById(R.id.btnOpt3);
        this.option4View = (TextView) view.findViewById(R.id.btnOpt4);
        this.questionView = (TextView) view.findViewById(R.id.txtQuestion);
        this.questionTextView = (TextView) view.findViewById(R.id.txtQuestion1);
        this.extraNoteView = (TextView) view.findViewById(R.id.tvExtraNote);
        this.solutionView = (TextView) view.findViewById(R.id.tvSolution);
        this.indexView = (TextView) view.findViewById(R.id.tvIndex);
        this.statusView = (TextView) view.findViewById(R.id.tvQStatus);
        this.micView = (ImageView) view.findViewById(R.id.imgMic);
        mainScroll = (ScrollView) view.findViewById(R.id.mainScroll);
        questionScroll = (ScrollView) view.findViewById(R.id.queScroll);
        this.noteLayout = (RelativeLayout) view.findViewById(R.id.noteLyt);
        this.optionLayoutA = (RelativeLayout) view.findViewById(R.id.a_layout);
        this.optionLayoutB = (RelativeLayout) view.findViewById(R.id.b_layout);
        this.optionLayoutC = (RelativeLayout) view.findViewById(R.id.c_layout);
        this.optionLayoutD = (RelativeLayout) view.findViewById(R.id.d_layout);
        // ReviewTtsInitListener configures this field's engine once initialization reports
        // anything but an error.
        tts=new TextToSpeech(getActivity(), new ReviewTtsInitListener(this));

        // Requires arguments carrying "question_index". With index 3, the fourth question is shown
        // and labeled "4".
        final QuizQuestion quizQuestion = questions.get(getArguments().getInt("question_index"));

        mainScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on the outer page lets the inner scroll's ancestors intercept again, so
                // the page itself can scroll.
                v.findViewById(R.id.queScroll).getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        questionScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch inside the question box stops its ancestors from intercepting the
                // gesture, so the box scrolls instead of the page. Returning false keeps normal
                // touch handling.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // Stays empty when the question has no recorded answer.
        String chosenAnswer = "";
        this.indexView.setText("" + (getArguments().getInt("question_index") + 1));
        this.questionView.setText(Html.fromHtml(quizQuestion.question));
        this.questionTextView.setText(Html.fromHtml(quizQuestion.question));
        this.shuffledOptions = new ArrayList<>();
        this.shuffledOptions.addAll(quizQuestion.options);
        // The order is random each time the view is created. The list needs at least four options,
        // or get(3) throws.
        Collections.shuffle(this.shuffledOptions);
        this.option1View.setText(Html.fromHtml(this.shuffledOptions.get(0).trim()));
        this.option2View.setText(Html.fromHtml(this.shuffledOptions.get(1).trim()));
        this.option3View.setText(Html.fromHtml(this.shuffledOptions.get(2).trim()));
        this.option4View.setText(Html.fromHtml(this.shuffledOptions.get(3).trim()));
        // All four rows start neutral, so only the marking below colors them.
        this.optionLayoutA.setBackgroundResource(R.drawable.answer_bg);
        this.optionLayoutB.setBackgroundResource(R.drawable.answer_bg);
        this.optionLayoutC.setBackgroundResource(R.drawable.answer_bg);
        this.optionLayoutD.setBackgroundResource(R.drawable.answer_bg);
        // The note must be non-null, and an empty note hides the whole note area.
        if (quizQuestion.note.isEmpty()) {
            this.noteLayout.setVisibility(View.GONE);
        } else {
            this.noteLayout.setVisibility(View.VISIBLE);
        }
        // The solution starts collapsed, matching the "up" tag and the down arrow set next.
        this.solutionView.setVisibility(View.GONE);
        this.extraNoteView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down, 0);
        this.extraNoteView.setTag("up");
        this.extraNoteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String note = quizQuestion.note;
                // The tag records the state. "up" means collapsed, so a click expands the
                // solution, renders the note as HTML and flips the tag to "down"; any other tag
                // collapses it again.
                if (ReviewFragment.this.extraNoteView.getTag().equals("up")) {
                    ReviewFragment.this.extraNoteView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up, 0);
                    ReviewFragment.this.solutionView.setVisibility(View.VISIBLE);
                    ReviewFragment.this.solutionView.setText(Html.fromHtml(note));
                    ReviewFragment.this.extraNoteView.setTag("down");
                    return;
                }
                ReviewFragment.this.extraNoteView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down, 0);
                ReviewFragment.this.solutionView.setVisibility(View.GONE);
                ReviewFragment.this.extraNoteView.setTag("up");
            }
        });
            // Only the first question view is shown; the second gets the same text but stays
            // hidden.
            this.questionTextView.setVisibility(View.GONE);
            this.questionView.setVisibility(View.VISIBLE);
        String answer = quizQuestion.answer;
        // A null answer shows the status label and keeps chosenAnswer at its initial value.
        if (answer != null) {
            chosenAnswer = answer.trim();
            this.statusView.setVisibility(View.GONE);
        } else {
            this.statusView.setVisibility(View.VISIBLE);
        }
        // The chosen answer is marked wrong first; the correct option is then marked right.
        if (this.option1View.getText().toString().equalsIgnoreCase(chosenAnswer)) {
            this.optionLayoutA.setBackgroundResource(R.drawable.wrong_gradient);
        } else if (this.option2View.getText().toString().equalsIgnoreCase(chosenAnswer)) {
            this.optionLayoutB.setBackgroundResource(R.drawable.wrong_gradient);
        } else if (this.option3View.getText().toString().equalsIgnoreCase(chosenAnswer)) {
            this.optionLayoutC.setBackgroundResource(R.drawable.wrong_gradient);
        } else if (this.option4View.getText().toString().equalsIgnoreCase(chosenAnswer)) {
            this.optionLayoutD.setBackgroundResource(R.drawable.wrong_gradient);
        }
        // Options are compared by their rendered, trimmed text, ignoring case. If the answer was
        // "london" and the correct one "Paris", London's row turns red and Paris's green; when the
        // two are equal, the red is replaced by green.
        if (this.option1View.getText().toString().equalsIgnoreCase(quizQuestion.correctAnswer)) {
            this.optionLayoutA.setBackgroundResource(R.drawable.right_gradient);
        } else if (this.option2View.getText().toString().equalsIgnoreCase(quizQuestion.correctAnswer)) {
            this.optionLayoutB.setBackgroundResource(R.drawable.right_gradient);
        } else if (this.option3View.getText().toString().equalsIgnoreCase(quizQuestion.correctAnswer)) {
            this.optionLayoutC.setBackgroundResource(R.drawable.right_gradient);
        } else if (this.option4View.getText().toString().equalsIgnoreCase(quizQuestion.correctAnswer)) {
            this.optionLayoutD.setBackgroundResource(R.drawable.right_gradient);
        }

        micView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speaks the raw question string rather than the HTML-rendered text, dropping any
                // queued speech.
                tts.speak(quizQuestion.question, TextToSpeech.QUEUE_FLUSH, null);
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        // Releases the speech engine. The field is null if onCreateView never ran.
        if (this.tts != null) {
            this.tts.shutdown();
        }
        super.onDestroy();
    }
}
