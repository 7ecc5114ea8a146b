/*
 * Binds fragment_search: a FrameLayout root holding a RecyclerView, a plain View and a TextView.
 * bind looks them up in the order searchResults, searchMessageBackground, searchMessage and either
 * returns a complete binding or throws naming the first absent id. inflate inflates the layout and
 * then calls bind.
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

/** Binds res/layout/fragment_search.xml, in the shape of a generated view binding. */
public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Typed FrameLayout; bind's cast enforces this, and getRoot returns it as is.
   */
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView searchResults;

  /**
   * Declared as a plain View, so any widget class with this id satisfies the lookup.
   */
  @NonNull
  public final android.view.View searchMessageBackground;

  @NonNull
  public final android.widget.TextView searchMessage;

  private FragmentSearchBinding(@NonNull android.widget.FrameLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView searchResults, @NonNull android.view.View searchMessageBackground, @NonNull android.widget.TextView searchMessage) {
    this.rootView = rootView;
    this.searchResults = searchResults;
    this.searchMessageBackground = searchMessageBackground;
    this.searchMessage = searchMessage;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach; parent only shapes layout params, and addView below attaches
    // when asked, needing a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first; a missing searchMessage, for instance, breaks out with id
    // equal to R.id.searchMessage.
    missingId: {
      id = R.id.searchResults;
      androidx.recyclerview.widget.RecyclerView searchResults = ViewBindings.findChildViewById(rootView, id);
      if (searchResults == null) {
        break missingId;
      }

      id = R.id.searchMessageBackground;
      android.view.View searchMessageBackground = ViewBindings.findChildViewById(rootView, id);
      if (searchMessageBackground == null) {
        break missingId;
      }

      id = R.id.searchMessage;
      android.widget.TextView searchMessage = ViewBindings.findChildViewById(rootView, id);
      if (searchMessage == null) {
        break missingId;
      }

      // Reached only when all three views exist; a root of another class throws ClassCastException
      // here.
      return new FragmentSearchBinding((android.widget.FrameLayout) rootView, searchResults, searchMessageBackground, searchMessage);
    }
    // Turns the failing id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
