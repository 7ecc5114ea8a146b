/*
 * Turns an inflated fragment_local_epg layout into typed view handles. Both inflate overloads
 * inflate the layout and pass its root to bind. bind finds each required id under that root in a
 * fixed order, binding the included day switch as soon as it is found. The first missing view
 * stops the search, and bind throws a NullPointerException naming that view's resource. Once
 * built, a binding holds only views that bind has checked and found.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.R;

/**
 * Handles for fragment_local_epg: the toolbar, the included day switch and the programme list with
 * its empty text and progress bar, under a LinearLayout root.
 */
public final class FragmentLocalEpgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout dataContainer;

  @NonNull
  public final DaySwitchBinding daySwitch;

  @NonNull
  public final TextView empty;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View toolbarBackground;

  @NonNull
  public final TextView toolbarText;

  /**
   * Private, so every instance comes from bind, after all eight views have been found.
   */
  private FragmentLocalEpgBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dataContainer, @NonNull DaySwitchBinding daySwitch,
      @NonNull TextView empty, @NonNull RecyclerView list, @NonNull ProgressBar progressBar,
      @NonNull View toolbarBackground, @NonNull TextView toolbarText) {
    this.rootView = rootView;
    this.dataContainer = dataContainer;
    this.daySwitch = daySwitch;
    this.empty = empty;
    this.list = list;
    this.progressBar = progressBar;
    this.toolbarBackground = toolbarBackground;
    this.toolbarText = toolbarText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalEpgBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given layout params by one, so the caller
    // adds it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false: when attached, LayoutInflater returns the parent rather
    // than the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.fragment_local_epg, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalEpgBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.dataContainer;
      FrameLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }

      id = R.id.daySwitch;
      View daySwitch = ViewBindings.findChildViewById(rootView, id);
      if (daySwitch == null) {
        break missingId;
      }
      // The included layout is bound at once; a view missing inside it throws from its bind().
      DaySwitchBinding daySwitchBinding = DaySwitchBinding.bind(daySwitch);

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbarBackground;
      View toolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      id = R.id.toolbarText;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentLocalEpgBinding((LinearLayout) rootView, dataContainer, daySwitchBinding,
          empty, list, progressBar, toolbarBackground, toolbarText);
    }
    // After a break, id still holds the id that was being looked up, so the error names the first
    // missing view, e.g. "cz.garrolix.android:id/list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
