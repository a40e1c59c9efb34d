/*
 * Opens a share chooser with a download message, then credits 20 points for sharing in the points
 * database.
 */
package app.menu;

import android.content.Intent;
import android.view.View;

import com.fennolor.english.MainActivity;

public class ShareClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShareClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent s = new Intent(Intent.ACTION_SEND);
        s.setType("text/plain");
        s.putExtra(Intent.EXTRA_TEXT, "Hi! English Grammar is one of the best app to learn and test your grammar ability. Click the link to download:\n" + "https://play.google.com/store/apps/details?id=com.fennolor.english"+"&referrer=utm_source%3DSHARE");
        activity.startActivity(Intent.createChooser(s, "Share via"));

        // Points are credited as soon as the chooser opens, whether or not anything is sent.
        MainActivity.pointsDatabase.execute("INSERT INTO app_share (date,points,type) values ('"+MainActivity.getCurrentDate()+"','20','share');");
        // The share is logged in total_points as well as app_share, while the running balance is
        // kept separately below.
        MainActivity.pointsDatabase.execute("INSERT INTO total_points (date,points) values ('"+MainActivity.getCurrentDate()+"','20');");
        // Read-then-write on coin row 1: a balance of 100 becomes 120.
        int pointss = MainActivity.pointsDatabase.getCoin(1) + 20;
        MainActivity.pointsDatabase.updateCoin(1,pointss);
    }
}
