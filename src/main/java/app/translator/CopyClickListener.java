/*
 * On click, copies the translate screen's output text to the system clipboard as plain text and
 * confirms with a short toast; the app's ad methods are called first. The text is copied
 * untrimmed, even when it is empty.
 */
package app.translator;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.menu.AppConfig;

public class CopyClickListener implements View.OnClickListener
{
    public final TranslateFragment fragment;

    public CopyClickListener(TranslateFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        AppConfig.showInterstitialAd();
        AppConfig.loadInterstitialAd();

        ClipboardManager clipboard = (ClipboardManager) fragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Text Label", fragment.outputText.getText().toString());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(fragment.getContext(), "Copied to Clipboard!", Toast.LENGTH_SHORT).show();
    }
}
