/*
 * Wraps the view_overlay_connection_loading layout, a FrameLayout root that is also exposed as
 * disconnectedOverlayRoot. Beneath it are a LinearLayout content area, a ProgressBar and a title
 * TextView. inflate passes the new tree to bind. bind looks up content, then progress, then title,
 * with the root cast between the second and third lookups, and throws at the first child it cannot
 * find.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.R;

public final class ViewOverlayConnectionLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout disconnectedOverlayContent;

  @NonNull
  public final ProgressBar disconnectedOverlayProgress;

  @NonNull
  public final FrameLayout disconnectedOverlayRoot;

  @NonNull
  public final TextView disconnectedOverlayTitle;

  /**
   * The constructor is private; the only caller is bind, which has already checked every argument
   * for null.
   */
  private ViewOverlayConnectionLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout disconnectedOverlayContent,
      @NonNull ProgressBar disconnectedOverlayProgress,
      @NonNull FrameLayout disconnectedOverlayRoot,
      @NonNull TextView disconnectedOverlayTitle) {
    this.rootView = rootView;
    this.disconnectedOverlayContent = disconnectedOverlayContent;
    this.disconnectedOverlayProgress = disconnectedOverlayProgress;
    this.disconnectedOverlayRoot = disconnectedOverlayRoot;
    this.disconnectedOverlayTitle = disconnectedOverlayTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOverlayConnectionLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOverlayConnectionLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a non-null parent only provides layout params here.
    View root = inflater.inflate(R.layout.view_overlay_connection_loading, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOverlayConnectionLoadingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The content is looked up first, so if it and the title are both absent, only
      // disconnectedOverlayContent is named.
      id = R.id.disconnectedOverlayContent;
      LinearLayout disconnectedOverlayContent = ViewBindings.findChildViewById(rootView, id);
      if (disconnectedOverlayContent == null) {
        break missingId;
      }

      id = R.id.disconnectedOverlayProgress;
      ProgressBar disconnectedOverlayProgress = ViewBindings.findChildViewById(rootView, id);
      if (disconnectedOverlayProgress == null) {
        break missingId;
      }

      // The overlay root is the inflated root, which findChildViewById never returns, so it is
      // cast rather than looked up; a non-FrameLayout root throws ClassCastException.
      FrameLayout disconnectedOverlayRoot = (FrameLayout) rootView;

      id = R.id.disconnectedOverlayTitle;
      TextView disconnectedOverlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (disconnectedOverlayTitle == null) {
        break missingId;
      }

      // disconnectedOverlayRoot and getRoot return the same FrameLayout.
      return new ViewOverlayConnectionLoadingBinding((FrameLayout) rootView,
          disconnectedOverlayContent, disconnectedOverlayProgress, disconnectedOverlayRoot,
          disconnectedOverlayTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without the title produces a message ending in
    // ":id/disconnectedOverlayTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
