/*
 * Binds the login-auth dialog layout, a LinearLayout root holding a progress bar and a sign-in
 * text. The inflate overloads build the tree and always call bind. bind finds the progress bar and
 * then the text, so the progress bar's id is the one reported when both are absent. Each found
 * view is kept in a final field, and a missing one ends bind with a NullPointerException naming
 * its resource.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.R;

public final class DialogLoginAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first in bind; its absence is reported before the text's.
   */
  @NonNull
  public final ProgressBar dialogLoginAuthProgress;

  /**
   * Looked up only after the progress bar was found.
   */
  @NonNull
  public final TextView dialogLoginAuthSignInText;

  private DialogLoginAuthBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar dialogLoginAuthProgress,
      @NonNull TextView dialogLoginAuthSignInText) {
    this.rootView = rootView;
    this.dialogLoginAuthProgress = dialogLoginAuthProgress;
    this.dialogLoginAuthSignInText = dialogLoginAuthSignInText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the call returns the root; parent, when given, sets its layout params.
    View root = inflater.inflate(R.layout.dialog_login_auth, parent, false);
    // parent must be non-null when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginAuthBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.dialogLoginAuthProgress;
      ProgressBar dialogLoginAuthProgress = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoginAuthProgress == null) {
        break missingId;
      }

      id = R.id.dialogLoginAuthSignInText;
      TextView dialogLoginAuthSignInText = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoginAuthSignInText == null) {
        break missingId;
      }

      // Reached only with both views found; the cast throws ClassCastException for a
      // non-LinearLayout root.
      return new DialogLoginAuthBinding((LinearLayout) rootView, dialogLoginAuthProgress,
          dialogLoginAuthSignInText);
    }
    // Turns the id of the absent view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
