/*
 * Translates text between "en" and "gu_IN" through a translation server and keeps a history of
 * results in a local database. onCreateView binds the views and hands the fragment to the small
 * listener classes, which work directly on its public fields, while the swap and search buttons
 * are handled here. Each translate path here checks for text of 1 to 498 characters and a
 * connected network before starting a TranslateTask. That task snapshots the text and languages on
 * the UI thread, fetches and parses the reply in the background, then shows it and stores a
 * history row. Spoken input comes back through onActivityResult.
 */
package app.translator;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.fennolor.english.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.menu.AppConfig;

public class TranslateFragment extends Fragment
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, TextWatcher, TextView.OnEditorActionListener {

    /**
     * Public so the separate click and speech listener classes can read and change the views, the
     * speech engine and the database directly.
     */
    public View rootView;
    /**
     * Replaced by the speech click listeners on each click, which shut the earlier engine down
     * first; it stays null until the first such click.
     */
    public TextToSpeech tts;
    public TextView sourceLabel;
    public TextView targetLabel;
    public ImageView swapButton;
    public EditText inputText;
    public TextView outputText;
    public FloatingActionButton pasteButton, removeButton, searchButton, microphoneButton,
            speakInputButton, copyButton, shareButton, speakOutputButton, addToFavoritesButton;
    public ProgressBar progressBar;
    public Toolbar toolbar;
    /**
     * Supplies the font size read in onCreateView and the server base URL read by TranslateTask.
     */
    public SharedPreferences preferences;
    /**
     * Opened writable and its helper closed again in every TranslateTask.onPostExecute, so no
     * connection stays open between translations.
     */
    public TranslationDb translationDb;
    /**
     * Request code under which VoiceInputClickListener starts the speech recogniser;
     * onActivityResult accepts results only when it matches.
     */
    static final int MY_PERMISSIONS_RECORD_AUDIO_REQ_CODE = 100;
    /**
     * Counts search clicks modulo five: 1, 2, 3, 4, then the fifth click reaches 5 and is reset to
     * 0.
     */
    public int searchCount = 0;
    /**
     * Captured in onCreateView; onPostExecute shows its failure toast with this rather than
     * calling getContext() again.
     */
    public Context context;

    public TranslateFragment() {
    }

    @Override
    public View onCreateView(final LayoutInflater layoutinflater, final ViewGroup viewgroup,
                              final Bundle bundle) {
        rootView = layoutinflater.inflate(R.layout.fragment_translatefragment, viewgroup, false);
        this.translationDb = new TranslationDb(getContext());
        context = getContext();
        // A missing font-size preference falls back to "18"; a stored value that is not an integer
        // is only logged, leaving TranslatorApp.fontSize at whatever it held before.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            TranslatorApp.fontSize = Integer.parseInt(preferences.getString(
                    getString(R.string.sp_key_fontsize), "18"));
        } catch (final NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        AppConfig.initAds(getContext());
        AppConfig.loadInterstitialAd();
        final View v = rootView;
        // Any exception while finding or wiring the views is only logged, so views bound before
        // the failure keep their listeners, later ones stay unwired, and the toolbar setup below
        // still runs.
        try {
            sourceLabel = v
                    .findViewById(R.id.tvlang1);
            targetLabel = v
                    .findViewById(R.id.tvlang2);
            swapButton = v.findViewById(R.id.btnSwap);
            pasteButton = rootView.findViewById(R.id.btnPaste);
            removeButton = rootView.findViewById(R.id.btnRemove);
            searchButton = rootView.findViewById(R.id.btnSearch);
            microphoneButton = rootView.findViewById(R.id.btnMicrohpone);
            speakInputButton = rootView.findViewById(R.id.btnToSpeach1);
            copyButton = rootView.findViewById(R.id.btnCopy);
            shareButton = rootView.findViewById(R.id.btnShare);
            addToFavoritesButton = rootView.findViewById(R.id.btnAddToFavorites);
            speakOutputButton = rootView.findViewById(R.id.btnToSpeach2);
            inputText = v.findViewById(R.id.etInput);
            outputText = v
                    .findViewById(R.id.tvOutput);
            // Both text views use the preference value in scale-independent pixels, e.g. "18"
            // gives 18sp.
            inputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, TranslatorApp.fontSize);
            outputText.setTextSize(TypedValue.COMPLEX_UNIT_SP, TranslatorApp.fontSize);
            progressBar = v.findViewById(R.id.progressBar1);
            swapButton.setOnClickListener(this);
            searchButton.setOnClickListener(this);
            // The fragment registers as editor-action and text-change listener, but those handlers
            // below do nothing, so typing alone never starts a translation.
            inputText.setOnEditorActionListener(this);
            inputText.addTextChangedListener(this);
            // The source label starts with lang2 and the target with lang1; swapping exchanges
            // these texts while onClick toggles the language codes separately.
            sourceLabel.setText(R.string.lang2);
            targetLabel.setText(R.string.lang1);
            addToFavoritesButton.setOnClickListener(new AddFavouriteClickListener(this));
            copyButton.setOnClickListener(new CopyClickListener(this));
            shareButton.setOnClickListener(new ShareClickListener(this));
            speakOutputButton.setOnClickListener(new OutputSpeechClickListener(this));
            pasteButton.setOnClickListener(new PasteClickListener(this));
            removeButton.setOnClickListener(new ClearClickListener(this));
            speakInputButton.setOnClickListener(new InputSpeechClickListener(this));
            microphoneButton.setOnClickListener(new VoiceInputClickListener(this));
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // The casts require the host activity to be an AppCompatActivity; otherwise a
        // ClassCastException ends view creation.
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Must follow setDisplayHomeAsUpEnabled, which is what gives the toolbar a navigation icon
        // to tint with toolbar_color.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.toolbar_color), PorterDuff.Mode.SRC_ATOP);
        return rootView;
    }

    /**
     * Handles only the swap and search buttons; any other view falls through both branches and
     * nothing happens.
     */
    public void onClick(final View v) {
        if (v.getId() == R.id.btnSwap) {
            swapButton.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate));
            // The slide distance is a dimension resource in pixels; each label moves that far in
            // opposite directions for 150 ms, then both slide back after their texts are
            // exchanged.
            final int displayX = getResources().getDimensionPixelSize(R.dimen.item_touch_helper_max_drag_scroll_per_frame);
            TranslateAnimation anim = new TranslateAnimation(0F, displayX, 0F, 0F);
            anim.setDuration(150);
            anim.setFillAfter(true);
            sourceLabel.startAnimation(anim);

            anim = new TranslateAnimation(0F, -displayX, 0F, 0F);
            anim.setDuration(150);
            anim.setFillAfter(true);
            targetLabel.startAnimation(anim);

            // The source text is copied first because setting sourceLabel would otherwise lose it.
            final CharSequence sText = sourceLabel.getText().toString();
            sourceLabel.setText(targetLabel.getText().toString());
            targetLabel.setText(sText);
            anim = new TranslateAnimation(displayX, 0F, 0F, 0F);
            anim.setDuration(150);
            anim.setFillAfter(true);
            sourceLabel.startAnimation(anim);
            anim = new TranslateAnimation(-displayX, 0F, 0F, 0F);
            anim.setDuration(150);
            anim.setFillAfter(true);
            targetLabel.startAnimation(anim);

            String sLanguage = TranslatorApp.sourceLanguage;
            String tLangaule = TranslatorApp.defaultTargetLanguage;
            // The direction is decided from the current pair alone: en to gu_IN becomes gu_IN to
            // en, and any other pair, including gu_IN to en, becomes en to gu_IN.
            if (TranslatorApp.sourceLanguage.equalsIgnoreCase("en") && TranslatorApp.targetLanguage.equalsIgnoreCase("gu_IN")) {
                sLanguage = TranslatorApp.defaultSourceLanguage;
                TranslatorApp.sourceLanguage = "gu_IN";
                tLangaule = TranslatorApp.defaultTargetLanguage;
                TranslatorApp.targetLanguage = "en";
            } else {
                sLanguage = TranslatorApp.defaultTargetLanguage;
                TranslatorApp.sourceLanguage = "en";
                tLangaule = TranslatorApp.defaultSourceLanguage;
                TranslatorApp.targetLanguage = "gu_IN";
            }
            // Existing input is retranslated in the new direction, because TranslateTask reads the
            // TranslatorApp languages when it starts; lengths 1 to 498 translate, 499 or more
            // shows "Text Limit Over", and an empty field shows "Enter Text".
            if (inputText
                    .getText()
                    .toString()
                    .length() > 0) {
                if (inputText
                        .getText()
                        .toString()
                        .length() >= 499) {
                    Toast.makeText(
                            getContext(),
                            "Text Limit Over",
                            Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // Without a connected network no task starts, but the labels and languages
                    // stay swapped.
                    final boolean isNetwork = isNetworkAvailable(getContext());
                    if (isNetwork) {
                        try {
                            new TranslateTask()
                                    .execute(inputText
                                            .getText()
                                            .toString());
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(
                                getContext(),
                                "Check Internet Connection",
                                Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            } else {
                Toast.makeText(
                        getContext(),
                        "Enter Text",
                        Toast.LENGTH_SHORT)
                        .show();
            }

        } else if (v.getId() == R.id.btnSearch) {
            // Incremented before the checks, so every search click counts whether or not a
            // translation starts.
            searchCount++;
            if (searchCount == 5) {
                searchCount = 0;
            }
            // Same checks and messages as the swap branch, e.g. a 499-character input is rejected
            // while a 498-character one translates.
            if (inputText
                    .getText()
                    .toString()
                    .length() > 0) {
                if (inputText
                        .getText()
                        .toString()
                        .length() >= 499) {
                    Toast.makeText(
                            getContext(),
                            "Text Limit Over",
                            Toast.LENGTH_SHORT)
                            .show();
                } else {
                    final boolean isNetwork = isNetworkAvailable(getContext());
                    if (isNetwork) {
                        try {
                            new TranslateTask()
                                    .execute(inputText
                                            .getText()
                                            .toString());
                            // The keyboard is hidden only after the task has started; an exception
                            // here, for instance when no view has focus, is swallowed and the
                            // translation carries on.
                            final InputMethodManager imm = (InputMethodManager) getContext()
                                    .getSystemService(
                                            Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getActivity()
                                            .getCurrentFocus()
                                            .getWindowToken(),
                                    0);
                        } catch (final Exception e) {
                        }
                    } else {
                        Toast.makeText(
                                getContext(),
                                "Check Internet Connection",
                                Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            } else {
                Toast.makeText(
                        getContext(),
                        "Enter Text",
                        Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {
        // A cancelled recognition or null data leaves the input unchanged.
        if (requestCode == MY_PERMISSIONS_RECORD_AUDIO_REQ_CODE
                && resultCode == Activity.RESULT_OK && null != data) {
            final ArrayList<String> text = data
                    .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Takes the recogniser's first result; setting the text does not start a translation,
            // so the search or swap button is still needed.
            final String string = text.get(0);
            inputText.setText(string);
        }
    }

    public void beforeTextChanged(final CharSequence s, final int start,
                                  final int count, final int after) {
    }

    public void afterTextChanged(final Editable s) {

    }

    /**
     * Returning false leaves the editor action to the default handling.
     */
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        return false;
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem menuitem) {
        // Returning false means the fragment does not mark the selected item as handled.
        return false;
    }

    /**
     * True only when there is an active network and it reports being connected; with no active
     * network the result is false.
     */
    public boolean isNetworkAvailable(final Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo()
                .isConnected();
    }

    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

    }

    /**
     * Each instance carries its own request snapshot and parse state, and an AsyncTask runs only
     * once, so every translation creates a new one; result starts empty, so any failure along the
     * way returns "".
     */
    public class TranslateTask extends
            AsyncTask<String, Void, String> {
        String result = "";
        String response_sText = null;
        JSONObject json;
        String sTranslated_text = "";
        String dt_alternative;
        String requestText, requestSourceLanguage, requestTargetLanguage;

        /**
         * Runs on the UI thread before the background request.
         */
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            // The text and languages of this request, for the request and its history row.
            requestText = inputText.getText().toString();
            requestSourceLanguage = TranslatorApp.sourceLanguage;
            requestTargetLanguage = TranslatorApp.targetLanguage;
        }

        protected String doInBackground(final String... params) {
            try {
                final DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
                final HttpParams httpParams = defaultHttpClient.getParams();
                // Connect and socket read timeouts are both 60 000 ms, so a silent server can hold
                // the task up to a minute per phase.
                httpParams.setParameter("http.connection.timeout", 60000);
                httpParams.setParameter("http.socket.timeout", 60000);
                HttpProtocolParams
                        .setUserAgent(
                                httpParams,
                                "AndroidTranslate/2.5.3 2.5.3 (gzip)");
                try {
                    // The snapshot languages are used rather than TranslatorApp's, so a swap
                    // during the request does not change what was asked for.
                    final String sLanguage = requestSourceLanguage;
                    final String tLangaule = requestTargetLanguage;
                    // Only the text is URL-encoded; the language codes go into the query as they
                    // are, e.g. "gu_IN".
                    final String sConvert = URLEncoder.encode(
                            params[0], "UTF-8");
                    // The server's base URL is a setting beside the font size, defaulting to
                    // the public service.
                    final HttpPost post = new HttpPost(
                            preferences.getString(getString(R.string.sp_key_server), "https://translate.google.com")
                                    + "/translate_a/t?client=at&sc=1&v=2.0&sl="
                                    + sLanguage
                                    + "&tl="
                                    + tLangaule
                                    + "&ie=UTF-8&oe=UTF-8&text="
                                    + sConvert);
                    final HttpResponse response = defaultHttpClient
                            .execute(post);
                    final HttpEntity entity = response.getEntity();
                    final InputStream instream = entity.getContent();
                    // Only the first line of the reply is read, so the JSON must arrive on one
                    // line; an IOException anywhere in this block leaves response_sText null and
                    // the result empty.
                    final BufferedReader br = new BufferedReader(
                            new InputStreamReader(instream), 8);

                    response_sText = br.readLine();
                    br.close();

                } catch (final IOException e1) {
                    e1.printStackTrace();
                }
                // Runs after success and after an IOException alike, releasing the client's
                // connections before parsing.
                defaultHttpClient.getConnectionManager().shutdown();
                if (response_sText != null) {

                    json = new JSONObject(response_sText);
                    System.out.println(json);
                    // Work happens only when j is 0, so a non-empty object is processed exactly
                    // once and an empty one leaves result as "".
                    for (int j = 0; j < json.length(); j++) {

                        if (j == 0) {
                            final JSONArray jarray = json
                                    .getJSONArray("sentences");
                            System.out.println(jarray);

                            final JSONObject jobject = jarray
                                    .getJSONObject(0);
                            System.out.println(jobject);

                            // Only the first sentence object's "trans" is taken.
                            sTranslated_text += jobject
                                    .getString("trans");
                            // With a "dict" entry the first term of the first dictionary entry
                            // follows after a blank line, e.g. sentences [{"trans":"Hello"}] with
                            // dict [{"terms":["Hi"]}] gives "Hello\n\nHi".
                            if (json.has("dict")) {
                                final JSONArray j1 = json.getJSONArray("dict");
                                final JSONObject jobject1 = j1
                                        .getJSONObject(0);
                                final JSONArray j5 = jobject1
                                        .getJSONArray("terms");

                                dt_alternative = j5.getString(0);
                                result = sTranslated_text
                                        + "\n\n"
                                        + dt_alternative;
                            } else {
                                result = sTranslated_text;
                            }

                        }

                    }

                }
            } catch (final IllegalStateException e) {
            } catch (final JSONException e) {
                // The error is only printed; result stays "" because every JSON lookup comes
                // before result is assigned.
                System.out.println(e.getMessage());
            }
            return result;
        }

        /**
         * Runs on the UI thread with doInBackground's return value and shows it even when it is
         * empty.
         */
        protected void onPostExecute(final String result) {
            outputText.setText(result);
            // The database is opened here and closed below on every task, successful or not.
            translationDb.openWritable();
            // The row keeps the text and languages that were sent, whatever the input or the
            // languages became during the request.
            if (requestText.length() < 499) {
                // An empty result writes no history row.
                if (result.length() > 0) {
                    // Store the translation in the history table
                    final String sourceText = requestText.trim();
                    // Both texts are trimmed before storing, unlike the output shown on screen.
                    final String translatedText = result.trim();
                    final String sourceLanguage = requestSourceLanguage;
                    final String targetLanguage = requestTargetLanguage;
                    Log.d("data", sourceText + "..." + translatedText + "....." + sourceLanguage
                            + "............" + targetLanguage);
                    final ContentValues values = new ContentValues();
                    values.put("strlang1", sourceText);
                    values.put("strlang2", translatedText);
                    values.put("taglang1", sourceLanguage);
                    values.put("taglang2", targetLanguage);
                    // New history rows start as not favourite.
                    values.put("fav", "0");
                    // CONFLICT_REPLACE makes a row that clashes with a uniqueness rule of the
                    // table replace the existing one instead of failing the insert.
                    translationDb.database.insertWithOnConflict("translator", null, values,
                            SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
            // Closing the helper here means the next task's openWritable call has to reopen it.
            translationDb.helper.close();
            progressBar.setVisibility(View.GONE);
            // An empty result, whether from the network, the server reply or parsing, shows
            // "Translation Failed"; the inner check repeats the outer one.
            if (result.length() <= 0) {
                if (result.isEmpty()) {
                    Toast.makeText(context, "Translation Failed", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

}
