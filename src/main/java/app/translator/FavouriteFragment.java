/*
 * Lists the translations marked as favourites and lets the user clear every favourite mark. When
 * the view is created, and again at each start, it queries the rows with fav equal to 1, replaces
 * the shared favourite list with their texts and gives the list view a new adapter over that list.
 * The back key and the toolbar navigation both pop the back stack up to and including the entry
 * named fav. The delete-all menu item opens a confirmation dialog; its positive button resets the
 * flags and refreshes the adapter built by the last load.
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

public class FavouriteFragment extends Fragment {
    public View rootView;
    public Toolbar toolbar;
    public ListView listView;
    public TextView emptyText;
    public TranslationDb translationDb;
    /**
     * Rebuilt on every loadFavourites call; RemoveFavouriteListener notifies whichever instance is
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
            // Being cancelable, the dialog can also be closed with the back key, which changes
            // nothing.
            builder.setCancelable(true);
            builder.setPositiveButton(getString(R.string.confirm), new RemoveFavouriteListener(FavouriteFragment.this));
            builder.setNegativeButton(getString(R.string.cancel), new RemoveFavouriteCancelListener(FavouriteFragment.this));
            builder.create().show();
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_favourite, container, false);
        // Only creates the holder; each database access opens its own helper through it and closes
        // that helper afterwards.
        translationDb = new TranslationDb(getContext());

        // The root view needs focus for its key listener to receive the back key.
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
                    // Pop the back stack up to and including the "fav" entry
                    getFragmentManager().popBackStack("fav", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    return true;
                }
                return false;
            }
        } );


        emptyText = rootView.findViewById(R.id.tvFavorite);
        listView = (ListView) rootView.findViewById(R.id.lvFavorite);
        // A failed load is only printed, so the view is still built and returned.
        try {
            loadFavourites();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        // Set before the navigation listener below, which setSupportActionBar would replace.
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getFragmentManager().popBackStack("fav", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
        });



        listView.setOnItemClickListener(new FavouriteFragment.FavouriteItemClickListener());
        // Home-as-up gives the toolbar the navigation icon that the tint below reads.
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null)
        {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);

            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(Html.fromHtml("<font color='#ffffff'>Favourite List</font>"));
            toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.toolbar_color), PorterDuff.Mode.SRC_ATOP);
        }
        ((AppCompatActivity) getActivity()).setTitle("Traslate Favourites");

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the menu callbacks below are never called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.delete, menu);
    }

    @Override
    public void onStart() {
        // Reloading at each start picks up favourites marked while this fragment was stopped; on
        // the first show it repeats the load done in onCreateView.
        super.onStart();
        try {
            loadFavourites();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the favourite rows into a new list and shows or hides the empty message. It closes the
     * cursor and the helper, then publishes the list to TranslatorApp and binds a fresh adapter
     * over it.
     */
    public final void loadFavourites() {
        // The shared field points briefly at an empty list until the filled list replaces it at
        // the end.
        TranslatorApp.favouriteTranslations = new ArrayList<>();
        TranslatorApp.favouriteTranslations.clear();

        Translation translation;
        ArrayList<Translation> translations = new ArrayList<>();

        translationDb.openReadable();
        // fav is stored as text, so the flag is compared with the string 1.
        Cursor cursor = translationDb.database.rawQuery("select * from translator where fav = ? ", new String[]{"1"});

        // The loop moves forward getCount times from the first row; an empty result skips it
        // entirely.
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
            // Text is set only for an empty result; when rows exist the view is just hidden.
            emptyText.setText("No Favorite Data Found");
            emptyText.setVisibility(View.VISIBLE);
        }
        // Both are closed before binding, so the adapter works only from the copied list.
        cursor.close();
        translationDb.helper.close();

        TranslatorApp.favouriteTranslations = translations;

        adapter = new TranslationAdapter(getContext(), TranslatorApp.favouriteTranslations);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public class FavouriteItemClickListener implements AdapterView.OnItemClickListener {
        // Items have no click action
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        }
    }
}
