/*
 * Binds one item_predefined_api_url layout, a ConstraintLayout holding a description text, a URL
 * text and a button. inflate(inflater) creates it with no parent; the three-argument form uses
 * parent for layout params and attaches only on request. Both hand the root to bind, which finds
 * the three views in order and returns the binding or throws naming the first missing id.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.R;

public final class ItemPredefinedApiUrlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final Button setUrlButton;

  @NonNull
  public final TextView urlTextView;

  private ItemPredefinedApiUrlBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull Button setUrlButton,
      @NonNull TextView urlTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.setUrlButton = setUrlButton;
    this.urlTextView = urlTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPredefinedApiUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPredefinedApiUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the item's own root, which bind needs; a true
    // attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_predefined_api_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPredefinedApiUrlBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Example: if setUrlButton is missing, descriptionTextView is found, id becomes
    // R.id.setUrlButton, the break skips the return, and the exception names that id.
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.setUrlButton;
      Button setUrlButton = ViewBindings.findChildViewById(rootView, id);
      if (setUrlButton == null) {
        break missingId;
      }

      id = R.id.urlTextView;
      TextView urlTextView = ViewBindings.findChildViewById(rootView, id);
      if (urlTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemPredefinedApiUrlBinding((ConstraintLayout) rootView, descriptionTextView,
          setUrlButton, urlTextView);
    }
    // getResourceName turns the last assigned id into a readable name of the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
