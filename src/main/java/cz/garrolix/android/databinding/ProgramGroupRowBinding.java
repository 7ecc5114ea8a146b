/*
 * Collects the ten required children of program_group_row behind typed final fields on a
 * LinearLayout root. Both inflate overloads end in bind, which walks the ids in a fixed order. On
 * the first id it cannot find, bind throws a NullPointerException naming that resource. Otherwise
 * it passes every found view to the private constructor, so a binding exists only with all ten
 * views present.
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

import cz.garrolix.android.R;

/** The views of R.layout.program_group_row. */
public final class ProgramGroupRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View imageOverlay;

  @NonNull
  public final FrameLayout imageWrapper;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView overlayIcon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeDivider;

  @NonNull
  public final TextView timeLive;

  @NonNull
  public final TextView title;

  /**
   * Stores the references bind found as given; no checks happen here, because bind has already
   * rejected any missing view.
   */
  private ProgramGroupRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull View imageOverlay, @NonNull FrameLayout imageWrapper, @NonNull TextView infoText, @NonNull ImageView overlayIcon, @NonNull ProgressBar progress, @NonNull TextView time, @NonNull TextView timeDivider, @NonNull TextView timeLive, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.imageOverlay = imageOverlay;
    this.imageWrapper = imageWrapper;
    this.infoText = infoText;
    this.overlayIcon = overlayIcon;
    this.progress = progress;
    this.time = time;
    this.timeDivider = timeDivider;
    this.timeLive = timeLive;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramGroupRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to derive layout params from, and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramGroupRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's root itself is returned; attaching happens
    // on the next lines, and with a null parent addView throws NullPointerException.
    View root = inflater.inflate(R.layout.program_group_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramGroupRowBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break reports the view that failed. For example,
    // a layout missing both progress and title stops at progress, the sixth check, and never
    // reaches title.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageOverlay;
      View imageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imageOverlay == null) {
        break missingId;
      }

      id = R.id.imageWrapper;
      FrameLayout imageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (imageWrapper == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.overlayIcon;
      ImageView overlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (overlayIcon == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timeDivider;
      TextView timeDivider = ViewBindings.findChildViewById(rootView, id);
      if (timeDivider == null) {
        break missingId;
      }

      id = R.id.timeLive;
      TextView timeLive = ViewBindings.findChildViewById(rootView, id);
      if (timeLive == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ProgramGroupRowBinding((LinearLayout) rootView, image, imageOverlay, imageWrapper, infoText, overlayIcon, progress, time, timeDivider, timeLive, title);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
