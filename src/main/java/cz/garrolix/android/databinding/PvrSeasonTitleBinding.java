/*
 * Binds pvr_season_title, a FrameLayout root holding one title view. inflate inflates the layout
 * unattached, optionally adds it to the parent, and calls bind. bind finds the title by id or
 * throws a NullPointerException naming it.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.garrolix.android.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/** Binds res/layout/pvr_season_title.xml, in the shape of a generated view binding. */
public final class PvrSeasonTitleBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Reached only from bind after the title was found, so both fields are non-null.
   */
  private PvrSeasonTitleBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PvrSeasonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PvrSeasonTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the root itself; with attachToParent true, a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.pvr_season_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PvrSeasonTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a break here can only report the title id.
      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a FrameLayout.
      return new PvrSeasonTitleBinding((android.widget.FrameLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
