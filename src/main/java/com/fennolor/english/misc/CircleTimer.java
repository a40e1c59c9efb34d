package com.fennolor.english.misc;

import android.animation.AnimatorListenerAdapter;
import android.animation.Animator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.animation.CircleTimerCancelAnimator;
import app.animation.CircleTimerEvaluator;
import app.animation.CircleTimerUpdateListener;

/**
 * Countdown ring: the arc shrinks from 360 degrees to 0 while the seconds left are shown in the
 * middle. onTimeUp runs when the time runs out, not when the timer is stopped.
 */
public class CircleTimer extends View {
    public int angle = 360;
    public ValueAnimator animator;
    public Runnable onTimeUp;
    public Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF bounds = new RectF();

    public CircleTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 6 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.LTGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(Color.rgb(63, 81, 181));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Starts a new countdown of the given seconds, stopping any running one.
     */
    public void start(int seconds) {
        stop();
        angle = 360;
        animator = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofInt("angle", 360, 0),
                PropertyValuesHolder.ofObject("seconds", new CircleTimerEvaluator(this), (double) seconds, 0.0));
        animator.setDuration(seconds * 1000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new CircleTimerUpdateListener(this));
        animator.addListener(new CircleTimerCancelAnimator(this, angle));
        animator.start();
    }

    /**
     * Stops the countdown; the ring shows full again.
     */
    public void stop() {
        if (animator != null) {
            animator.cancel();
        }
    }

    public int secondsLeft() {
        return animator == null ? 0 : (int) Math.ceil((Double) animator.getAnimatedValue("seconds"));
    }

    @Override
    public void onDraw(Canvas canvas) {
        float inset = ringPaint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, ringPaint);
        canvas.drawArc(bounds, -90, angle, false, arcPaint);
        canvas.drawText(String.valueOf(secondsLeft()), getWidth() / 2f,
                getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }

    /**
     * Tells of the countdown's end. A stopped countdown has already dropped its animator.
     */
    public class AngleAnimatorListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationEnd(Animator animation) {
            if (animator == animation) {
                animator = null;
                if (onTimeUp != null) {
                    onTimeUp.run();
                }
            }
            invalidate();
        }
    }
}
