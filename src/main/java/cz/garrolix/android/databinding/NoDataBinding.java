/*
 * Binds the no_data layout, a RelativeLayout root with a LinearLayout content area, an image and a
 * text. inflate creates the tree and passes its root to bind. bind looks up the three children in
 * order and throws with the first missing id's name. On success it fills both rootView and root
 * with the same root object.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.R;

public final class NoDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final TextView noDataText;

  /**
   * bind fills this by casting rootView, so it is the same object getRoot() returns.
   */
  @NonNull
  public final RelativeLayout root;

  private NoDataBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout content,
      @NonNull ImageView noDataImage, @NonNull TextView noDataText,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.content = content;
    this.noDataImage = noDataImage;
    this.noDataText = noDataText;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the layout root rather than parent; a true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoDataBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The first lookup that returns null breaks out with id still holding that view's id; for
    // example, a missing noDataText leaves id at R.id.noDataText.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.noDataImage;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.noDataText;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      // No lookup here: the root is reused, and it must be a RelativeLayout or the cast throws
      // ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;

      return new NoDataBinding((RelativeLayout) rootView, content, noDataImage, noDataText, root);
    }
    // Reached only through a break; the exception message ends with the resource name of the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
