/*
 * Sends the user to the store page of one listed app, chosen by the tag of the row view it was
 * built with.
 */
package app.menu;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fennolor.english.MainActivity;

public class AppStoreLinkListener implements View.OnClickListener {
    public final MainActivity activity;
    public final View view;

    public AppStoreLinkListener(MainActivity activity, View view)
    {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Tag text "3" selects appPackageNames[3]; a null or non-numeric tag throws before any
        // Intent is started.
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + activity.appPackageNames[Integer.parseInt(this.view.getTag().toString())] + "&referrer=utm_source%3DADD_REMOVE" )));
    }
}
