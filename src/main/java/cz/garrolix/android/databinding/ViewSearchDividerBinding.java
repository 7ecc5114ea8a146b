/*
 * Wraps the view_search_divider layout, a single View with no children, exposed both as the root
 * and as divider. inflate creates it and passes it to bind, which rejects only a null view.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cz.garrolix.android.R;

public final class ViewSearchDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  private ViewSearchDividerBinding(@NonNull View rootView, @NonNull View divider) {
    this.rootView = rootView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created detached; parent, when non-null, only supplies layout params unless attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_search_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchDividerBinding bind(@NonNull View rootView) {
    // Without child lookups, a null root would reach the constructor, so it is stopped here with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The divider is the root itself, so no cast or lookup applies.
    View divider = rootView;

    return new ViewSearchDividerBinding(rootView, divider);
  }
}
