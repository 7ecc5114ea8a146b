/*
 * Wraps the profiles layout, whose only bound view is its root FragmentContainerView; inflate
 * builds it from R.layout.activity_profiles, and bind checks and casts the root.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import cz.garrolix.android.R;

public final class ActivityProfilesBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * The root itself under another name, so this field and getRoot return the same view.
   */
  @NonNull
  public final FragmentContainerView profileRootFragment;

  private ActivityProfilesBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView profileRootFragment) {
    this.rootView = rootView;
    this.profileRootFragment = profileRootFragment;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate overloads, attaching is done by addView, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_profiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfilesBinding bind(@NonNull View rootView) {
    // Needed because a cast of null succeeds and there are no lookups here to fail, so without
    // this check a null root would yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView profileRootFragment = (FragmentContainerView) rootView;

    return new ActivityProfilesBinding((FragmentContainerView) rootView, profileRootFragment);
  }
}
