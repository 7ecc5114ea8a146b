/*
 * Binds the day-switch layout: a LinearLayout root with next and previous image buttons and a
 * title text. The inflate overloads build the tree and end in bind. bind finds the three children
 * in the order next, previous, title and passes them to the private constructor. The first one
 * missing in that order is named in the NullPointerException that bind throws.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.R;

public final class DaySwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * First lookup in bind, so it is reported if several children are missing.
   */
  @NonNull
  public final ImageButton dayNext;

  @NonNull
  public final ImageButton dayPrevious;

  /**
   * Last lookup; reached only when both buttons were found.
   */
  @NonNull
  public final TextView dayTitle;

  private DaySwitchBinding(@NonNull LinearLayout rootView, @NonNull ImageButton dayNext,
      @NonNull ImageButton dayPrevious, @NonNull TextView dayTitle) {
    this.rootView = rootView;
    this.dayNext = dayNext;
    this.dayPrevious = dayPrevious;
    this.dayTitle = dayTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaySwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaySwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the root itself rather than parent, while parent can still set its
    // layout params.
    View root = inflater.inflate(R.layout.day_switch, parent, false);
    // A true flag with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaySwitchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.dayNext;
      ImageButton dayNext = ViewBindings.findChildViewById(rootView, id);
      if (dayNext == null) {
        break missingId;
      }

      id = R.id.dayPrevious;
      ImageButton dayPrevious = ViewBindings.findChildViewById(rootView, id);
      if (dayPrevious == null) {
        break missingId;
      }

      id = R.id.dayTitle;
      TextView dayTitle = ViewBindings.findChildViewById(rootView, id);
      if (dayTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DaySwitchBinding((LinearLayout) rootView, dayNext, dayPrevious, dayTitle);
    }
    // Names the missing child by its resource name, not its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
