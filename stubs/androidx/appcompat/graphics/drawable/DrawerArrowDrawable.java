// Stand-in for androidx's DrawerArrowDrawable: draws a plain three-bar "hamburger" in one colour (androidx is not served here).
package androidx.appcompat.graphics.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawerArrowDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;

    public DrawerArrowDrawable(Context context) {
        size = Math.round(24 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFF000000);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // This always draws three still bars. androidx's drawable morphs them into an arrow as its
        // progress changes, and this one has no progress.
        Rect b = getBounds();
        float w = b.width();
        float h = b.height();
        // On a 24-unit grid: bars run from x=3 to x=21, 2 units thick, centred at y=7, 12, 17.
        float left = b.left + w * 3f / 24f;
        float right = b.left + w * 21f / 24f;
        float half = h / 24f;
        for (int i = 0; i < 3; i++) {
            float cy = b.top + h * (7f + 5f * i) / 24f;
            canvas.drawRect(left, cy - half, right, cy + half, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }
}
