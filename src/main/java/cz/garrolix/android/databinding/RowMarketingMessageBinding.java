/*
 * Gives typed access to the row_marketing_message views: a ConstraintLayout root, image, title,
 * and an unreadIndicator kept as a plain View. The static inflate methods create the tree and pass
 * it to bind, the only path to the private constructor. bind checks image, title and
 * unreadIndicator in that order and throws on the first that is absent.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.R;

/**
 * Holds the views of row_marketing_message, one row of the marketing messages list.
 */
public final class RowMarketingMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  /**
   * This field is typed only as View, so any widget with that id satisfies the lookup.
   */
  @NonNull
  public final View unreadIndicator;

  private RowMarketingMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image, @NonNull TextView title, @NonNull View unreadIndicator) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.unreadIndicator = unreadIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMarketingMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout params only. The row is added to it afterwards when attachToParent
   * is set, which then requires parent to be non-null.
   */
  @NonNull
  public static RowMarketingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_marketing_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMarketingMessageBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the failed lookup; for example, R.id.title when image exists but
    // title does not.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unreadIndicator;
      View unreadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (unreadIndicator == null) {
        break missingId;
      }

      return new RowMarketingMessageBinding((ConstraintLayout) rootView, image, title, unreadIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
