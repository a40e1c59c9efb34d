/*
 * Lists every stored translation, favourite or not, and offers a delete-all that keeps the
 * favourites. When the view is created, and again at each start, it queries the whole table,
 * replaces the shared history list with the source and target texts and binds a new adapter. The
 * back key and the toolbar navigation pop the back stack up to and including the entry named
 * history. The delete-all menu item opens a confirmation dialog handled by
 * DeleteAllConfirmListener, which uses translationDb and the adapter from the last load.
 */
package app.translator;

import android.database.Cursor;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fennolor.english.R;

import java.util.ArrayList;

public class HistoryFragment extends Fragment {
    public View rootView;
    public Toolbar toolbar;
    public ListView listView;
    public TextView emptyText;
    public TranslationDb translationDb;
    /**
     * Rebuilt on each loadHistory call; DeleteAllConfirmListener notifies whichever instance is
     * current.
     */
    public TranslationAdapter adapter;

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Returning false, even after the dialog is shown, lets the selection go on to other
        // handlers.
        if (menuItem.getItemId() == R.id.action_delete_all) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(getString(R.string.confirm));
            builder.setMessage(getString(R.string.msg_8));
            builder.setCancelable(true);
            builder.setPositiveButton(getString(R.string.confirm), new DeleteAllConfirmListener(HistoryFragment.this));
            builder.setNegativeButton(getString(R.string.cancel), new DeleteAllCancelListener(HistoryFragment.this));

            builder.create().show();
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_history, container, false);
        // The root view needs focus for its key listener to see the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();

        rootView.setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                Log.i("hello" , "keyCode: "+keyCode  );
                // Only the release of back is consumed; its key-down and every other key return
                // false and pass on.
                if( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
                {
                    Log.i("hello" , "onKey Back listener is working!!!");
                    // Pop the back stack up to and including the "history" entry
                    getFragmentManager().popBackStack("history", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    return true;
                }
                return false;
            }
        } );

        // Created before loadHistory, which opens and closes its own helper through it.
        translationDb = new TranslationDb(getContext());
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        // Set before the navigation listener below, which setSupportActionBar would replace.
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getFragmentManager().popBackStack("history", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });

        emptyText = rootView.findViewById(R.id.tvHistory);

        // loadHistory reassigns listView to the lvHistory view before using it, so that view gets
        // both the adapter and the click listener below.
        listView = (ListView) rootView.findViewById(R.id.lvFavorite);
        // A failed load is only printed, so the view is still returned.
        try {
            loadHistory();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        HistoryFragment.HistoryItemClickListener itemClickListener = new HistoryFragment.HistoryItemClickListener();
        listView.setOnItemClickListener(itemClickListener);

        // Home-as-up gives the toolbar the navigation icon that the tint below reads.
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null)
        {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);

            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(Html.fromHtml("<font color='#ffffff'>History List</font>"));
            toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.toolbar_color), PorterDuff.Mode.SRC_ATOP);
        }

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the menu callbacks below never reach this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.delete, menu);
    }

    @Override
    public void onStart() {
        // Reloading at each start shows rows added while this fragment was stopped; after
        // onCreateView it repeats the first load.
        super.onStart();
        try {
            loadHistory();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads all rows into a new list and toggles the empty text. It closes the cursor and the
     * helper, then publishes the list to TranslatorApp and binds a fresh adapter over it.
     */
    public final void loadHistory() {
        listView = rootView.findViewById(R.id.lvHistory);
        TranslatorApp.historyTranslations = new ArrayList<>();
        TranslatorApp.historyTranslations.clear();

        Translation translation;
        ArrayList<Translation> translations = new ArrayList<>();

        translationDb.openReadable();
        // There is no filter, so favourites appear here too, and with no ORDER BY the row order is
        // left to SQLite.
        Cursor cursor = translationDb.database.rawQuery("select * from translator", null);

        // The loop moves forward getCount times from the first row; an empty result skips it.
        cursor.moveToFirst();
        if(cursor.getCount() > 0) {
            emptyText.setVisibility(View.GONE);

            for (int i = 0; i < cursor.getCount(); i++) {
                translation = new Translation();

                // Only the two texts are kept; the other columns are read but unused
                cursor.getString(cursor.getColumnIndex("_id")).trim();
                // These columns are declared not null in the schema, so each read gives trim a
                // string.
                translation.sourceText = cursor.getString(cursor.getColumnIndex("strlang1")).trim();
                translation.targetText = cursor.getString(cursor.getColumnIndex("strlang2")).trim();
                cursor.getString(cursor.getColumnIndex("taglang1")).trim();
                cursor.getString(cursor.getColumnIndex("taglang2")).trim();
                cursor.getString(cursor.getColumnIndex("fav")).trim();

                translations.add(translation);

                cursor.moveToNext();
            }
        }
        else {
            // Only the visibility changes on this path; no text is set here.
            emptyText.setVisibility(View.VISIBLE);
        }
        // Both are closed before binding, so the adapter reads only the copied list.
        cursor.close();
        translationDb.helper.close();

        TranslatorApp.historyTranslations = translations;

        adapter = new TranslationAdapter(getContext(), TranslatorApp.historyTranslations);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public class HistoryItemClickListener implements AdapterView.OnItemClickListener {
        // Items have no click action
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        }
    }
}
