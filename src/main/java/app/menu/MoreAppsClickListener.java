/*
 * Click listener that keeps the MainActivity it starts intents from; each tap fires one view
 * intent.
 */
package app.menu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fennolor.english.MainActivity;

/**
 * Opens the store's page of this publisher's apps, on the web when no store app takes it.
 */
public class MoreAppsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MoreAppsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The market scheme needs an installed store app; without one, startActivity throws
            // ActivityNotFoundException and control moves to the web address below.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Fennolor")));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=Fennolor")));
        }
    }
}
