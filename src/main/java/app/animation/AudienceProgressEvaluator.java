/*
 * Interpolates linearly between two Double values for an AudienceProgress animation as start plus
 * (end minus start) times fraction, so 0 to 90 at fraction 0.5 gives 45.0. Both values must be
 * Double or the casts throw.
 */
package app.animation;

import android.animation.TypeEvaluator;

import com.fennolor.english.misc.AudienceProgress;

public class AudienceProgressEvaluator implements TypeEvaluator {
    public final AudienceProgress progress;

    public AudienceProgressEvaluator(AudienceProgress progress) {
        this.progress = progress;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        double start = ((Double) startValue).doubleValue();
        double range = ((Double) endValue).doubleValue() - ((Double) startValue).doubleValue();
        return Double.valueOf(start + (range * fraction));
    }
}
