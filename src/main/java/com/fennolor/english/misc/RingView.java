/*
 * Base for the ring widgets. onDraw draws a grey full circle, a coloured arc of angle degrees and
 * the subclass's label() centred in the view. Subclasses create and own the animator.
 * AngleAnimatorListener clears the animator when it ends and calls finished(), the hook
 * CircleTimer uses for its time-out.
 */
package com.fennolor.english.misc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * What CircleTimer and AudienceProgress share: a grey ring, an arc of angle degrees from the top
 * and a label in the middle, moved by an animator.
 */
public abstract class RingView extends View {
    /**
     * Sweep of the arc in degrees; 360 is a full ring.
     */
    public int angle;
    /**
     * Null while nothing is animating; the subclasses' labels test for this.
     */
    public ValueAnimator animator;
    public Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF bounds = new RectF();

    public RingView(Context context, AttributeSet attrs, float strokeDp, int arcColor, float textSp) {
        super(context, attrs);
        // Converts dp to pixels: 6 dp at density 2 gives a 12 px stroke.
        float stroke = strokeDp * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.LTGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(arcColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity also follows the user's font size setting.
        textPaint.setTextSize(textSp * getResources().getDisplayMetrics().scaledDensity);
    }

    public abstract String label();

    /**
     * Runs when the animator ends by itself, not when it is cancelled.
     */
    public void finished() {
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The stroke is centred on the oval's edge, so insetting by its width keeps it inside the
        // view.
        float inset = ringPaint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, ringPaint);
        // -90 starts the arc at the top, since 0 degrees is at three o'clock; the sweep runs
        // clockwise.
        canvas.drawArc(bounds, -90, angle, false, arcPaint);
        // ascent is negative and descent positive, so subtracting half their sum centres the text
        // vertically. With ascent -30 and descent 8, the baseline sits 11 px below the middle.
        canvas.drawText(label(), getWidth() / 2f,
                getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }

    /**
     * Drops the finished animator. A cancelled one has already been dropped by its cancel
     * listener, so finished() runs only for an animator that ran to its end.
     */
    public class AngleAnimatorListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationEnd(Animator animation) {
            // The identity check stops an old animator's end from clearing a newer one.
            if (animator == animation) {
                animator = null;
                finished();
            }
            // Redraws in every case so the last angle and label are shown.
            invalidate();
        }
    }
}
