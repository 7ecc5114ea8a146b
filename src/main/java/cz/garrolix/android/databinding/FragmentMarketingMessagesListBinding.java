/*
 * Gives typed references to the views of the marketing messages list layout, which has a
 * ConstraintLayout root. Both inflate methods end in bind, and callers that already inflated the
 * layout can call bind directly. bind checks each required child in a fixed order. It either
 * builds the binding or throws, naming the first ID it could not find. Every field is final and is
 * set only by the private constructor, so a binding never holds a null view.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

import cz.garrolix.android.R;

public final class FragmentMarketingMessagesListBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it with its concrete ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LottieAnimationView emptyStateIcon;

  @NonNull
  public final TextView emptyStateText;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to get an instance, and bind passes each view only after
   * checking that it is non-null.
   */
  private FragmentMarketingMessagesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LottieAnimationView emptyStateIcon,
      @NonNull TextView emptyStateText, @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.emptyStateIcon = emptyStateIcon;
    this.emptyStateText = emptyStateText;
    this.list = list;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketingMessagesListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketingMessagesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params. Attaching is done by
    // addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_marketing_messages_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketingMessagesListBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be named in the exception.
    int id;
    // A failed lookup jumps past the return to the throw below, and id still holds the ID that
    // failed. Lookups run top to bottom, so if appBar and list are both missing, only appBar is
    // reported.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.emptyStateIcon;
      LottieAnimationView emptyStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateIcon == null) {
        break missingId;
      }

      id = R.id.emptyStateText;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all six children are found. A root that is not a
      // ConstraintLayout ends in ClassCastException, not in the missing-view error.
      return new FragmentMarketingMessagesListBinding((ConstraintLayout) rootView, appBar,
          emptyStateIcon, emptyStateText, list, swipeRefreshLayout, toolbar);
    }
    // Turns the numeric ID into its resource name, so the message names the view, for example
    // list, instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
