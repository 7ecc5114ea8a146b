/*
 * Wraps the row_settings_input layout in one object whose fields give typed access to its title
 * and description TextViews, its EditText and its TextInputLayout. Either inflate overload builds
 * the view tree and passes it to bind. bind looks up each child by id and throws a
 * NullPointerException naming the first one it cannot find. bind can also be called directly on a
 * view tree that was inflated elsewhere.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import cz.garrolix.android.R;

public final class RowSettingsInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private, so instances come only from bind, and only after every field has
   * been found non-null.
   */
  private RowSettingsInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull EditText input,
      @NonNull TextInputLayout inputLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.input = input;
    this.inputLayout = inputLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSettingsInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row with no parent, so the inflater has no parent to take layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSettingsInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater build layout params from a non-null parent, and
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.row_settings_input, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSettingsInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before its lookup, so after a break id holds the id that failed; with
      // only input missing, the message ends in ":id/input".
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new RowSettingsInputBinding((ConstraintLayout) rootView, description, input,
          inputLayout, title);
    }
    // getResourceName gives the full name, e.g. "cz.garrolix.android:id/input", so the message
    // names the id instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning means no binding can exist with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
