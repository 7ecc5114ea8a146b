/*
 * Gives typed access to four TextViews of fragment_child_pin_toggle: title, description and the
 * negative and positive buttons, under a LinearLayout root. The inflate overloads build the view
 * detached, attach it only on request and hand it to bind. bind looks up each child by id in a
 * fixed order and builds the binding only when every lookup succeeds. Otherwise it throws, naming
 * the first missing id.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.R;

/**
 * Holds the views of fragment_child_pin_toggle, whose root must be a LinearLayout.
 */
public final class FragmentChildPinToggleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  private FragmentChildPinToggleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title,
      @NonNull TextView description,
      @NonNull TextView negativeButton,
      @NonNull TextView positiveButton) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildPinToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildPinToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params here, because adding the view to it is
    // left to the flag check below.
    View root = inflater.inflate(R.layout.fragment_child_pin_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildPinToggleBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the view that was not found.
    int id;
    missingId: {
      id = R.id.title;
      // The lookup searches only beneath rootView. A view with this id but a type other than
      // TextView throws ClassCastException at this assignment rather than reaching the
      // missing-view error.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass, so a missing child is reported before a
      // wrong root type would be.
      return new FragmentChildPinToggleBinding((LinearLayout) rootView, title, description, negativeButton, positiveButton);
    }
    // getResourceName turns the numeric id into its full package:id/name form. For a missing
    // description, for example, the message ends in the description id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
