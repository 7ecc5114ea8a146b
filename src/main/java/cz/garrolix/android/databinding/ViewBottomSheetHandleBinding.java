/*
 * Wraps the view_bottom_sheet_handle layout, which is a single View with no children, exposed both
 * as the root and as bottomSheetHandle. inflate builds it and passes it to bind, which only
 * rejects null.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cz.garrolix.android.R;

public final class ViewBottomSheetHandleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomSheetHandle;

  private ViewBottomSheetHandleBinding(@NonNull View rootView, @NonNull View bottomSheetHandle) {
    this.rootView = rootView;
    this.bottomSheetHandle = bottomSheetHandle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomSheetHandleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomSheetHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bottom_sheet_handle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomSheetHandleBinding bind(@NonNull View rootView) {
    // There is no id lookup here, so a null root would otherwise slip through; it is rejected with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The handle is the root view, so no cast or lookup is needed, and any View type is accepted.
    View bottomSheetHandle = rootView;

    // Both fields hold the same object.
    return new ViewBottomSheetHandleBinding(rootView, bottomSheetHandle);
  }
}
