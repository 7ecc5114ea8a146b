/*
 * Wraps the row_track layout, a LinearLayout root that also serves as trackBackground, with an
 * ImageView icon and a TextView label found beneath it. inflate passes the new tree to bind. bind
 * takes the background straight from the root, then looks up the icon and the text in that order.
 * It throws a NullPointerException naming the first of them that is absent.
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

public final class RowTrackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout trackBackground;

  @NonNull
  public final ImageView trackIcon;

  @NonNull
  public final TextView trackText;

  private RowTrackBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout trackBackground,
      @NonNull ImageView trackIcon, @NonNull TextView trackText) {
    this.rootView = rootView;
    this.trackBackground = trackBackground;
    this.trackIcon = trackIcon;
    this.trackText = trackText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only contributes layout params until the addView
    // below.
    View root = inflater.inflate(R.layout.row_track, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTrackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById searches only below the root, so the root-level background is taken by a
      // cast instead, and needs no missing check; a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout trackBackground = (LinearLayout) rootView;

      // If trackIcon is missing, the message names trackIcon even when trackText is missing too.
      id = R.id.trackIcon;
      ImageView trackIcon = ViewBindings.findChildViewById(rootView, id);
      if (trackIcon == null) {
        break missingId;
      }

      id = R.id.trackText;
      TextView trackText = ViewBindings.findChildViewById(rootView, id);
      if (trackText == null) {
        break missingId;
      }

      // trackBackground and getRoot return the same LinearLayout.
      return new RowTrackBinding((LinearLayout) rootView, trackBackground, trackIcon, trackText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
