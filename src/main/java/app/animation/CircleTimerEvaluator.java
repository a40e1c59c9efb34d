/*
 * Interpolates linearly between Double values for a CircleTimer animation as start plus (end minus
 * start) times fraction, so 360 to 0 at fraction 0.25 gives 270.0. Non-Double values make the
 * casts throw.
 */
package app.animation;

import android.animation.TypeEvaluator;

import com.fennolor.english.misc.CircleTimer;

public class CircleTimerEvaluator implements TypeEvaluator {
    public final CircleTimer timer;

    public CircleTimerEvaluator(CircleTimer timer) {
        this.timer = timer;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        double start = ((Double) startValue).doubleValue();
        double range = ((Double) endValue).doubleValue() - ((Double) startValue).doubleValue();
        return Double.valueOf(start + (range * fraction));
    }
}
