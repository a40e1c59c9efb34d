/*
 * Builds a dialog listing each app from the activity's parallel app arrays that is not installed
 * on the device. Each row shows a title, label, logo, banner and fixed rating, and carries its
 * array index as a tag. Both the row and its install button open that app's store page through the
 * two link listeners, which read that tag back.
 */
package app.menu;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fennolor.english.MainActivity;
import com.fennolor.english.R;

public class AppsDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public AppsDialogClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.apps_viewlay);
        final LinearLayout layouts = (LinearLayout) dialog.findViewById(R.id.app_view);
        TextView oapps = (TextView) dialog.findViewById(R.id.oapps);
        oapps.setOnClickListener(new MoreAppsClickListener(activity));
        // Clears any child views already in the inflated container before rows are added.
        layouts.removeAllViews();
        // list only the apps that are not installed yet
        for (int i = 0; i < activity.appPackageNames.length; i++) {
            String uri = activity.appPackageNames[i];
            boolean installed = false;
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // which is how installed stays false.
                activity.getPackageManager().getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }
            if(installed == false) {

                View layout = activity.getLayoutInflater().inflate(R.layout.app_view, null);

                RatingBar ratingBar = (RatingBar) layout.findViewById(R.id.ratingBar);
                // Every row shows the same 4.5 of 5 stars, not a per-app value.
                ratingBar.setMax(5);
                ratingBar.setRating(4.5f);

                TextView apptxt = (TextView) layout.findViewById(R.id.app_title);
                // appTitles, appLabels, appLogos and appBanners are read at the same index i, so
                // each must be at least as long as appPackageNames.
                apptxt.setText(activity.appTitles[i]);

                TextView appdec = (TextView) layout.findViewById(R.id.app_dec);
                appdec.setText(activity.appLabels[i]);

                ImageView imv = (ImageView) layout.findViewById(R.id.img_logo);
                imv.setImageResource(activity.appLogos[i]);

                ImageView apbg = (ImageView) layout.findViewById(R.id.back_img);
                apbg.setImageResource(activity.appBanners[i]);

                // The index, not the package name, is stored; the link listeners parse it back, so
                // tag 1 opens appPackageNames[1].
                layout.setTag(i);
                layout.setOnClickListener(new AppStoreLinkListener(activity,layout));

                Button intbb = (Button) layout.findViewById(R.id.btn_ins);
                intbb.setOnClickListener(new AppInstallButtonListener(activity,layout));

                layouts.addView(layout);
            }
        }
        dialog.show();
    }
}
