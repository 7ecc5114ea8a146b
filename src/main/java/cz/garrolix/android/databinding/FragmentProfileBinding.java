/*
 * Gives typed access to the nine child views of fragment_profile and to its LinearLayout root.
 * bind resolves the views by id, one after another, and reaches the private constructor only once
 * all nine are found; inflate is a shortcut that inflates the layout first and then calls bind.
 * Instances hold view references only and keep no other state.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.R;

/**
 * Holds the views of fragment_profile, whose root must be a LinearLayout.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot with its narrow LinearLayout type, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView complete;

  @NonNull
  public final TextView edit;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView title;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView errorEmptyState;

  @NonNull
  public final RecyclerView list;

  /**
   * Private, so bind is the only way to build an instance, and bind passes each view only after
   * checking it is non-null.
   */
  private FragmentProfileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView logo,
      @NonNull TextView toolbarTitle,
      @NonNull TextView complete,
      @NonNull TextView edit,
      @NonNull LinearLayout content,
      @NonNull TextView title,
      @NonNull ProgressBar progressBar,
      @NonNull TextView errorEmptyState,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.logo = logo;
    this.toolbarTitle = toolbarTitle;
    this.complete = complete;
    this.edit = edit;
    this.content = content;
    this.title = title;
    this.progressBar = progressBar;
    this.errorEmptyState = errorEmptyState;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root's layout_ attributes, so the root gets layout
   * params only once someone adds it to a container.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; when attachToParent is true it is added
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so the code after the block can report exactly which view
    // was absent.
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.complete;
      TextView complete = ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.content;
      // findChildViewById is generic, so the cast to LinearLayout happens at this assignment; a
      // view of another class with this id throws ClassCastException rather than breaking out.
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.errorEmptyState;
      TextView errorEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (errorEmptyState == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new FragmentProfileBinding((LinearLayout) rootView, logo, toolbarTitle, complete, edit, content, title, progressBar, errorEmptyState, list);
    }
    // Reports the absence as a NullPointerException carrying the resource name, not as a null
    // return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
