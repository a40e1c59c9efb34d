/*
 * Opens the private "snow-intro-slider" preferences file once and keeps one Editor for it; changes
 * made through editor still need applying.
 */
package app.menu;

import android.content.Context;
import android.content.SharedPreferences;

public class IntroPrefs {
    public int index = 0;
    public Context context;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public IntroPrefs(Context context) {
        this.context = context;
        prefs = this.context.getSharedPreferences("snow-intro-slider", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

}
