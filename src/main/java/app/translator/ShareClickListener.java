/*
 * Opens the system share chooser with a plain-text message built from the current translation. The
 * message is the output field's text followed directly by a fixed promotional sentence, with a
 * subject line set as well. The chooser's title is the app name string resource.
 */
package app.translator;

import android.content.Intent;
import android.view.View;

import com.fennolor.english.R;

public class ShareClickListener implements View.OnClickListener {

    private final TranslateFragment fragment;

    public ShareClickListener(final TranslateFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(final View view) {
        final Intent sharingIntent = new Intent(
                Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                "Share translated text");
        // Read at click time, so whatever the output shows now is shared, even when it is empty.
        final String outputText = fragment.outputText.getText()
                .toString();
        sharingIntent
                .putExtra(
                        Intent.EXTRA_TEXT,
                        outputText
                                + "Hi! English Grammar is one of the best app to learn and test your grammar ability. Click the link to download:\nhttps://play.google.com/store/apps/details?id=com.example.grammarapp&referrer=utm_source%3DSHARE");
        fragment.startActivity(Intent.createChooser(
                sharingIntent,
                fragment.getResources()
                        .getString(
                                R.string.app_name)));
    }
}
