/*
 * Binds the rate-app bottom-sheet layout: a LinearLayout root holding one FragmentContainerView.
 * Both inflate overloads end in bind, which finds the container by id and stores it with the root.
 * The root is stored twice, as rootView and as a named field. A missing container stops bind with
 * a NullPointerException naming its resource.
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

public final class BottomSheetRateAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required child; bind throws if it cannot be found by id.
   */
  @NonNull
  public final FragmentContainerView bottomSheetRateAppContent;

  /**
   * The root again, cast in bind, so it equals getRoot.
   */
  @NonNull
  public final LinearLayout bottomSheetRateAppRoot;

  private BottomSheetRateAppBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView bottomSheetRateAppContent,
      @NonNull LinearLayout bottomSheetRateAppRoot) {
    this.rootView = rootView;
    this.bottomSheetRateAppContent = bottomSheetRateAppContent;
    this.bottomSheetRateAppRoot = bottomSheetRateAppRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always passed as false so the inflated root is returned; parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_rate_app, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRateAppBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.bottomSheetRateAppContent;
      FragmentContainerView bottomSheetRateAppContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRateAppContent == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      LinearLayout bottomSheetRateAppRoot = (LinearLayout) rootView;

      return new BottomSheetRateAppBinding((LinearLayout) rootView, bottomSheetRateAppContent,
          bottomSheetRateAppRoot);
    }
    // Converts the id of the absent view to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
