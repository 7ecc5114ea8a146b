/*
 * Collects the views of row_content_hetero_item_poster: a LinearLayout root, the divider include
 * as its own binding, a backdrop image, and title, description1 and description2 texts. Inflation
 * always goes through bind, which resolves the ids in declaration order and either builds the
 * complete binding or throws, so a partially filled instance never exists.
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

/** Binds res/layout/row_content_hetero_item_poster.xml, in the shape of a generated view binding. */
public final class RowContentHeteroItemPosterBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final ViewSearchDividerBinding divider;

  @NonNull
  public final android.widget.ImageView backdrop;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView description1;

  @NonNull
  public final android.widget.TextView description2;

  private RowContentHeteroItemPosterBinding(@NonNull android.widget.LinearLayout rootView, @NonNull ViewSearchDividerBinding divider, @NonNull android.widget.ImageView backdrop, @NonNull android.widget.TextView title, @NonNull android.widget.TextView description1, @NonNull android.widget.TextView description2) {
    this.rootView = rootView;
    this.divider = divider;
    this.backdrop = backdrop;
    this.title = title;
    this.description1 = description1;
    this.description2 = description2;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowContentHeteroItemPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. The inflater is told not to attach, so it
   * returns the row root, and addView appends the row to parent only when attachToParent is true.
   */
  @NonNull
  public static RowContentHeteroItemPosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_content_hetero_item_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowContentHeteroItemPosterBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup overwrites id before it runs, so on failure the name reported is the first
    // absent view in the order divider, backdrop, title, description1, description2. For example,
    // a layout without description2 throws only after the other four were found.
    missingId: {
      id = R.id.divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }
      ViewSearchDividerBinding divider = ViewSearchDividerBinding.bind(dividerView);

      id = R.id.backdrop;
      android.widget.ImageView backdrop = ViewBindings.findChildViewById(rootView, id);
      if (backdrop == null) {
        break missingId;
      }

      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description1;
      android.widget.TextView description1 = ViewBindings.findChildViewById(rootView, id);
      if (description1 == null) {
        break missingId;
      }

      id = R.id.description2;
      android.widget.TextView description2 = ViewBindings.findChildViewById(rootView, id);
      if (description2 == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top element is a LinearLayout; any other root type
      // fails here with ClassCastException rather than in the missing-id branch.
      return new RowContentHeteroItemPosterBinding((android.widget.LinearLayout) rootView, divider, backdrop, title, description1, description2);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
