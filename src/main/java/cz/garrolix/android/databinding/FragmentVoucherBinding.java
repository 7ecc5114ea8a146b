/*
 * Binds the fragment_voucher layout, whose CoordinatorLayout root holds an app bar, a toolbar, a
 * scroll view, a content container, a code input, an image, a title and two buttons. inflate
 * creates the view tree and passes its root to bind. bind looks up the nine children by id in the
 * order shown and stops at the first missing one, throwing with its resource name. On success
 * every field is non-null, and getRoot returns the root cast to CoordinatorLayout.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import cz.garrolix.android.R;

public final class FragmentVoucherBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText voucherCodeInput;

  @NonNull
  public final ConstraintLayout voucherContentRoot;

  /**
   * Typed as Button while voucherUseCamera is AppCompatButton; each lookup casts to the field's
   * type, so a widget's class in the layout must stay compatible with it.
   */
  @NonNull
  public final Button voucherEnterCode;

  @NonNull
  public final ImageView voucherImage;

  @NonNull
  public final ScrollView voucherScrollRoot;

  @NonNull
  public final TextView voucherTitle;

  @NonNull
  public final AppCompatButton voucherUseCamera;

  /**
   * Private, and only bind creates instances, after every lookup succeeded.
   */
  private FragmentVoucherBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Toolbar toolbar, @NonNull EditText voucherCodeInput,
      @NonNull ConstraintLayout voucherContentRoot, @NonNull Button voucherEnterCode,
      @NonNull ImageView voucherImage, @NonNull ScrollView voucherScrollRoot,
      @NonNull TextView voucherTitle, @NonNull AppCompatButton voucherUseCamera) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.voucherCodeInput = voucherCodeInput;
    this.voucherContentRoot = voucherContentRoot;
    this.voucherEnterCode = voucherEnterCode;
    this.voucherImage = voucherImage;
    this.voucherScrollRoot = voucherScrollRoot;
    this.voucherTitle = voucherTitle;
    this.voucherUseCamera = voucherUseCamera;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root rather than parent, so bind
    // gets the right view; attaching is done by hand and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Example: if voucherTitle is absent, the seven earlier lookups pass, id is set to
    // R.id.voucherTitle, and the break skips the return so the exception names that id.
    missingId: {
      id = R.id.appBar;
      // findChildViewById returns null when no view below rootView has the id; the cast to the
      // declared type happens on assignment and throws ClassCastException on a mismatch.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.voucherCodeInput;
      EditText voucherCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (voucherCodeInput == null) {
        break missingId;
      }

      id = R.id.voucherContentRoot;
      ConstraintLayout voucherContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (voucherContentRoot == null) {
        break missingId;
      }

      id = R.id.voucherEnterCode;
      Button voucherEnterCode = ViewBindings.findChildViewById(rootView, id);
      if (voucherEnterCode == null) {
        break missingId;
      }

      id = R.id.voucherImage;
      ImageView voucherImage = ViewBindings.findChildViewById(rootView, id);
      if (voucherImage == null) {
        break missingId;
      }

      id = R.id.voucherScrollRoot;
      ScrollView voucherScrollRoot = ViewBindings.findChildViewById(rootView, id);
      if (voucherScrollRoot == null) {
        break missingId;
      }

      id = R.id.voucherTitle;
      TextView voucherTitle = ViewBindings.findChildViewById(rootView, id);
      if (voucherTitle == null) {
        break missingId;
      }

      id = R.id.voucherUseCamera;
      AppCompatButton voucherUseCamera = ViewBindings.findChildViewById(rootView, id);
      if (voucherUseCamera == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout or this cast throws ClassCastException.
      return new FragmentVoucherBinding((CoordinatorLayout) rootView, appBar, toolbar,
          voucherCodeInput, voucherContentRoot, voucherEnterCode, voucherImage, voucherScrollRoot,
          voucherTitle, voucherUseCamera);
    }
    // Reached only through a break; getResourceName gives the name of the id that was last
    // assigned, the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
