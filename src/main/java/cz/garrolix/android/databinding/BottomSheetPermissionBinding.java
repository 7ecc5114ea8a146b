/*
 * Binds the permission bottom-sheet layout, whose LinearLayout root holds a single
 * FragmentContainerView. The inflate overloads build the tree and pass it to bind. bind finds that
 * container by id and reuses the root as a second field. When the container is absent, bind throws
 * a NullPointerException naming its id.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.R;

public final class BottomSheetPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child looked up by id; without it bind fails.
   */
  @NonNull
  public final FragmentContainerView bottomSheetPermissionContent;

  /**
   * Same object as rootView, exposed as a named field.
   */
  @NonNull
  public final LinearLayout bottomSheetPermissionRoot;

  private BottomSheetPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView bottomSheetPermissionContent,
      @NonNull LinearLayout bottomSheetPermissionRoot) {
    this.rootView = rootView;
    this.bottomSheetPermissionContent = bottomSheetPermissionContent;
    this.bottomSheetPermissionRoot = bottomSheetPermissionRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the root itself comes back, while parent still shapes
    // its layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_permission, parent, false);
    // A true flag with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPermissionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.bottomSheetPermissionContent;
      FragmentContainerView bottomSheetPermissionContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetPermissionContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout bottomSheetPermissionRoot = (LinearLayout) rootView;

      return new BottomSheetPermissionBinding((LinearLayout) rootView,
          bottomSheetPermissionContent, bottomSheetPermissionRoot);
    }
    // Resolves the id of the missing container into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
