/*
 * Gives typed access to the views of the action buttons bottom sheet: a ConstraintLayout root,
 * also exposed as bottomSheetOptionsRoot, and eight views found under it. Among them are a close
 * button, a RecyclerView of options and a scrollable text area. The main activity binding wraps
 * its included sheet through this class's bind, so a view missing here aborts that outer bind too.
 * bind checks the ids in field order and reports only the first one absent.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.R;

public final class BottomSheetActionButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root, obtained by a cast.
   */
  @NonNull
  public final ConstraintLayout bottomSheetOptionsRoot;

  @NonNull
  public final AppCompatImageButton close;

  @NonNull
  public final AppCompatTextView description;

  /**
   * Declared as plain View, so the lookup accepts any view class under this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView options;

  @NonNull
  public final AppCompatTextView seasonTitle;

  @NonNull
  public final ConstraintLayout textContainer;

  @NonNull
  public final NestedScrollView textScrollView;

  /**
   * Typed as TextView while description and seasonTitle are AppCompatTextView; whatever the lookup
   * finds must be assignable to the type declared here.
   */
  @NonNull
  public final TextView title;

  private BottomSheetActionButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetOptionsRoot, @NonNull AppCompatImageButton close,
      @NonNull AppCompatTextView description, @NonNull View divider, @NonNull RecyclerView options,
      @NonNull AppCompatTextView seasonTitle, @NonNull ConstraintLayout textContainer,
      @NonNull NestedScrollView textScrollView, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomSheetOptionsRoot = bottomSheetOptionsRoot;
    this.close = close;
    this.description = description;
    this.divider = divider;
    this.options = options;
    this.seasonTitle = seasonTitle;
    this.textContainer = textContainer;
    this.textScrollView = textScrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetActionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; with attachToParent true the root is
   * added by addView, so the parent must not be null.
   */
  @NonNull
  public static BottomSheetActionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_action_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetActionButtonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException, before any id
      // lookup.
      ConstraintLayout bottomSheetOptionsRoot = (ConstraintLayout) rootView;

      id = R.id.close;
      // findChildViewById searches the root's children and their subtrees, not the root itself,
      // and returns null when nothing matches.
      AppCompatImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.options;
      RecyclerView options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.seasonTitle;
      AppCompatTextView seasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (seasonTitle == null) {
        break missingId;
      }

      id = R.id.textContainer;
      ConstraintLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.textScrollView;
      NestedScrollView textScrollView = ViewBindings.findChildViewById(rootView, id);
      if (textScrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BottomSheetActionButtonsBinding((ConstraintLayout) rootView,
          bottomSheetOptionsRoot, close, description, divider, options, seasonTitle, textContainer,
          textScrollView, title);
    }
    // Example: if close, description and divider are found but options is not, id holds
    // R.id.options and the message carries its full resource name; seasonTitle and the later ids
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
