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
        double d = (double) fraction;
        double doubleValue = ((Double) startValue).doubleValue();
        double d2 = ((Double) endValue).doubleValue() - ((Double) startValue).doubleValue();
        // Linear interpolation between Double values: 0 to 360 at fraction 0.5 gives 180.
        return Double.valueOf(doubleValue + (d2 * d));
    }
}
