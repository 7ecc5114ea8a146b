/*
 * Holds the LinearLayout root of row_profile with its icon and editIcon images and text label.
 * bind looks the three children up by id and builds the binding only when all of them exist.
 * Otherwise it throws a NullPointerException with the resource name of the first one missing,
 * checking icon, then editIcon, then text.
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

/**
 * Holds the views of row_profile, whose root must be a LinearLayout.
 */
public final class RowProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final TextView text;

  private RowProfileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon,
      @NonNull ImageView editIcon,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.editIcon = editIcon;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is passed false so it returns the row root rather than parent. Attaching is left
   * to addView, used only when attachToParent is true.
   */
  @NonNull
  public static RowProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProfileBinding bind(@NonNull View rootView) {
    int id;
    // For example, a layout with icon but no editIcon breaks out with id equal to R.id.editIcon,
    // and text is never looked up.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.editIcon;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new RowProfileBinding((LinearLayout) rootView, icon, editIcon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
