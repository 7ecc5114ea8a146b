/*
 * Wraps the vod_entry_content layout, a LinearLayout root that is also exposed as the field root.
 * Beneath it are a poster ImageView and title and year TextViews. inflate hands the tree to bind.
 * bind looks up poster, title and year by id in that order and throws at the first one missing.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.R;

public final class VodEntryContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView year;

  /**
   * The constructor is private, so only bind creates instances, and it does so only after all
   * three lookups succeed.
   */
  private VodEntryContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView poster,
      @NonNull LinearLayout root, @NonNull TextView title, @NonNull TextView year) {
    this.rootView = rootView;
    this.poster = poster;
    this.root = root;
    this.title = title;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VodEntryContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodEntryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a parent given here only shapes layout params until the addView below.
    View root = inflater.inflate(R.layout.vod_entry_content, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodEntryContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // poster is checked first, so it is the one named when several children are missing.
      id = R.id.poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      // The field root is the inflated root itself, which the child search never returns, so it is
      // cast; a non-LinearLayout root throws ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // root and getRoot return the same LinearLayout.
      return new VodEntryContentBinding((LinearLayout) rootView, poster, root, title, year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
