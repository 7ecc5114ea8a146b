/*
 * Binds the voucher-activation dialog layout, a LinearLayout root with a progress bar and a text.
 * Both inflate overloads end in bind. bind looks up the progress bar first and then the text, and
 * stores them with the root in final fields. When a view is missing, bind stops at the first one
 * absent in that order. It throws a NullPointerException naming that view's resource, so no field
 * can be left null.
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

public final class DialogVoucherActivationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Checked first in bind, so if both views are absent, the error names this one.
   */
  @NonNull
  public final ProgressBar dialogVoucherActivationProgress;

  /**
   * Looked up only once the progress bar exists.
   */
  @NonNull
  public final TextView dialogVoucherActivationText;

  private DialogVoucherActivationBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar dialogVoucherActivationProgress,
      @NonNull TextView dialogVoucherActivationText) {
    this.rootView = rootView;
    this.dialogVoucherActivationProgress = dialogVoucherActivationProgress;
    this.dialogVoucherActivationText = dialogVoucherActivationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoucherActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoucherActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the root itself is returned; parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.dialog_voucher_activation, parent, false);
    // A null parent with this flag set makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoucherActivationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.dialogVoucherActivationProgress;
      ProgressBar dialogVoucherActivationProgress = ViewBindings.findChildViewById(rootView, id);
      if (dialogVoucherActivationProgress == null) {
        break missingId;
      }

      id = R.id.dialogVoucherActivationText;
      TextView dialogVoucherActivationText = ViewBindings.findChildViewById(rootView, id);
      if (dialogVoucherActivationText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogVoucherActivationBinding((LinearLayout) rootView,
          dialogVoucherActivationProgress, dialogVoucherActivationText);
    }
    // Resolves the missing id to its resource name so the error shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
