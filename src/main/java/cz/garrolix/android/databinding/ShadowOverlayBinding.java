/*
 * Wraps the shadow_overlay layout, a FrameLayout root that is also exposed as container. Beneath
 * it are a label, a countdown LinearLayout with its TextView, and three ImageViews for play,
 * purchasable and unavailable states. inflate hands the new tree to bind. bind checks six children
 * by id in a fixed order and throws at the first one missing. The container field needs no check
 * because it is the root.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.R;

public final class ShadowOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView availableInLabel;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout countdownContainer;

  @NonNull
  public final TextView countdownTime;

  @NonNull
  public final ImageView playView;

  @NonNull
  public final ImageView purchasableView;

  @NonNull
  public final ImageView unavailableView;

  /**
   * The constructor is private, so all eight references come from bind, after the six lookups have
   * succeeded.
   */
  private ShadowOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView availableInLabel, @NonNull FrameLayout container,
      @NonNull LinearLayout countdownContainer, @NonNull TextView countdownTime,
      @NonNull ImageView playView, @NonNull ImageView purchasableView,
      @NonNull ImageView unavailableView) {
    this.rootView = rootView;
    this.availableInLabel = availableInLabel;
    this.container = container;
    this.countdownContainer = countdownContainer;
    this.countdownTime = countdownTime;
    this.playView = playView;
    this.purchasableView = purchasableView;
    this.unavailableView = unavailableView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShadowOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShadowOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Builds the overlay detached; the parent, if given, only supplies layout params unless
    // attachToParent is set.
    View root = inflater.inflate(R.layout.shadow_overlay, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShadowOverlayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // availableInLabel is checked first, so its absence is reported before any other missing
      // view.
      id = R.id.availableInLabel;
      AppCompatTextView availableInLabel = ViewBindings.findChildViewById(rootView, id);
      if (availableInLabel == null) {
        break missingId;
      }

      // container is the root itself, which findChildViewById would not return, so it is cast
      // directly; the cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.countdownContainer;
      LinearLayout countdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (countdownContainer == null) {
        break missingId;
      }

      id = R.id.countdownTime;
      TextView countdownTime = ViewBindings.findChildViewById(rootView, id);
      if (countdownTime == null) {
        break missingId;
      }

      // The XML id is play_view, so a missing play view is reported as ":id/play_view", not
      // playView.
      id = R.id.play_view;
      ImageView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.purchasableView;
      ImageView purchasableView = ViewBindings.findChildViewById(rootView, id);
      if (purchasableView == null) {
        break missingId;
      }

      id = R.id.unavailableView;
      ImageView unavailableView = ViewBindings.findChildViewById(rootView, id);
      if (unavailableView == null) {
        break missingId;
      }

      // container and getRoot return the same FrameLayout.
      return new ShadowOverlayBinding((FrameLayout) rootView, availableInLabel, container,
          countdownContainer, countdownTime, playView, purchasableView, unavailableView);
    }
    // Only the first missing view in the order above is named, e.g.
    // "cz.garrolix.android:id/countdownTime". Once that one is added, the next missing view may
    // surface.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
