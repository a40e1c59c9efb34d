package app.menu;

import android.view.View;
import android.widget.TextView;

import com.fennolor.english.MainActivity;

import e.d.b.a.a.d_2;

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

        if (!AppConfig.adSession.a()) {
            if (!AppConfig.adSession.a()) {
                if (!AppConfig.adSession.a()) {
                    AppConfig.adSession.b(AppConfig.adUnitId, new d_2.a_2().a());
                }
                if (AppConfig.adSession.a()) {
                    AppConfig.adSession.d();
                }
            }
        } else {
            AppConfig.adSession.d();
        }

        // listeners
        AppConfig.adSession.c(this.activity.rewardedVideoListener);

        // Reads the stored total for row 1 at click time. ShareClickListener credits the same row
        // 1, so both must keep using that key.
        pt.setText("Total Points\n" + MainActivity.pointsDatabase.getPoints(1));
    }
}
