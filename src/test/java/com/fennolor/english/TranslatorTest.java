/*
 * Robolectric tests of translateActivity and its translate, history and favourite fragments, run
 * against a local TranslationServer. setUp stores the server's base URL under sp_key_server before
 * building the activity, and it resets the static TranslatorApp languages, because a swap changes
 * them. Translation results arrive asynchronously, so waitFor sleeps and drains the looper until a
 * condition holds. rows() reads the translator table back as source|target|tag1|tag2|fav strings
 * in insert order, which lets tests check what the screens stored. The server is stopped after
 * each test.
 */
package com.fennolor.english;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.*;
import android.widget.*;

import app.translator.*;
import com.fennolor.english.translator.translateActivity;

import java.util.*;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import translateserver.TranslationServer;

@RunWith(RobolectricTestRunner.class)
public class TranslatorTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private TranslationServer server;
    private org.robolectric.android.controller.ActivityController<translateActivity> controller;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // These fields are static and btnSwap flips them, so each test starts from English to
        // Gujarati.
        TranslatorApp.sourceLanguage = "en";
        TranslatorApp.targetLanguage = "gu_IN";
        server = TranslationServer.start();
        // commit() writes synchronously, so the URL is in place before setup() creates the
        // activity.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.sp_key_server), server.baseUrl()).commit();
        controller = Robolectric.buildActivity(translateActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void translateShowsAndStoresTheFirstSentence() throws Exception {
        translate("good morning");
        assertEquals("શુભ સવાર", text(R.id.tvOutput));
        // A plain translation is stored with fav 0.
        assertEquals(List.of("good morning|શુભ સવાર|en|gu_IN|0"), rows());
    }

    @Test
    public void translateChecksLengthAndNetwork() throws Exception {
        // Empty input shows "Enter Text". 499 characters trips the length check and 498 still
        // translates, so the limit lies between them.
        click(R.id.btnSearch);
        toast("Enter Text");
        input("a".repeat(499));
        click(R.id.btnSearch);
        toast("Text Limit Over");
        translate("a".repeat(498));
        assertEquals(1, rows().size());
        // With no active network, the search is refused before any request is made.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        input("hello");
        click(R.id.btnSearch);
        toast("Check Internet Connection");
    }

    @Test
    public void swapTogglesLanguagesAndTranslatesBack() throws Exception {
        // Swapping with text present also translates that text back. Swapping with empty input
        // switches the languages and then shows "Enter Text".
        input("શુભ સવાર");
        click(R.id.btnSwap);
        assertEquals("Gujarati", text(R.id.tvlang1));
        assertEquals("gu_IN", TranslatorApp.sourceLanguage);
        assertEquals("en", TranslatorApp.targetLanguage);
        waitFor(() -> text(R.id.tvOutput).equals("good morning"));
        input("");
        click(R.id.btnSwap);
        assertEquals("English", text(R.id.tvlang1));
        assertEquals("en", TranslatorApp.sourceLanguage);
        assertEquals("gu_IN", TranslatorApp.targetLanguage);
        toast("Enter Text");
    }

    @Test
    public void toolButtons() throws Exception {
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // With an empty clipboard, paste only shows a toast. With text on the clipboard, paste
        // fills the input and translates it.
        click(R.id.btnPaste);
        toast("PLease Copy Text First");
        clip.setPrimaryClip(ClipData.newPlainText("t", "hello"));
        click(R.id.btnPaste);
        waitFor(() -> text(R.id.tvOutput).equals("નમસ્તે"));
        assertEquals("hello", text(R.id.etInput));

        // Adding a favourite sets fav to 1 on the existing row and adds no second row.
        click(R.id.btnAddToFavorites);
        toast("Added to favorite");
        assertEquals(List.of("hello|નમસ્તે|en|gu_IN|1"), rows());

        click(R.id.btnCopy);
        toast("Copied to Clipboard!");
        assertEquals("નમસ્તે", clip.getText().toString());

        click(R.id.btnShare);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("નમસ્તે"));

        // The shadow engine reports a language as unavailable unless it is added here.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en"));
        ShadowTextToSpeech.addLanguageAvailability(new Locale("gu", "IN"));
        assertEquals("hello", speak(R.id.btnToSpeach1));
        TextToSpeech first = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("નમસ્તે", speak(R.id.btnToSpeach2));
        // Speaking the second text shuts the first engine down.
        assertTrue(shadowOf(first).isShutdown());

        click(R.id.btnMicrohpone);
        Intent voice = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, voice.getAction());
        // The recognizer gets the source language, and the first result fills the input. After a
        // swap, gu_IN is sent as "gu-IN".
        assertEquals("en", voice.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        Intent data = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(List.of("good night", "good light")));
        shadowOf(activity).receiveResult(voice, Activity.RESULT_OK, data);
        idle();
        assertEquals("good night", text(R.id.etInput));

        click(R.id.btnRemove);
        assertEquals("", text(R.id.etInput));
        assertEquals("", text(R.id.tvOutput));
        click(R.id.btnSwap);
        click(R.id.btnMicrohpone);
        voice = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("gu-IN", voice.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
    }

    @Test
    public void historyListsAllAndDeletesAllButFavourites() {
        // History lists every row. Delete-all removes only the non-favourite rows, and the list
        // empties.
        store("good morning", "શુભ સવાર", "0");
        store("hello", "નમસ્તે", "1");
        menu(R.id.history);
        assertTrue(shown() instanceof HistoryFragment);
        ListView list = activity.findViewById(R.id.lvHistory);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("good morning\n\nશુભ સવાર", rowText(list, 0));
        confirmDeleteAll();
        assertEquals(List.of("hello|નમસ્તે|en|gu_IN|1"), rows());
        assertEquals(0, list.getAdapter().getCount());
        // The toolbar's up button and a back key on the fragment's view both return to
        // TranslateFragment.
        nav();
        assertTrue(shown() instanceof TranslateFragment);
        menu(R.id.history);
        back();
        assertTrue(shown() instanceof TranslateFragment);
    }

    @Test
    public void favouritesListOnlyFlaggedAndRemoveAllClearsFlags() {
        // Favourites lists only fav = 1 rows. Remove-all clears the flags and keeps the rows.
        store("good morning", "શુભ સવાર", "0");
        store("hello", "નમસ્તે", "1");
        menu(R.id.fav);
        ListView list = activity.findViewById(R.id.lvFavorite);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("hello\n\nનમસ્તે", rowText(list, 0));
        confirmDeleteAll();
        assertEquals(List.of("good morning|શુભ સવાર|en|gu_IN|0", "hello|નમસ્તે|en|gu_IN|0"), rows());
        nav();
        assertTrue(shown() instanceof TranslateFragment);
        menu(R.id.fav);
        TextView empty = activity.findViewById(R.id.tvFavorite);
        assertEquals("No Favorite Data Found", empty.getText().toString());
        assertEquals(View.VISIBLE, empty.getVisibility());
        // Recreating the activity keeps FavouriteFragment on screen.
        activity = controller.recreate().get();
        idle();
        assertTrue(shown() instanceof FavouriteFragment);
        back();
        assertTrue(shown() instanceof TranslateFragment);
    }

    @Test
    public void homeOpensMainActivityAndFinishes() {
        menu(R.id.home);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times with 20 ms sleeps, about 10 s, draining the looper each round, and
        // then asserts the condition so that a timeout fails the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void toast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private void menu(int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void input(String s) {
        ((EditText) activity.findViewById(R.id.etInput)).setText(s);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void translate(String s) throws InterruptedException {
        input(s);
        click(R.id.btnSearch);
        waitFor(() -> !text(R.id.tvOutput).isEmpty());
    }

    private String speak(int button) {
        click(button);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow engine never initialises by itself, so onInit(SUCCESS) is called by hand
        // before the spoken text is read.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return shadowOf(tts).getLastSpokenText();
    }

    private Fragment shown() {
        return activity.getFragmentManager().findFragmentById(R.id.frame_container);
    }

    private void back() {
        // The back key goes to the fragment's own view, which is where the fragment listens for
        // it.
        shown().getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    private void nav() {
        Toolbar bar = activity.findViewById(R.id.toolbar);
        // Clicks every ImageButton in the toolbar, and the navigation icon is one of them.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        }
        idle();
    }

    private void confirmDeleteAll() {
        menu(R.id.action_delete_all);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String rowText(ListView list, int i) {
        // Builds the row view straight from the adapter, so no layout pass is needed.
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tvText)).getText().toString();
    }

    private void store(String source, String target, String fav) {
        // Inserts a row directly, bypassing the screens, and closes the helper so that later opens
        // see the write.
        TranslationDb db = new TranslationDb(app).openWritable();
        db.database.execSQL("insert into translator (strlang1, strlang2, taglang1, taglang2, fav)"
                + " values (?, ?, 'en', 'gu_IN', ?)", new Object[] {source, target, fav});
        db.helper.close();
    }

    private List<String> rows() {
        TranslationDb db = new TranslationDb(app).openReadable();
        List<String> rows = new ArrayList<>();
        // Joins the columns with || into one string per row, ordered by _id.
        try (Cursor c = db.database.rawQuery("select strlang1 || '|' || strlang2 || '|' || taglang1"
                + " || '|' || taglang2 || '|' || fav from translator order by _id", null)) {
            while (c.moveToNext()) rows.add(c.getString(0));
        }
        db.helper.close();
        return rows;
    }
}
