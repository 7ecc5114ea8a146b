/*
 * Binds the activity_login layout. Only one child, a fragment container, is looked up, and the
 * FrameLayout root is exposed both through getRoot() and as loginRoot. inflate() builds the tree
 * and may attach it, then bind() checks the container and either builds the binding or throws.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView loginNavHostFragment;

  @NonNull
  public final FrameLayout loginRoot;

  private ActivityLoginBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView loginNavHostFragment, @NonNull FrameLayout loginRoot) {
    this.rootView = rootView;
    this.loginNavHostFragment = loginNavHostFragment;
    this.loginRoot = loginRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so the inflated root, not the parent, reaches bind().
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.loginNavHostFragment;
      FragmentContainerView loginNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (loginNavHostFragment == null) {
        break missingId;
      }

      // loginRoot is not looked up, because it is the root view itself; loginRoot and rootView
      // refer to the same FrameLayout object.
      FrameLayout loginRoot = (FrameLayout) rootView;

      return new ActivityLoginBinding((FrameLayout) rootView, loginNavHostFragment, loginRoot);
    }
    // This is reached only when the fragment container is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
