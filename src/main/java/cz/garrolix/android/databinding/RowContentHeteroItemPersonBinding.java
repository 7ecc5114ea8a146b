/*
 * Wraps the row_content_hetero_item_person view tree in one object exposing its LinearLayout root,
 * a nested divider binding, the poster image, and the initials and title texts. The public fields
 * are final and filled once by the private constructor, which only bind calls after finding every
 * view, so callers can use them without null checks. A missing view aborts with a
 * NullPointerException naming its id.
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

/** Binds res/layout/row_content_hetero_item_person.xml, in the shape of a generated view binding. */
public final class RowContentHeteroItemPersonBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final ViewSearchDividerBinding divider;

  @NonNull
  public final android.widget.ImageView poster;

  @NonNull
  public final android.widget.TextView initials;

  @NonNull
  public final android.widget.TextView title;

  private RowContentHeteroItemPersonBinding(@NonNull android.widget.LinearLayout rootView, @NonNull ViewSearchDividerBinding divider, @NonNull android.widget.ImageView poster, @NonNull android.widget.TextView initials, @NonNull android.widget.TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.poster = poster;
    this.initials = initials;
    this.title = title;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowContentHeteroItemPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached so the returned view is the row itself and not parent.
   * Attaching, when asked, is done afterwards with addView, which requires parent to be non-null.
   */
  @NonNull
  public static RowContentHeteroItemPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_content_hetero_item_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowContentHeteroItemPersonBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and lands on the throw, with id still set to the
    // lookup that failed; for example, R.id.initials when only initials is absent.
    missingId: {
      id = R.id.divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }
      // The included divider is wrapped in its own binding before the remaining lookups run.
      ViewSearchDividerBinding divider = ViewSearchDividerBinding.bind(dividerView);

      id = R.id.poster;
      android.widget.ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.initials;
      android.widget.TextView initials = ViewBindings.findChildViewById(rootView, id);
      if (initials == null) {
        break missingId;
      }

      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowContentHeteroItemPersonBinding((android.widget.LinearLayout) rootView, divider, poster, initials, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
