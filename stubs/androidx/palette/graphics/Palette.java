// Stand-in for androidx's Palette: hands the listener a Palette on the main thread; the app reads no colour from it, so none is worked out (androidx is not served here).
package androidx.palette.graphics;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public final class Palette {
    public interface PaletteAsyncListener {
        void onGenerated(Palette palette);
    }

    public static Builder from(Bitmap bitmap) {
        return new Builder();
    }

    public static final class Builder {
        public void generate(final PaletteAsyncListener listener) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The bitmap is ignored and the palette holds no swatches; androidx extracts
                    // them on a background thread.
                    listener.onGenerated(new Palette());
                }
            });
        }
    }
}
