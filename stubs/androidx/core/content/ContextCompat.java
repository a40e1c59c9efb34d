// Stand-in for androidx's ContextCompat: hands colour lookups on to the framework Context (androidx is not served here).
package androidx.core.content;

import android.content.Context;

public class ContextCompat {
    protected ContextCompat() {
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
