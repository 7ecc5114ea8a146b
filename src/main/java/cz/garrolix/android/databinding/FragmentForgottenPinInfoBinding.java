/*
 * Gives typed access to the nine child views of fragment_forgotten_pin_info under a
 * CoordinatorLayout root: cancel and toolbarTitle texts, a confirm Button, title, description and
 * titlePassword texts, a Material TextInputLayout with its TextInputEditText, and an inner
 * snackBarRoot. Both inflate overloads build the tree detached, attach it only when asked and hand
 * it to bind. bind resolves the children one by one in the listed order, stopping at the first
 * absent id and throwing with its resource name. The binding is built only when all nine are
 * present.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.R;

/**
 * Holds the views of fragment_forgotten_pin_info, whose root must be a CoordinatorLayout.
 */
public final class FragmentForgottenPinInfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final Button confirm;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView titlePassword;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final CoordinatorLayout snackBarRoot;

  private FragmentForgottenPinInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView cancel,
      @NonNull TextView toolbarTitle,
      @NonNull Button confirm,
      @NonNull TextView title,
      @NonNull TextView description,
      @NonNull TextView titlePassword,
      @NonNull TextInputLayout passwordInputLayout,
      @NonNull TextInputEditText passwordInput,
      @NonNull CoordinatorLayout snackBarRoot) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.toolbarTitle = toolbarTitle;
    this.confirm = confirm;
    this.title = title;
    this.description = description;
    this.titlePassword = titlePassword;
    this.passwordInputLayout = passwordInputLayout;
    this.passwordInput = passwordInput;
    this.snackBarRoot = snackBarRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgottenPinInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached view. With no parent, the layout's root layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgottenPinInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for layout params here, because attaching is left to the
    // explicit check below.
    View root = inflater.inflate(R.layout.fragment_forgotten_pin_info, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent; otherwise addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgottenPinInfoBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so when a lookup returns null and breaks out, it names
    // that view.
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

      id = R.id.confirm;
      // confirm must be a Button. A view of another type under this id throws ClassCastException
      // at the assignment instead of reaching the missing-view error.
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.titlePassword;
      TextView titlePassword = ViewBindings.findChildViewById(rootView, id);
      if (titlePassword == null) {
        break missingId;
      }

      id = R.id.passwordInputLayout;
      // Requires a Material TextInputLayout under this id, or the assignment throws
      // ClassCastException.
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      // Each lookup searches every child's subtree, not just direct children, so passwordInput is
      // found even when it is nested inside passwordInputLayout.
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.snackBarRoot;
      // The search covers only views beneath the root, so this CoordinatorLayout is a separate
      // view from the root CoordinatorLayout.
      CoordinatorLayout snackBarRoot = ViewBindings.findChildViewById(rootView, id);
      if (snackBarRoot == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed. The root cast then throws ClassCastException if
      // the layout's root is not a CoordinatorLayout.
      return new FragmentForgottenPinInfoBinding((CoordinatorLayout) rootView, cancel, toolbarTitle, confirm, title, description, titlePassword, passwordInputLayout, passwordInput, snackBarRoot);
    }
    // getResourceName yields the package:id/name form of the id. If titlePassword is missing but
    // the five views before it exist, for example, the message names titlePassword.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
