/*
 * Countdown ring for a given number of seconds. start builds one linear animator that moves the
 * angle from 360 to 0 and a double seconds value from the count to 0 over that many seconds.
 * label() shows the seconds rounded up. RingView's end handling calls finished(), which passes the
 * time-out on to onTimeUp.
 */
package com.fennolor.english.misc;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import app.animation.CircleTimerCancelAnimator;
import app.animation.CircleTimerEvaluator;
import app.animation.CircleTimerUpdateListener;

/**
 * Countdown ring: the arc shrinks from 360 degrees to 0 while the seconds left are shown in the
 * middle. onTimeUp runs when the time runs out, not when the timer is stopped.
 */
public class CircleTimer extends RingView {
    public Runnable onTimeUp;

    public CircleTimer(Context context, AttributeSet attrs) {
        super(context, attrs, 6, Color.rgb(63, 81, 181), 18);
        // Full ring before the first start.
        angle = 360;
    }

    /**
     * Starts a new countdown of the given seconds, stopping any running one.
     */
    public void start(int seconds) {
        // Cancels any running countdown first, so only the new animator is live.
        stop();
        angle = 360;
        animator = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofInt("angle", 360, 0),
                PropertyValuesHolder.ofObject("seconds", new CircleTimerEvaluator(this), (double) seconds, 0.0));
        // 1000L makes the product a long: 30 seconds gives 30000 ms.
        animator.setDuration(seconds * 1000L);
        // Linear timing keeps every second the same length on the ring; ValueAnimator's default
        // timing eases in and out.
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
        // Rounding up keeps the full count on screen until a whole second has passed: 29.2 seconds
        // left shows 30. With no animator the value is 0.
        return animator == null ? 0 : (int) Math.ceil((Double) animator.getAnimatedValue("seconds"));
    }

    @Override
    public String label() {
        return String.valueOf(secondsLeft());
    }

    @Override
    public void finished() {
        // onTimeUp is optional; with none set, the end of the countdown only redraws.
        if (onTimeUp != null) {
            onTimeUp.run();
        }
    }
}
