/*
 * Plays a rewarded video ad when one is loaded, otherwise requests one, then routes its callbacks
 * to the activity's listener and refreshes the points label.
 */
package app.menu;

import android.view.View;
import android.widget.TextView;

import com.fennolor.english.MainActivity;

import com.google.android.gms.ads.AdRequest;

public class PointsClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final TextView pt;

    public PointsClickListener(MainActivity activity, TextView pt)
    {
        this.activity = activity;
        this.pt = pt;
    }

    @Override
    public void onClick(View v) {

        if (!AppConfig.rewardedVideoAd.isLoaded()) {
            if (!AppConfig.rewardedVideoAd.isLoaded()) {
                // With no loaded ad, show runs only if isLoaded reports true right after the
                // request; otherwise the click just starts loading.
                if (!AppConfig.rewardedVideoAd.isLoaded()) {
                    AppConfig.rewardedVideoAd.loadAd(AppConfig.videoId, new AdRequest.Builder().build());
                }
                if (AppConfig.rewardedVideoAd.isLoaded()) {
                    AppConfig.rewardedVideoAd.show();
                }
            }
        } else {
            AppConfig.rewardedVideoAd.show();
        }

        // listeners
        AppConfig.rewardedVideoAd.setRewardedVideoAdListener(this.activity.rewardedVideoListener);

        // Reads row 1's coin count at click time; any change made after this line is not shown
        // until the next click.
        pt.setText("Total Points\n" + MainActivity.pointsDatabase.getCoin(1));
    }
}
