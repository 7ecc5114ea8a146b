/*
 * Binds pvr_record, whose root is a ShadowableFrameLayout. The root is exposed twice, as rootView
 * through getRoot and as the public container field. bind looks up nine children in a fixed order
 * and turns the shadow overlay into its own ShadowOverlayBinding as soon as it is found. The first
 * absent id ends the walk with a NullPointerException naming it. Only a complete set reaches the
 * private constructor, so a returned binding has every field set.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.garrolix.android.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/** Binds res/layout/pvr_record.xml, in the shape of a generated view binding. */
public final class PvrRecordBinding implements ViewBinding {
  @NonNull
  private final cz.garrolix.android.components.view.ShadowableFrameLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root by cast rather than by an id lookup.
   */
  @NonNull
  public final cz.garrolix.android.components.view.ShadowableFrameLayout container;

  @NonNull
  public final android.widget.FrameLayout backdropContainer;

  @NonNull
  public final android.widget.ImageView backdrop;

  /**
   * Holds the ShadowOverlayBinding built on the found overlay view, so its children are reached
   * through this object.
   */
  @NonNull
  public final ShadowOverlayBinding shadowOverlay;

  @NonNull
  public final android.widget.LinearLayout textContainer;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView duration;

  @NonNull
  public final android.widget.TextView episodeCount;

  @NonNull
  public final android.widget.ImageView moreInfo;

  @NonNull
  public final android.widget.TextView description;

  /**
   * Receives the root twice, once as rootView and once as container; both references point to one
   * view.
   */
  private PvrRecordBinding(@NonNull cz.garrolix.android.components.view.ShadowableFrameLayout rootView, @NonNull cz.garrolix.android.components.view.ShadowableFrameLayout container, @NonNull android.widget.FrameLayout backdropContainer, @NonNull android.widget.ImageView backdrop, @NonNull ShadowOverlayBinding shadowOverlay, @NonNull android.widget.LinearLayout textContainer, @NonNull android.widget.TextView title, @NonNull android.widget.TextView duration, @NonNull android.widget.TextView episodeCount, @NonNull android.widget.ImageView moreInfo, @NonNull android.widget.TextView description) {
    this.rootView = rootView;
    this.container = container;
    this.backdropContainer = backdropContainer;
    this.backdrop = backdrop;
    this.shadowOverlay = shadowOverlay;
    this.textContainer = textContainer;
    this.title = title;
    this.duration = duration;
    this.episodeCount = episodeCount;
    this.moreInfo = moreInfo;
    this.description = description;
  }

  @Override
  @NonNull
  public cz.garrolix.android.components.view.ShadowableFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PvrRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PvrRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the layout's own root; with attachToParent true and a null
    // parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.pvr_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PvrRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break reports the first absent view in order. For
    // example, if only episodeCount is missing, six checks pass and the message names
    // episodeCount.
    missingId: {
      id = R.id.backdropContainer;
      android.widget.FrameLayout backdropContainer = ViewBindings.findChildViewById(rootView, id);
      if (backdropContainer == null) {
        break missingId;
      }

      id = R.id.backdrop;
      android.widget.ImageView backdrop = ViewBindings.findChildViewById(rootView, id);
      if (backdrop == null) {
        break missingId;
      }

      id = R.id.shadowOverlay;
      View shadowOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (shadowOverlayView == null) {
        break missingId;
      }
      // Binding the overlay right away means any error from its own layout is raised before
      // textContainer and the later views are checked.
      ShadowOverlayBinding shadowOverlay = ShadowOverlayBinding.bind(shadowOverlayView);

      id = R.id.textContainer;
      android.widget.LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.duration;
      android.widget.TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.episodeCount;
      android.widget.TextView episodeCount = ViewBindings.findChildViewById(rootView, id);
      if (episodeCount == null) {
        break missingId;
      }

      id = R.id.moreInfo;
      android.widget.ImageView moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id.description;
      android.widget.TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Both this cast and the one in the constructor call throw ClassCastException if the root is
      // not a ShadowableFrameLayout.
      cz.garrolix.android.components.view.ShadowableFrameLayout container = (cz.garrolix.android.components.view.ShadowableFrameLayout) rootView;

      return new PvrRecordBinding((cz.garrolix.android.components.view.ShadowableFrameLayout) rootView, container, backdropContainer, backdrop, shadowOverlay, textContainer, title, duration, episodeCount, moreInfo, description);
    }
    // getResourceName expands the id into package:type/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
