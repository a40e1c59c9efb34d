/*
 * Opens the store details page for the app indexed by the tag of the row view passed in.
 */
package app.menu;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fennolor.english.MainActivity;

public class AppInstallButtonListener implements View.OnClickListener {
    public final MainActivity activity;
    public final View view;

    public AppInstallButtonListener(MainActivity activity, View view)
    {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The clicked view v is ignored; the stored view's integer tag is parsed back, so tag 2
        // opens appPackageNames[2].
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + activity.appPackageNames[Integer.parseInt(this.view.getTag().toString())] + "&referrer=utm_source%3DADD_REMOVE" )));
    }
}
