/*
 * On each animation frame, copies the animator's Integer value named "angle" into the
 * AudienceProgress and invalidates it, so the view redraws at that angle.
 */
package app.animation;

import android.animation.ValueAnimator;

import com.fennolor.english.misc.AudienceProgress;

public class AudienceProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AudienceProgress progress;

    public AudienceProgressUpdateListener(AudienceProgress audienceProgress) {
        this.progress = audienceProgress;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.progress.angle = (Integer) animation.getAnimatedValue("angle");
        this.progress.invalidate();
    }
}
