/*
 * On each animation frame, copies the animator's Integer value named "angle" into the CircleTimer
 * and invalidates it, so the timer redraws at that angle.
 */
package app.animation;

import android.animation.ValueAnimator;

import com.fennolor.english.misc.CircleTimer;

public class CircleTimerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircleTimer timer;

    public CircleTimerUpdateListener(CircleTimer circleTimer) {
        this.timer = circleTimer;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.timer.angle = (Integer) animation.getAnimatedValue("angle");
        this.timer.invalidate();
    }
}
