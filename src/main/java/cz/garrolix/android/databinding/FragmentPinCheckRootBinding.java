/*
 * Wraps the PIN check root layout, a CoordinatorLayout whose one required child is a
 * FragmentContainerView. inflate builds the layout and passes its root to bind. bind returns a
 * binding only when that child is found, and otherwise throws, naming the child's ID.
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

public final class FragmentPinCheckRootBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView pinCheckNavHostFragment;

  private FragmentPinCheckRootBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView pinCheckNavHostFragment) {
    this.rootView = rootView;
    this.pinCheckNavHostFragment = pinCheckNavHostFragment;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinCheckRootBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so the root is left detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinCheckRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, and attaching is done by addView below. attachToParent set to true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pin_check_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinCheckRootBinding bind(@NonNull View rootView) {
    // The lookup stores its ID first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.pinCheckNavHostFragment;
      // findChildViewById looks only below the root, so the root's own ID never matches. This ID
      // must be on a descendant.
      FragmentContainerView pinCheckNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (pinCheckNavHostFragment == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds. A root that is not a CoordinatorLayout
      // throws ClassCastException rather than the missing-view error.
      return new FragmentPinCheckRootBinding((CoordinatorLayout) rootView, pinCheckNavHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
