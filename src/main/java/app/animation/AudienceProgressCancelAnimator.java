/*
 * On cancel, this pins an AudienceProgress to the angle given at construction and clears its
 * animator reference, so the view keeps that angle.
 */
package app.animation;

import android.animation.Animator;

import com.fennolor.english.misc.AudienceProgress;

public class AudienceProgressCancelAnimator extends AudienceProgress.AngleAnimatorListener {
    public final double angle;
    public final AudienceProgress progress;

    public AudienceProgressCancelAnimator(AudienceProgress audienceProgress, double d) {
        // AngleAnimatorListener is an inner class, so its constructor needs the enclosing
        // AudienceProgress instance.
        audienceProgress.super();
        this.progress = audienceProgress;
        this.angle = d;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // The cast truncates toward zero, so 89.9 becomes 89.
        this.progress.angle = (int) this.angle;
        this.progress.animator = null;
    }
}
