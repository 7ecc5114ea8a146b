/*
 * Wraps the view_scrim layout, a single childless View returned both by getRoot and as scrim.
 * inflate builds it and passes it to bind, whose only check is for null.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cz.garrolix.android.R;

public final class ViewScrimBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View scrim;

  private ViewScrimBinding(@NonNull View rootView, @NonNull View scrim) {
    this.rootView = rootView;
    this.scrim = scrim;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScrimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScrimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_scrim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScrimBinding bind(@NonNull View rootView) {
    // No id lookup runs, so this is the only check; a null root throws with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The scrim is the root itself; any View type is accepted without a cast.
    View scrim = rootView;

    // rootView and scrim refer to the same object.
    return new ViewScrimBinding(rootView, scrim);
  }
}
