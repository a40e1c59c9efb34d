package app.quiz;

import android.view.View;
import android.widget.TextView;

import com.fennolor.english.quiz.PlayActivity;

public class PlayActivityClickListener implements View.OnClickListener {
    public final PlayActivity activity;

    public PlayActivityClickListener(PlayActivity playActivity) {
        this.activity = playActivity;
    }

    @Override
    public void onClick(View v) {
        // Reads the button, then always throws a NullPointerException.
        TextView nextButton = PlayActivity.nextButton;
        throw null;
    }
}
