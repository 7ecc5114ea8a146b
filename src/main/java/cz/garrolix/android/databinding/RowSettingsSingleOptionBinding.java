/*
 * Wraps the row_settings_single_option layout, giving typed fields for its title and description
 * TextViews and its SwitchCompat option. Both inflate overloads funnel into bind. bind looks up
 * the three children by id in the order description, option, title, and stops at the first one it
 * cannot find. No binding is returned unless all three are present.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.R;

public final class RowSettingsSingleOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final SwitchCompat option;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private, so bind is the only way in, and it passes only non-null views.
   */
  private RowSettingsSingleOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull SwitchCompat option, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.option = option;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSettingsSingleOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSettingsSingleOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params; the row is attached only by the addView
    // below, and only when asked.
    View root = inflater.inflate(R.layout.row_settings_single_option, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSettingsSingleOptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of the lookups decides which id is reported: if both option and title are
      // missing, only option is named.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.option;
      SwitchCompat option = ViewBindings.findChildViewById(rootView, id);
      if (option == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new RowSettingsSingleOptionBinding((ConstraintLayout) rootView, description, option,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A message such as "Missing required view with ID: cz.garrolix.android:id/option" names the
    // first missing id rather than the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
