/*
 * Binds the activity_entry layout, whose root is a FrameLayout, to eight typed view fields. They
 * are an alert container, progress views, a logo, and a no-connection view with its animation,
 * title and retry button. inflate() creates the tree and may attach it, bind() finds each child by
 * id and stops at the first absent one, and the private constructor stores the results, so no
 * object exists with a null field.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import cz.garrolix.android.R;

public final class ActivityEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout alertContainer;

  @NonNull
  public final LinearLayout entryProgressBar;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LottieAnimationView noConnectionImage;

  @NonNull
  public final MaterialButton noConnectionRetry;

  @NonNull
  public final TextView noConnectionTitle;

  @NonNull
  public final LinearLayout noConnectionView;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityEntryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout alertContainer, @NonNull LinearLayout entryProgressBar,
      @NonNull ImageView logo, @NonNull LottieAnimationView noConnectionImage,
      @NonNull MaterialButton noConnectionRetry, @NonNull TextView noConnectionTitle,
      @NonNull LinearLayout noConnectionView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.alertContainer = alertContainer;
    this.entryProgressBar = entryProgressBar;
    this.logo = logo;
    this.noConnectionImage = noConnectionImage;
    this.noConnectionRetry = noConnectionRetry;
    this.noConnectionTitle = noConnectionTitle;
    this.noConnectionView = noConnectionView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching afterwards means the inflated root is what reaches bind(); if
    // the inflater attached it, it would return the parent instead.
    View root = inflater.inflate(R.layout.activity_entry, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id variable is reassigned before each lookup, so after a break it still holds the id
      // of the view that was not found. Example: if logo is absent, alertContainer and
      // entryProgressBar succeed, id becomes R.id.logo, and the break skips the remaining five
      // lookups.
      id = R.id.alertContainer;
      FrameLayout alertContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertContainer == null) {
        break missingId;
      }

      id = R.id.entryProgressBar;
      LinearLayout entryProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (entryProgressBar == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.noConnectionImage;
      LottieAnimationView noConnectionImage = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionImage == null) {
        break missingId;
      }

      id = R.id.noConnectionRetry;
      MaterialButton noConnectionRetry = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionRetry == null) {
        break missingId;
      }

      id = R.id.noConnectionTitle;
      TextView noConnectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionTitle == null) {
        break missingId;
      }

      id = R.id.noConnectionView;
      LinearLayout noConnectionView = ViewBindings.findChildViewById(rootView, id);
      if (noConnectionView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check, so a layout whose top element is another
      // type throws ClassCastException.
      return new ActivityEntryBinding((FrameLayout) rootView, alertContainer, entryProgressBar,
          logo, noConnectionImage, noConnectionRetry, noConnectionTitle, noConnectionView,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The layout and this binding disagree here, so the method throws with the resource name
    // rather than returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
