/*
 * Wraps the row_vod_category layout, a FrameLayout root with one TextView child, the category
 * title. Both inflate overloads build the tree and pass it to bind. bind returns a binding only
 * when the title view is found, and otherwise throws a NullPointerException naming its id.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.R;

public final class RowVodCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView vodCategoryTitle;

  private RowVodCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull TextView vodCategoryTitle) {
    this.rootView = rootView;
    this.vodCategoryTitle = vodCategoryTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowVodCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVodCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with layout params from parent when one is given; attaching happens only
    // through the addView below.
    View root = inflater.inflate(R.layout.row_vod_category, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVodCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The XML id vod_category_title maps to the field vodCategoryTitle; the message reports the
      // XML name, ending in ":id/vod_category_title".
      id = R.id.vod_category_title;
      TextView vodCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (vodCategoryTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new RowVodCategoryBinding((FrameLayout) rootView, vodCategoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
