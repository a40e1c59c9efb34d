/*
 * Navigation drawer drawn inside a path whose right edge curves outward. onSizeChanged rebuilds
 * the path for every new size, so the clip and the outline follow the drawer's size. dispatchDraw
 * applies the path around the children's drawing.
 */
package com.fennolor.english.misc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.google.android.material.navigation.NavigationView;

import app.animation.ArcOutlineProvider;

/**
 * Navigation drawer whose outer edge bows out in an arc. The same path clips the drawing and
 * gives the outline for the shadow.
 */
public class ArcNavigationView extends NavigationView {
    public Path path = new Path();

    public ArcNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ArcOutlineProvider(this));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The arc takes an eighth of the width. For w = 400, the top and bottom edges stop at x =
        // 350 and the control point sits at (400, h/2), so the curve reaches x = 375 at
        // mid-height.
        float arc = w / 8f;
        // Without reset, the new shape would be appended to the old one.
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w - arc, 0);
        path.quadTo(w, h / 2f, w - arc, h);
        path.lineTo(0, h);
        path.close();
        // Makes the outline provider run again so the shadow matches the new path.
        invalidateOutline();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // save and restore keep the clip limited to this drawing pass.
        canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
