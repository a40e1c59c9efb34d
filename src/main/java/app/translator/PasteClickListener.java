/*
 * Pastes the clipboard's text into the input field and translates it straight away, after two
 * AppConfig interstitial-ad calls. The pasted text goes through the same checks as the fragment's
 * swap and search buttons. Empty text shows "Enter Text", 499 characters or more shows "Text Limit
 * Over", and no connection shows "Check Internet Connection". Otherwise a TranslateTask starts.
 */
package app.translator;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.menu.AppConfig;

public class PasteClickListener implements View.OnClickListener {

    private final TranslateFragment fragment;

    public PasteClickListener(final TranslateFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(final View view) {
        // Both ad calls run on every click before the clipboard is read, whether or not anything
        // ends up pasted.
        AppConfig.showInterstitialAd();
        AppConfig.loadInterstitialAd();
        try {
            final ClipboardManager clipMan = (ClipboardManager) fragment
                    .getContext()
                    .getSystemService(
                            Context.CLIPBOARD_SERVICE);
            fragment.inputText.setText(clipMan
                    .getText()
                    .toString());
            if (fragment.inputText
                    .getText()
                    .toString()
                    .length() > 0) {
                if (fragment.inputText
                        .getText()
                        .toString()
                        .length() >= 499) {
                    Toast.makeText(
                            fragment.getContext(),
                            "Text Limit Over",
                            Toast.LENGTH_SHORT)
                            .show();
                } else {
                    boolean isNetwork = fragment
                            .isNetworkAvailable(fragment
                                    .getContext());
                    if (isNetwork) {
                        // An exception from starting the task is swallowed, leaving the pasted
                        // text untranslated with no message.
                        try {
                            fragment.new TranslateTask()
                                    .execute(fragment.inputText
                                            .getText()
                                            .toString());
                        } catch (Exception e) {
                        }

                    } else {
                        Toast.makeText(
                                fragment.getContext(),
                                "Check Internet Connection",
                                Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            } else {
                Toast.makeText(
                        fragment.getContext(),
                        "Enter Text",
                        Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (Exception e1) {
            // Any exception outside the inner try, such as one from reading the clipboard, shows
            // this prompt instead of the length and network checks.
            Toast.makeText(
                    fragment.getContext(),
                    "PLease Copy Text First",
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
