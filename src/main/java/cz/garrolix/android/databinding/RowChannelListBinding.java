/*
 * Binds row_channel_list, a FrameLayout root with seven required children. Both inflate overloads
 * end in bind. bind looks the children up by id in a fixed order and throws a NullPointerException
 * naming the first it cannot find. When every lookup succeeds, it hands all seven to the private
 * constructor, so each field of a returned binding is set.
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

/** Binds res/layout/row_channel_list.xml, in the shape of a generated view binding. */
public final class RowChannelListBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;
  /**
   * Plain View, like selectedState, so only View methods are available without a cast.
   */
  @NonNull
  public final android.view.View background;
  @NonNull
  public final android.view.View selectedState;
  @NonNull
  public final android.widget.ImageView logo;
  @NonNull
  public final android.widget.TextView channelTitle;
  @NonNull
  public final android.widget.TextView programTitle;
  @NonNull
  public final android.widget.TextView timeRange;
  @NonNull
  public final android.widget.ProgressBar progress;
  /**
   * Stores the references bind found as given; bind has already rejected any absent view, so no
   * checks are needed here.
   */
  private RowChannelListBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.view.View background, @NonNull android.view.View selectedState, @NonNull android.widget.ImageView logo, @NonNull android.widget.TextView channelTitle, @NonNull android.widget.TextView programTitle, @NonNull android.widget.TextView timeRange, @NonNull android.widget.ProgressBar progress) {
    this.rootView = rootView;
    this.background = background;
    this.selectedState = selectedState;
    this.logo = logo;
    this.channelTitle = channelTitle;
    this.programTitle = programTitle;
    this.timeRange = timeRange;
    this.progress = progress;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a parent, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChannelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the layout root; attaching is done by hand below, and a null
    // parent with attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.row_channel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChannelListBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being checked when a break happens. For example, a layout missing both
    // timeRange and progress stops at timeRange, the sixth lookup, so the message names timeRange
    // and progress is never checked.
    missingId: {
      id = R.id.background;
      android.view.View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.selectedState;
      android.view.View selectedState = ViewBindings.findChildViewById(rootView, id);
      if (selectedState == null) {
        break missingId;
      }

      id = R.id.logo;
      android.widget.ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.channelTitle;
      android.widget.TextView channelTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelTitle == null) {
        break missingId;
      }

      id = R.id.programTitle;
      android.widget.TextView programTitle = ViewBindings.findChildViewById(rootView, id);
      if (programTitle == null) {
        break missingId;
      }

      id = R.id.timeRange;
      android.widget.TextView timeRange = ViewBindings.findChildViewById(rootView, id);
      if (timeRange == null) {
        break missingId;
      }

      id = R.id.progress;
      android.widget.ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new RowChannelListBinding((android.widget.FrameLayout) rootView, background, selectedState, logo, channelTitle, programTitle, timeRange, progress);
    }
    // getResourceName expands the failing id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
