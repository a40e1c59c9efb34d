/*
 * Empties both the fragment's input field and its translated output when the button is clicked.
 */
package app.translator;

import android.view.View;

public class ClearClickListener implements View.OnClickListener {

    private final TranslateFragment fragment;

    public ClearClickListener(final TranslateFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(final View view) {
        fragment.inputText.setText("");
        fragment.outputText.setText("");
    }
}
