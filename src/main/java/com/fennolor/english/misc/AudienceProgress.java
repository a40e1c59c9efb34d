/*
 * Animated ring gauge for a percentage. setProgress runs one animator that moves two values
 * together, the arc angle and a double percentage. label() shows the rounded percentage while the
 * animator runs.
 */
package com.fennolor.english.misc;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import app.animation.AudienceProgressCancelAnimator;
import app.animation.AudienceProgressEvaluator;
import app.animation.AudienceProgressUpdateListener;

/**
 * Ring that fills to a percentage, with the percentage written in the middle.
 */
public class AudienceProgress extends RingView {
    public int percent;

    public AudienceProgress(Context context, AttributeSet attrs) {
        // 10 is the stroke width in dp and 28 the label size in sp, in the order RingView's
        // constructor takes them.
        super(context, attrs, 10, Color.rgb(46, 125, 50), 28);
    }

    /**
     * Fills the ring from empty to the given percentage over a second.
     */
    public void setProgress(int percent) {
        // Cancels a fill still in progress, so a new call starts again from empty.
        if (animator != null) {
            animator.cancel();
        }
        this.percent = percent;
        // 3.6 degrees per percent, so 100 fills the ring and 45 gives 162.
        double target = percent * 3.6;
        // The int cast drops the fraction: 33 percent gives 118.8, drawn as 118 degrees.
        animator = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofInt("angle", 0, (int) target),
                PropertyValuesHolder.ofObject("percent", new AudienceProgressEvaluator(this), 0.0, (double) percent));
        animator.setDuration(1000);
        animator.addUpdateListener(new AudienceProgressUpdateListener(this));
        animator.addListener(new AudienceProgressCancelAnimator(this, target));
        animator.start();
    }

    @Override
    public String label() {
        // With no animator the stored percent is shown. During a fill the animated value is
        // rounded, so 12.5 shows as 13%.
        return (animator == null ? percent : (int) Math.round((Double) animator.getAnimatedValue("percent"))) + "%";
    }
}
