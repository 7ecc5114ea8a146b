/*
 * Turns an inflated or existing row_content_hetero_item_channel view tree into one object holding
 * its LinearLayout root and five child views. Both inflate overloads lead into bind, which looks
 * up each id in turn and stops at the first one not found, reporting that id's resource name in a
 * NullPointerException. The private constructor is reached only from bind, so every public field
 * is non-null once an instance exists.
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

/** Binds res/layout/row_content_hetero_item_channel.xml, in the shape of a generated view binding. */
public final class RowContentHeteroItemChannelBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final ViewSearchDividerBinding divider;

  @NonNull
  public final android.widget.ImageView logo;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.ProgressBar progress;

  @NonNull
  public final android.widget.TextView timeRange;

  private RowContentHeteroItemChannelBinding(@NonNull android.widget.LinearLayout rootView, @NonNull ViewSearchDividerBinding divider, @NonNull android.widget.ImageView logo, @NonNull android.widget.TextView title, @NonNull android.widget.ProgressBar progress, @NonNull android.widget.TextView timeRange) {
    this.rootView = rootView;
    this.divider = divider;
    this.logo = logo;
    this.title = title;
    this.progress = progress;
    this.timeRange = timeRange;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowContentHeteroItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build layout params from parent while
   * still returning the row's own root instead of parent. When attachToParent is true, parent must
   * be non-null, because addView is called on it.
   */
  @NonNull
  public static RowContentHeteroItemChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_content_hetero_item_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowContentHeteroItemChannelBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so after a break the message names the missing view. The
    // checks run divider, logo, title, progress, timeRange, so a row lacking both logo and
    // progress is reported as missing logo.
    missingId: {
      id = R.id.divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }
      // The divider is an included layout, so its view gets its own nested binding instead of a
      // plain view field.
      ViewSearchDividerBinding divider = ViewSearchDividerBinding.bind(dividerView);

      id = R.id.logo;
      android.widget.ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.progress;
      android.widget.ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.timeRange;
      android.widget.TextView timeRange = ViewBindings.findChildViewById(rootView, id);
      if (timeRange == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new RowContentHeteroItemChannelBinding((android.widget.LinearLayout) rootView, divider, logo, title, progress, timeRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
