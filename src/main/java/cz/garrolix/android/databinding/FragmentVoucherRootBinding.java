/*
 * Binds the fragment_voucher_root layout, whose CoordinatorLayout root holds one
 * FragmentContainerView. inflate creates the tree and passes its root to bind, which looks up that
 * single view and throws with its resource name if it is absent. Otherwise bind returns a binding
 * holding the root and the container.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.R;

public final class FragmentVoucherRootBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView voucherNavHostFragment;

  private FragmentVoucherRootBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView voucherNavHostFragment) {
    this.rootView = rootView;
    this.voucherNavHostFragment = voucherNavHostFragment;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_voucher_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherRootBinding bind(@NonNull View rootView) {
    // With only one view to find, the failure is handled inline rather than through a labeled
    // block.
    int id = R.id.voucherNavHostFragment;
    FragmentContainerView voucherNavHostFragment = ViewBindings.findChildViewById(rootView, id);
    if (voucherNavHostFragment == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a CoordinatorLayout or this cast throws ClassCastException.
    return new FragmentVoucherRootBinding((CoordinatorLayout) rootView, voucherNavHostFragment);
  }
}
