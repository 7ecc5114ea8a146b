/*
 * Binds row_profile_icon: a FrameLayout root holding an icon ImageView and a shadow View. Either
 * inflate overload ends in bind, which finds icon and then shadow and throws a
 * NullPointerException naming the first id not found. As a result, both public fields are non-null
 * in every instance.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.R;

/**
 * Holds the views of row_profile_icon, whose root must be a FrameLayout.
 */
public final class RowProfileIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Declared as View, so the shadow can be any widget type in the layout.
   */
  @NonNull
  public final View shadow;

  private RowProfileIconBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView icon,
      @NonNull View shadow) {
    this.rootView = rootView;
    this.icon = icon;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProfileIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses parent for layout params but never attaches through the inflater. addView does
   * that when attachToParent is true, so parent must then be non-null.
   */
  @NonNull
  public static RowProfileIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_profile_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProfileIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // This lookup runs only after icon was found; if shadow is absent, id now names it in the
      // thrown message.
      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      return new RowProfileIconBinding((FrameLayout) rootView, icon, shadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
