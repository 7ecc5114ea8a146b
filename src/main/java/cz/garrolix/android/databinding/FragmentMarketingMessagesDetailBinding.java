/*
 * Wraps an inflated fragment_marketing_messages_detail view tree and exposes its ConstraintLayout
 * root plus seven child views as typed, non-null fields. An instance comes either from inflate,
 * which inflates the layout and hands the root to bind, or from calling bind on a view tree the
 * caller already has. bind looks each id up in a fixed order and either builds the object with
 * every view found or throws, so a constructed instance never holds a missing view.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.R;

/**
 * Holds the views of fragment_marketing_messages_detail, one marketing message.
 */
public final class FragmentMarketingMessagesDetailBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout; bind casts the root to this type, so a layout whose
   * root is another class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backdrop;

  @NonNull
  public final View bottomGradient;

  @NonNull
  public final Button linkButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final ScrollView rootScroll;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private FragmentMarketingMessagesDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backdrop, @NonNull View bottomGradient, @NonNull Button linkButton, @NonNull TextView message, @NonNull ScrollView rootScroll, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backdrop = backdrop;
    this.bottomGradient = bottomGradient;
    this.linkButton = linkButton;
    this.message = message;
    this.rootScroll = rootScroll;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketingMessagesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketingMessagesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so parent only supplies layout params;
    // attaching happens in the addView call below, and parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_marketing_messages_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketingMessagesDetailBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so breaking out of this block leaves it naming the
    // first missing view; with backdrop found but bottomGradient and linkButton absent, the error
    // names bottomGradient.
    missingId: {
      id = R.id.backdrop;
      ImageView backdrop = ViewBindings.findChildViewById(rootView, id);
      if (backdrop == null) {
        break missingId;
      }

      id = R.id.bottomGradient;
      View bottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (bottomGradient == null) {
        break missingId;
      }

      id = R.id.linkButton;
      Button linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.rootScroll;
      ScrollView rootScroll = ViewBindings.findChildViewById(rootView, id);
      if (rootScroll == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentMarketingMessagesDetailBinding((ConstraintLayout) rootView, backdrop, bottomGradient, linkButton, message, rootScroll, title, toolbar);
    }
    // getResourceName turns the integer id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
