package app.animation;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.fennolor.english.misc.ArcNavigationView;

/**
 * Outline of an ArcNavigationView, set from the view's path when that path is convex.
 */
public class ArcOutlineProvider extends ViewOutlineProvider {

  public final ArcNavigationView arcView;

  public ArcOutlineProvider(ArcNavigationView arcView) {
    this.arcView = arcView;
  }

  @Override
  public void getOutline(View view, Outline outline) {
    // setConvexPath needs a convex path, so for any other path the outline is left as passed in.
    if (arcView.path.isConvex()) {
      outline.setConvexPath(arcView.path);
    }
  }
}
