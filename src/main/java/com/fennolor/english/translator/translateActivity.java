/*
 * Hosts the translator's screens in frame_container and switches between them from the options
 * menu. On a fresh start it shows TranslateFragment. The favourites and history items replace the
 * current fragment and put the transaction on the back stack, so Back returns to the fragment
 * shown before. The menu's own home item starts MainActivity and closes this activity, while the
 * action bar's Up button only closes it.
 */
package com.fennolor.english.translator;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fennolor.english.MainActivity;
import com.fennolor.english.R;

import app.translator.FavouriteFragment;
import app.translator.HistoryFragment;
import app.translator.TranslateFragment;

public class translateActivity  extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate);
        // A recreated activity keeps the fragments and back stack that the manager restored, so
        // TranslateFragment is put in only on a fresh start.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.frame_container, new TranslateFragment());
            transaction.commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        FragmentTransaction transaction;
        switch (item.getItemId()){
            // R.id.home is the app's own menu item, not the Up button handled by android.R.id.home
            // further down; it opens MainActivity before finishing, so this screen is closed
            // rather than left in the task.
            case R.id.home:
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
                break;
            case R.id.fav:
                transaction = getSupportFragmentManager().beginTransaction();
                // Each tap pushes another back stack entry, even when the same fragment is already
                // showing, so Back pops them one at a time.
                transaction.replace(R.id.frame_container, new FavouriteFragment())
                        .addToBackStack("fav")
                        .commit();
                break;
            case R.id.history:
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_container, new HistoryFragment())
                        .addToBackStack("history")
                        .commit();
                break;
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                break;
        }

        // Every case only breaks, so the result always comes from super.
        return super.onOptionsItemSelected(item);
    }

}
