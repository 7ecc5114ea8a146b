/*
 * Binds fragment_profile_root, a FrameLayout whose one required child is a FragmentContainerView
 * found by id; bind throws if that child is absent, and inflate inflates the layout before
 * delegating to bind.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.R;

/**
 * Holds the views of fragment_profile_root, whose root must be a FrameLayout.
 */
public final class FragmentProfileRootBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FragmentContainerView; any fragment it hosts is managed by a FragmentManager, not by this
   * binding.
   */
  @NonNull
  public final FragmentContainerView profilesNavHostFragment;

  private FragmentProfileRootBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView profilesNavHostFragment) {
    this.rootView = rootView;
    this.profilesNavHostFragment = profilesNavHostFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true the root is added below, so parent
    // must not be null then.
    View root = inflater.inflate(R.layout.fragment_profile_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileRootBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, reaching the code after this block always means
    // profilesNavHostFragment was not found.
    missingId: {
      id = R.id.profilesNavHostFragment;
      FragmentContainerView profilesNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (profilesNavHostFragment == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new FragmentProfileRootBinding((FrameLayout) rootView, profilesNavHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
