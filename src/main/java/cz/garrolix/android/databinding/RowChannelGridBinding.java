/*
 * Binds row_channel_grid, a FrameLayout root with five required children. inflate inflates the
 * layout unattached, optionally adds it to the parent, and calls bind. bind resolves the children
 * in a fixed order. The first absent id ends it with a NullPointerException naming that resource,
 * so a returned binding has all five fields set.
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

/** Binds res/layout/row_channel_grid.xml, in the shape of a generated view binding. */
public final class RowChannelGridBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;
  /**
   * Plain View fields like this one and selectedState and overlay expose only View methods unless
   * cast.
   */
  @NonNull
  public final android.view.View background;
  @NonNull
  public final android.view.View selectedState;
  @NonNull
  public final android.widget.FrameLayout logoRoot;
  @NonNull
  public final android.widget.ImageView logo;
  @NonNull
  public final android.view.View overlay;
  /**
   * Stores the views bind found; it is private, so bind is the only way to get an instance.
   */
  private RowChannelGridBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.view.View background, @NonNull android.view.View selectedState, @NonNull android.widget.FrameLayout logoRoot, @NonNull android.widget.ImageView logo, @NonNull android.view.View overlay) {
    this.rootView = rootView;
    this.background = background;
    this.selectedState = selectedState;
    this.logoRoot = logoRoot;
    this.logo = logo;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChannelGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChannelGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the root itself; with attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.row_channel_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChannelGridBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break reports the view that failed. For example,
    // if logo is absent, background, selectedState and logoRoot pass, and the message names logo.
    missingId: {
      id = R.id.background;
      android.view.View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.selectedState;
      android.view.View selectedState = ViewBindings.findChildViewById(rootView, id);
      if (selectedState == null) {
        break missingId;
      }

      id = R.id.logoRoot;
      android.widget.FrameLayout logoRoot = ViewBindings.findChildViewById(rootView, id);
      if (logoRoot == null) {
        break missingId;
      }

      id = R.id.logo;
      android.widget.ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.overlay;
      android.view.View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a FrameLayout.
      return new RowChannelGridBinding((android.widget.FrameLayout) rootView, background, selectedState, logoRoot, logo, overlay);
    }
    // getResourceName turns the id into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
