/*
 * Wraps an inflated fragment_settings tree in typed final fields. The inflate overloads inflate
 * the layout unattached, optionally add it to the parent, and pass the root to bind. bind looks up
 * each required child by id in a fixed order and wraps the two included layouts in their own
 * binding classes. It reaches the private constructor only when all four children were found, so a
 * returned binding never holds a null field.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.R;

/**
 * Holds the views of fragment_settings: the options list under a toolbar, the scrim and the
 * options bottom sheet, in a CoordinatorLayout root.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the binding that BottomSheetSettingsOptionsBinding.bind built on the found view, not the
   * raw view; the same applies to scrimLayout with ViewScrimBinding.
   */
  @NonNull
  public final BottomSheetSettingsOptionsBinding bottomSheetOptions;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ViewScrimBinding scrimLayout;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomSheetSettingsOptionsBinding bottomSheetOptions, @NonNull RecyclerView list,
      @NonNull ViewScrimBinding scrimLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomSheetOptions = bottomSheetOptions;
    this.list = list;
    this.scrimLayout = scrimLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, and attaching is then done
    // by hand. With attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being checked, so a break reports the first missing view in lookup
    // order. For example, a layout lacking only the toolbar passes the first three checks and
    // fails with the toolbar's name.
    missingId: {
      id = R.id.bottomSheetOptions;
      View bottomSheetOptions = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetOptions == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a failure inside the sheet's own
      // layout is raised before the list or toolbar is checked.
      BottomSheetSettingsOptionsBinding bindingBottomSheetOptions = BottomSheetSettingsOptionsBinding.bind(bottomSheetOptions);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.scrimLayout;
      View scrimLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrimLayout == null) {
        break missingId;
      }
      ViewScrimBinding bindingScrimLayout = ViewScrimBinding.bind(scrimLayout);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a CoordinatorLayout.
      return new FragmentSettingsBinding((CoordinatorLayout) rootView, bindingBottomSheetOptions,
          list, bindingScrimLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
