/*
 * Gives typed access to fragment_forgotten_pin: cancel and toolbarTitle texts, label1, a
 * RecyclerView forgottenMethodsList and an inner CoordinatorLayout snackBarRoot, all under a
 * CoordinatorLayout root. The inflate overloads inflate detached, attach to the parent only on
 * request, then call bind. bind resolves the five children in a fixed order and builds the binding
 * only if all are found. The first absent id is reported in a NullPointerException.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.R;

/**
 * Holds the views of fragment_forgotten_pin, whose root must be a CoordinatorLayout.
 */
public final class FragmentForgottenPinBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView label1;

  @NonNull
  public final RecyclerView forgottenMethodsList;

  @NonNull
  public final CoordinatorLayout snackBarRoot;

  private FragmentForgottenPinBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView cancel,
      @NonNull TextView toolbarTitle,
      @NonNull TextView label1,
      @NonNull RecyclerView forgottenMethodsList,
      @NonNull CoordinatorLayout snackBarRoot) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.toolbarTitle = toolbarTitle;
    this.label1 = label1;
    this.forgottenMethodsList = forgottenMethodsList;
    this.snackBarRoot = snackBarRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgottenPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false attach: the result is a detached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgottenPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_forgotten_pin, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgottenPinBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. A break carries it out of the labelled block to
    // build the error text.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.forgottenMethodsList;
      // Found by id among the views beneath the root. A view there that is not a RecyclerView
      // throws ClassCastException at this assignment.
      RecyclerView forgottenMethodsList = ViewBindings.findChildViewById(rootView, id);
      if (forgottenMethodsList == null) {
        break missingId;
      }

      id = R.id.snackBarRoot;
      // The lookup searches below the root only, so snackBarRoot is a different CoordinatorLayout
      // from the one getRoot() returns.
      CoordinatorLayout snackBarRoot = ViewBindings.findChildViewById(rootView, id);
      if (snackBarRoot == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast then requires the layout's root to
      // be a CoordinatorLayout.
      return new FragmentForgottenPinBinding((CoordinatorLayout) rootView, cancel, toolbarTitle, label1, forgottenMethodsList, snackBarRoot);
    }
    // Maps the id to its package:id/name resource name. If label1 is missing, for example, the
    // message names label1's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
