/*
 * Binds the detail bottom-sheet layout, whose FrameLayout root holds a content container and an
 * included scrim. The inflate overloads build the view tree and always end in bind. bind finds the
 * container, wraps the scrim include in its own binding and stores the references in final fields.
 * If a required child is not found, bind throws a NullPointerException that names that child's
 * resource.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.R;

public final class BottomSheetDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomSheetDetailContentContainer;

  /**
   * Same object as rootView, cast in bind.
   */
  @NonNull
  public final FrameLayout bottomSheetDetailRoot;

  /**
   * Nested binding for the included scrim; its inner views are reached through it.
   */
  @NonNull
  public final ViewScrimBinding innerScrim;

  private BottomSheetDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomSheetDetailContentContainer,
      @NonNull FrameLayout bottomSheetDetailRoot, @NonNull ViewScrimBinding innerScrim) {
    this.rootView = rootView;
    this.bottomSheetDetailContentContainer = bottomSheetDetailContentContainer;
    this.bottomSheetDetailRoot = bottomSheetDetailRoot;
    this.innerScrim = innerScrim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached below, so the returned view is
    // always the sheet root.
    View root = inflater.inflate(R.layout.bottom_sheet_detail, parent, false);
    // Requires a non-null parent when true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.bottomSheetDetailContentContainer;
      FrameLayout bottomSheetDetailContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetDetailContentContainer == null) {
        break missingId;
      }

      // The cast fails with ClassCastException for any root that is not a FrameLayout.
      FrameLayout bottomSheetDetailRoot = (FrameLayout) rootView;

      id = R.id.innerScrim;
      View innerScrim = ViewBindings.findChildViewById(rootView, id);
      if (innerScrim == null) {
        break missingId;
      }
      // Wrapped only after the null check, so the nested bind is never given null.
      ViewScrimBinding binding_innerScrim = ViewScrimBinding.bind(innerScrim);

      return new BottomSheetDetailBinding((FrameLayout) rootView,
          bottomSheetDetailContentContainer, bottomSheetDetailRoot, binding_innerScrim);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
