/*
 * Opens the learning screen picked from the home menu, showing an interstitial ad first when one
 * is available. Each of the five title branches loads an ad, tries to show it, and registers a
 * listener on the shared AppConfig.adManager whose onAdClosed requests a new ad and starts the
 * same screen. If nothing was shown, the screen starts directly instead. The adapter supplies the
 * Context for every Intent.
 */
package app.menu;

import android.content.Intent;
import android.view.View;

import com.fennolor.english.excercise.excerciseActivity;
import com.fennolor.english.grammer.grammerActivity;
import com.fennolor.english.quiz.quizcategory;
import com.fennolor.english.sentence.sentenceActivity;
import com.fennolor.english.translator.translateActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class CategoryClickListener implements View.OnClickListener {
    public final MenuAdapter adapter;
    public final MenuEntry item;

    public CategoryClickListener(MenuAdapter adapter, MenuEntry item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        // Titles must match MenuAdapter's strings exactly and must not be null; the no-arg
        // MenuEntry constructor leaves title null, which would throw here. The titles are
        // distinct, so at most one of these separate branches runs, and an unknown title does
        // nothing.
        if(item.title.equals("English Grammar")) {
            // A load is requested on each click before the show attempt, on top of the request the
            // adapter's constructor makes.
            AppConfig.loadInterstitialAd();
            boolean shown = AppConfig.showInterstitialAd();
            // adManager is shared, so this replaces whatever listener an earlier click set; when
            // an ad closes, only the screen of the latest click opens.
            AppConfig.adManager.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Requests a new ad once this one closes, ready for the next click.
                    AppConfig.adManager.loadAd(new AdRequest.Builder().build()); //load ad
                    Intent i = new Intent(adapter.context, grammerActivity.class);
                    adapter.context.startActivity(i);
                }
            });

            // When showInterstitialAd returns false no close callback will come, so the Intent is
            // started here; a true result leaves the start to onAdClosed.
            Intent i1 = new Intent(adapter.context, grammerActivity.class);
            // A shown ad starts the screen when it closes.
            if(!shown) adapter.context.startActivity(i1);
        }

        // Same pattern as above, with quizcategory as the target.
        if(item.title.equals("Quiz")) {
            AppConfig.loadInterstitialAd();
            boolean shown = AppConfig.showInterstitialAd();
            AppConfig.adManager.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    AppConfig.adManager.loadAd(new AdRequest.Builder().build()); //load ad
                    Intent i = new Intent(adapter.context, quizcategory.class);
                    adapter.context.startActivity(i);
                }
            });

            Intent i2 = new Intent(adapter.context, quizcategory.class);
            if(!shown) adapter.context.startActivity(i2);
        }

        // Same flow for translateActivity; the title must keep the spaces around the hyphen to
        // match the adapter's entry.
        if(item.title.equals("Guj - Eng Translator")) {
            AppConfig.loadInterstitialAd();
            boolean shown = AppConfig.showInterstitialAd();
            AppConfig.adManager.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    AppConfig.adManager.loadAd(new AdRequest.Builder().build()); //load ad
                    Intent i = new Intent(adapter.context, translateActivity.class);
                    adapter.context.startActivity(i);
                }
            });

            Intent i3 = new Intent(adapter.context, translateActivity.class);
            if(!shown) adapter.context.startActivity(i3);
        }

        // Same flow, opening sentenceActivity.
        if(item.title.equals("Daily Use Sentences")) {
            AppConfig.loadInterstitialAd();
            boolean shown = AppConfig.showInterstitialAd();
            AppConfig.adManager.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    AppConfig.adManager.loadAd(new AdRequest.Builder().build()); //load ad
                    Intent i = new Intent(adapter.context, sentenceActivity.class);
                    adapter.context.startActivity(i);
                }
            });

            Intent i4 = new Intent(adapter.context, sentenceActivity.class);
            if(!shown) adapter.context.startActivity(i4);
        }

        // Last branch, opening excerciseActivity; the adapter's "Exercise" entry lands here.
        if(item.title.equals("Exercise")) {
            AppConfig.loadInterstitialAd();
            boolean shown = AppConfig.showInterstitialAd();
            AppConfig.adManager.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    AppConfig.adManager.loadAd(new AdRequest.Builder().build()); //load ad
                    Intent i = new Intent(adapter.context, excerciseActivity.class);
                    adapter.context.startActivity(i);
                }
            });

            Intent i5 = new Intent(adapter.context, excerciseActivity.class);
            if(!shown) adapter.context.startActivity(i5);
        }
    }
}
