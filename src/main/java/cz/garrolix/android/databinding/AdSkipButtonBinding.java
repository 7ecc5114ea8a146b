/*
 * Gives typed access to the ad skip button layout: a LinearLayout root, also exposed as
 * background, with a countdown text, a divider, a skip icon and a title below it. bind checks
 * those four ids in that order and throws a NullPointerException naming the first one absent. As a
 * result, the private constructor only ever receives non-null views.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.R;

public final class AdSkipButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final TextView countdown;

  /**
   * Typed only as View, so any view class with this id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView skipIcon;

  @NonNull
  public final TextView title;

  private AdSkipButtonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout background,
      @NonNull TextView countdown, @NonNull View divider, @NonNull ImageView skipIcon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.countdown = countdown;
    this.divider = divider;
    this.skipIcon = skipIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdSkipButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdSkipButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView rather than through the inflater, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.ad_skip_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdSkipButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root doubles as background; a root that is not a LinearLayout fails this cast with
      // ClassCastException before any id is checked.
      LinearLayout background = (LinearLayout) rootView;

      id = R.id.countdown;
      TextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.skipIcon;
      ImageView skipIcon = ViewBindings.findChildViewById(rootView, id);
      if (skipIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AdSkipButtonBinding((LinearLayout) rootView, background, countdown, divider,
          skipIcon, title);
    }
    // Example: with countdown and divider present but skipIcon absent, the block is left with id
    // set to R.id.skipIcon, and title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
