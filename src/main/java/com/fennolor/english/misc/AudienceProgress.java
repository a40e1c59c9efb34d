package com.fennolor.english.misc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.animation.AudienceProgressCancelAnimator;
import app.animation.AudienceProgressEvaluator;
import app.animation.AudienceProgressUpdateListener;

/**
 * Ring that fills to a percentage, with the percentage written in the middle.
 */
public class AudienceProgress extends View {
    public int angle;
    public int percent;
    public ValueAnimator animator;
    public Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF bounds = new RectF();

    public AudienceProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 10 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.LTGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(Color.rgb(46, 125, 50));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(28 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Fills the ring from empty to the given percentage over a second.
     */
    public void setProgress(int percent) {
        if (animator != null) {
            animator.cancel();
        }
        this.percent = percent;
        double target = percent * 3.6;
        animator = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofInt("angle", 0, (int) target),
                PropertyValuesHolder.ofObject("percent", new AudienceProgressEvaluator(this), 0.0, (double) percent));
        animator.setDuration(1000);
        animator.addUpdateListener(new AudienceProgressUpdateListener(this));
        animator.addListener(new AudienceProgressCancelAnimator(this, target));
        animator.start();
    }

    public int shownPercent() {
        return animator == null ? percent : (int) Math.round((Double) animator.getAnimatedValue("percent"));
    }

    @Override
    public void onDraw(Canvas canvas) {
        float inset = ringPaint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, ringPaint);
        canvas.drawArc(bounds, -90, angle, false, arcPaint);
        canvas.drawText(shownPercent() + "%", getWidth() / 2f,
                getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }

    /**
     * Drops the finished animator, so the ring keeps the final percentage.
     */
    public class AngleAnimatorListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationEnd(Animator animation) {
            if (animator == animation) {
                animator = null;
            }
            invalidate();
        }
    }
}
