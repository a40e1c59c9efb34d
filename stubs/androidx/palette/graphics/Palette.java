// Stand-in for androidx's Palette: works out a bitmap's average colour off the main thread (androidx is not served here).
package androidx.palette.graphics;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

public final class Palette {
    public interface PaletteAsyncListener {
        void onGenerated(Palette palette);
    }

    /** The bitmap's average colour, or null when it had no visible pixels. */
    private final Integer averageColor;

    private Palette(Integer averageColor) {
        this.averageColor = averageColor;
    }

    public static Builder from(Bitmap bitmap) {
        return new Builder(bitmap);
    }

    public static final class Builder {
        private final Bitmap bitmap;

        private Builder(Bitmap bitmap) {
            if (bitmap == null) {
                throw new IllegalArgumentException("Bitmap is null");
            }
            this.bitmap = bitmap;
        }

        public void generate(final PaletteAsyncListener listener) {
            final Handler main = new Handler(Looper.getMainLooper());
            Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    Integer color;
                    try {
                        color = average(bitmap);
                    } catch (RuntimeException e) {
                        color = null;
                    }
                    final Palette palette = new Palette(color);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onGenerated(palette);
                            }
                        }
                    });
                }
            }, "Palette");
            worker.setDaemon(true);
            worker.start();
        }
    }

    private static Integer average(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Sample at most about 100 x 100 pixels.
        int stepX = Math.max(1, w / 100);
        int stepY = Math.max(1, h / 100);
        long r = 0;
        long g = 0;
        long b = 0;
        long n = 0;
        for (int y = 0; y < h; y += stepY) {
            for (int x = 0; x < w; x += stepX) {
                int c = bitmap.getPixel(x, y);
                if (Color.alpha(c) == 0) {
                    continue;
                }
                r += Color.red(c);
                g += Color.green(c);
                b += Color.blue(c);
                n++;
            }
        }
        if (n == 0) {
            return null;
        }
        return Color.rgb((int) (r / n), (int) (g / n), (int) (b / n));
    }
}
