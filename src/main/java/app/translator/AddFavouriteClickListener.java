/*
 * Marks the translation now on screen as a favourite when the button is clicked. It opens the
 * database for writing and calls the app's ad methods. Only if the output box holds text does it
 * set fav to 1, on the row whose two texts and two language codes match the trimmed input, the
 * trimmed output and the app's current languages.
 */
package app.translator;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.menu.AppConfig;

public class AddFavouriteClickListener implements View.OnClickListener
{
    public final TranslateFragment fragment;

    public AddFavouriteClickListener(TranslateFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.translationDb.openWritable();
        AppConfig.showInterstitialAd();
        AppConfig.loadInterstitialAd();
        if(fragment.outputText.getText().toString().length() > 0) {
            String sourceText = fragment.inputText.getText().toString().trim();
            String targetText = fragment.outputText.getText().toString().trim();
            String sourceLanguage = TranslatorApp.sourceLanguage;
            String targetLanguage = TranslatorApp.targetLanguage;
            Log.d("fav", "1..." + sourceText + "....." + targetText + "..........." + sourceLanguage + "............" + targetLanguage);
            // A row with no exact match on all four values stays unchanged, yet the toast below
            // still appears.
            fragment.translationDb.database.execSQL("update translator set fav = ? where strlang1 = ? and strLang2 = ? and taglang1 = ? and taglang2 = ?",
                    new String[]{"1", sourceText, targetText, sourceLanguage, targetLanguage});
            Toast.makeText(fragment.getContext(), "Added to favorite", Toast.LENGTH_SHORT).show();
        }
    }
}
