/*
 * Gives typed access to fragment_dialog_api: a message TextView and negative and positive Buttons
 * under a LinearLayout root. inflate builds the tree detached, attaches it only on request and
 * passes it to bind. bind fetches the three children in the order message, negative, positive and
 * throws, naming the first one that is absent.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.R;

/**
 * Binds the fragment_dialog_api layout: a message and two buttons.
 */
public final class FragmentDialogApiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button negative;

  @NonNull
  public final Button positive;

  private FragmentDialogApiBinding(@NonNull LinearLayout rootView, @NonNull TextView message,
      @NonNull Button negative, @NonNull Button positive) {
    this.rootView = rootView;
    this.message = message;
    this.negative = negative;
    this.positive = positive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogApiBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_api, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogApiBinding bind(@NonNull View rootView) {
    // Each step stores its id before the lookup, so a break leaves id pointing at the view that is
    // missing.
    int id;
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.negative;
      // A view with this id that is not a Button fails with ClassCastException here, not with the
      // missing-view message.
      Button negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      Button positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, after all three children are found.
      return new FragmentDialogApiBinding((LinearLayout) rootView, message, negative, positive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException even though the cause is the layout's content. If
    // positive is absent, for example, the text is the fixed prefix plus positive's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
