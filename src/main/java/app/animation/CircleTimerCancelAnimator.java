/*
 * On cancel, sets the CircleTimer to the stored angle, truncated toward zero (120.8 becomes 120),
 * and clears its animator reference.
 */
package app.animation;

import android.animation.Animator;

import com.fennolor.english.misc.CircleTimer;

public class CircleTimerCancelAnimator extends CircleTimer.AngleAnimatorListener {
    public final double angle;
    public final CircleTimer timer;

    public CircleTimerCancelAnimator(CircleTimer circleTimer, double d) {
        // The inner superclass AngleAnimatorListener needs this CircleTimer as its enclosing
        // instance.
        circleTimer.super();
        this.timer = circleTimer;
        this.angle = d;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.timer.angle = (int) this.angle;
        this.timer.animator = null;
    }
}
