/*
 * Gives typed access to fragment_channels, whose root is a RecyclerView exposed as list. Both
 * inflate overloads inflate the view detached, add it to the parent only when asked, then call
 * bind. bind casts the root and keeps it in both fields, so getRoot() and list are one object.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.garrolix.android.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/** Binds res/layout/fragment_channels.xml, in the shape of a generated view binding. */
public final class FragmentChannelsBinding implements ViewBinding {
  @NonNull
  private final androidx.recyclerview.widget.RecyclerView rootView;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;
  private FragmentChannelsBinding(@NonNull androidx.recyclerview.widget.RecyclerView rootView, @NonNull androidx.recyclerview.widget.RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public androidx.recyclerview.widget.RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false attach give a detached view that gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_channels, parent, false);
    // Attaching needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelsBinding bind(@NonNull View rootView) {
    // Even with the @NonNull annotation, a null argument is caught here and reported as a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView fails with ClassCastException here.
    androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) rootView;

    return new FragmentChannelsBinding((androidx.recyclerview.widget.RecyclerView) rootView, list);
  }
}
