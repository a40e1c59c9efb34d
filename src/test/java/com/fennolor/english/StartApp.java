/*
 * Starts the launcher activity named in the app's manifest under Robolectric with native graphics,
 * against a local TranslationServer whose base URL is stored in default preferences first. The
 * looper is then drained repeatedly, the decor view is drawn into a PNG, and the texts of the
 * visible views are printed.
 */
package com.fennolor.english;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import translateserver.TranslationServer;

/**
 * The host's part of README's start command: launches the manifest's launcher activity with the
 * translation stand-in running, lets the main looper run, then prints the screen's texts and
 * writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        TranslationServer server = TranslationServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes the server URL before the activity is built, so the activity finds it on
        // its first read.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.sp_key_server), server.baseUrl()).commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class is taken from the launch intent, so this follows whatever the
        // manifest marks as the launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // 100 rounds of draining plus a 50 ms sleep give about 5 s for server replies and the work
        // they post to land.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View screen = activity.getWindow().getDecorView();
        // NATIVE graphics mode makes draw() produce real pixels at the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + activity.getClass().getName() + ":");
        printTexts(screen);
        System.out.println("Picture: target/start.png");
        server.stop();
    }

    /**
     * Walks the tree depth first, skipping every hidden subtree, and prints each TextView,
     * including buttons and edit fields, that has non-empty text.
     */
    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
