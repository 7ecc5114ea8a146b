/*
 * Gives the PIN check screen typed, non-null access to the seventeen child views of its layout,
 * which has a CoordinatorLayout root. The inflate methods build the layout and pass its root to
 * bind. bind looks up each child in declaration order, stops at the first one that is missing and
 * throws with that view's resource name. A binding is only constructed when every view was found,
 * so callers can use any field without null checks. The object holds view references and no other
 * state.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import cz.garrolix.android.R;

public final class FragmentPinCheckBinding implements ViewBinding {
  /**
   * The outer CoordinatorLayout. It is separate from snackBarRoot, which is a second
   * CoordinatorLayout found among the children.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView done;

  @NonNull
  public final TextView error;

  /**
   * Declared as EditText, so the lookup in bind accepts this class or any subclass at this ID.
   */
  @NonNull
  public final EditText fakePinInput;

  @NonNull
  public final MaterialButton forgottenPin;

  /**
   * The four dots are typed as plain View, so any view class at these IDs is accepted, and callers
   * get only the View API on them.
   */
  @NonNull
  public final View pinDot1;

  @NonNull
  public final View pinDot2;

  @NonNull
  public final View pinDot3;

  @NonNull
  public final View pinDot4;

  @NonNull
  public final TextView pinLabel;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CoordinatorLayout snackBarRoot;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private. bind is its only caller and passes each argument only after a null check.
   */
  private FragmentPinCheckBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView cancel, @NonNull ConstraintLayout content,
      @NonNull TextView done, @NonNull TextView error, @NonNull EditText fakePinInput,
      @NonNull MaterialButton forgottenPin, @NonNull View pinDot1, @NonNull View pinDot2,
      @NonNull View pinDot3, @NonNull View pinDot4, @NonNull TextView pinLabel,
      @NonNull ScrollView scrollView, @NonNull CoordinatorLayout snackBarRoot,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cancel = cancel;
    this.content = content;
    this.done = done;
    this.error = error;
    this.fakePinInput = fakePinInput;
    this.forgottenPin = forgottenPin;
    this.pinDot1 = pinDot1;
    this.pinDot2 = pinDot2;
    this.pinDot3 = pinDot3;
    this.pinDot4 = pinDot4;
    this.pinLabel = pinLabel;
    this.scrollView = scrollView;
    this.snackBarRoot = snackBarRoot;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attach is false here. A true attachToParent
    // relies on a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.fragment_pin_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinCheckBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be named in the exception.
    int id;
    // For example, if pinLabel is missing, the first eleven lookups succeed. id then holds
    // R.id.pinLabel when the break happens, and the exception names pinLabel.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.fakePinInput;
      // The typed assignment casts the found view, so a view at this ID that is not an EditText
      // throws ClassCastException here instead of taking the missing-view path.
      EditText fakePinInput = ViewBindings.findChildViewById(rootView, id);
      if (fakePinInput == null) {
        break missingId;
      }

      id = R.id.forgottenPin;
      MaterialButton forgottenPin = ViewBindings.findChildViewById(rootView, id);
      if (forgottenPin == null) {
        break missingId;
      }

      id = R.id.pinDot1;
      View pinDot1 = ViewBindings.findChildViewById(rootView, id);
      if (pinDot1 == null) {
        break missingId;
      }

      id = R.id.pinDot2;
      View pinDot2 = ViewBindings.findChildViewById(rootView, id);
      if (pinDot2 == null) {
        break missingId;
      }

      id = R.id.pinDot3;
      View pinDot3 = ViewBindings.findChildViewById(rootView, id);
      if (pinDot3 == null) {
        break missingId;
      }

      id = R.id.pinDot4;
      View pinDot4 = ViewBindings.findChildViewById(rootView, id);
      if (pinDot4 == null) {
        break missingId;
      }

      id = R.id.pinLabel;
      TextView pinLabel = ViewBindings.findChildViewById(rootView, id);
      if (pinLabel == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.snackBarRoot;
      // findChildViewById only searches below the root. This CoordinatorLayout must therefore be a
      // descendant, not the outer root, even though both have the same type.
      CoordinatorLayout snackBarRoot = ViewBindings.findChildViewById(rootView, id);
      if (snackBarRoot == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast only after all seventeen lookups pass. A root of another type fails with
      // ClassCastException, not with the missing-view message.
      return new FragmentPinCheckBinding((CoordinatorLayout) rootView, appBar, cancel, content,
          done, error, fakePinInput, forgottenPin, pinDot1, pinDot2, pinDot3, pinDot4, pinLabel,
          scrollView, snackBarRoot, title, toolbar, toolbarTitle);
    }
    // Converts the failed numeric ID into its resource name, so the message names the view rather
    // than showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
