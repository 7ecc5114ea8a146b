/*
 * Binds fragment_profile_icon_picker, exposing its LinearLayout root, two text views and a
 * RecyclerView; bind checks all three ids in order and throws on the first one missing, while
 * inflate inflates the layout and then defers to bind.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.R;

/**
 * Holds the views of fragment_profile_icon_picker, whose root must be a LinearLayout.
 */
public final class FragmentProfileIconPickerBinding implements ViewBinding {
  /**
   * Narrowed to LinearLayout by the cast in bind, matching getRoot's return type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final RecyclerView list;

  /**
   * Private; only bind calls it, after each view has passed its null check.
   */
  private FragmentProfileIconPickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancel,
      @NonNull TextView toolbarTitle,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.toolbarTitle = toolbarTitle;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileIconPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileIconPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent is used for layout params only, and addView below
    // attaches when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_icon_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileIconPickerBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a missing list, for example, breaks out with id equal to
    // R.id.list.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if fragment_profile_icon_picker's root is not a
      // LinearLayout.
      return new FragmentProfileIconPickerBinding((LinearLayout) rootView, cancel, toolbarTitle, list);
    }
    // Turns the failing integer id into its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
