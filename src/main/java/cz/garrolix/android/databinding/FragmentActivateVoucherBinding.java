/*
 * Binds the views of the fragment_activate_voucher layout into typed fields. inflate builds the
 * view tree and passes it to bind, which looks up each required child by id and throws when any is
 * missing. Callers reach the views through the public final fields and the root through getRoot.
 * Every field is set once in the private constructor, which only bind calls.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.R;

/**
 * Holds the views of fragment_activate_voucher: the toolbar, the voucher's code, package and
 * duration with their labels, and the activate button.
 */
public final class FragmentActivateVoucherBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the given view to LinearLayout, so the layout's root
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView activateVoucherTitle;

  @NonNull
  public final TextView activateVoucherCode;

  @NonNull
  public final TextView activateVoucherPackage;

  @NonNull
  public final TextView activateVoucherPackageType;

  @NonNull
  public final TextView activateVoucherDuration;

  @NonNull
  public final TextView activateVoucherDurationType;

  @NonNull
  public final Button activateVoucherActivate;

  /**
   * Private: instances come only from bind, after every view has been found non-null.
   */
  private FragmentActivateVoucherBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView activateVoucherTitle, @NonNull TextView activateVoucherCode, @NonNull TextView activateVoucherPackage, @NonNull TextView activateVoucherPackageType, @NonNull TextView activateVoucherDuration, @NonNull TextView activateVoucherDurationType, @NonNull Button activateVoucherActivate) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.activateVoucherTitle = activateVoucherTitle;
    this.activateVoucherCode = activateVoucherCode;
    this.activateVoucherPackage = activateVoucherPackage;
    this.activateVoucherPackageType = activateVoucherPackageType;
    this.activateVoucherDuration = activateVoucherDuration;
    this.activateVoucherDurationType = activateVoucherDurationType;
    this.activateVoucherActivate = activateVoucherActivate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so nothing is attached and no parent's layout params are applied.
   */
  @NonNull
  public static FragmentActivateVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivateVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and added by hand, so bind always gets the
    // layout's own root rather than the parent that inflate returns when attaching.
    View root = inflater.inflate(R.layout.fragment_activate_voucher, parent, false);
    // Passing attachToParent true with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivateVoucherBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // In this labelled block, each failed lookup breaks out to the error path below; if every
    // lookup succeeds, the method returns from inside the block.
    missingId: {
      // Lookups go in field order and stop at the first missing view, so the error names only that
      // one.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.activateVoucherTitle;
      TextView activateVoucherTitle = ViewBindings.findChildViewById(rootView, id);
      if (activateVoucherTitle == null) {
        break missingId;
      }

      id = R.id.activateVoucherCode;
      TextView activateVoucherCode = ViewBindings.findChildViewById(rootView, id);
      if (activateVoucherCode == null) {
        break missingId;
      }

      id = R.id.activateVoucherPackage;
      TextView activateVoucherPackage = ViewBindings.findChildViewById(rootView, id);
      if (activateVoucherPackage == null) {
        break missingId;
      }

      id = R.id.activateVoucherPackageType;
      TextView activateVoucherPackageType = ViewBindings.findChildViewById(rootView, id);
      if (activateVoucherPackageType == null) {
        break missingId;
      }

      id = R.id.activateVoucherDuration;
      TextView activateVoucherDuration = ViewBindings.findChildViewById(rootView, id);
      if (activateVoucherDuration == null) {
        break missingId;
      }

      id = R.id.activateVoucherDurationType;
      TextView activateVoucherDurationType = ViewBindings.findChildViewById(rootView, id);
      if (activateVoucherDurationType == null) {
        break missingId;
      }

      id = R.id.activateVoucherActivate;
      Button activateVoucherActivate = ViewBindings.findChildViewById(rootView, id);
      if (activateVoucherActivate == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root view is not a LinearLayout.
      return new FragmentActivateVoucherBinding((LinearLayout) rootView, toolbar, activateVoucherTitle, activateVoucherCode, activateVoucherPackage, activateVoucherPackageType, activateVoucherDuration, activateVoucherDurationType, activateVoucherActivate);
    }
    // The message gives the missing id's resource name, so the absent view can be traced to the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
