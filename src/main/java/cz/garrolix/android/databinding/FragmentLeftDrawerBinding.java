/*
 * Gives typed access to fragment_left_drawer under a LinearLayout root. The root holds the search
 * icon, input and clear icon, a grid switch, a progress bar, a DrawerTabsView and five
 * FragmentContainerViews named for the PVR, search, VOD, radio channel and TV channel lists. Both
 * inflate overloads end in bind, which resolves the eleven children in a fixed order. It creates
 * the binding only if every one is present and of the declared type. Callers keep the returned
 * object and read its public final fields; all of them are set once, in the private constructor.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.R;
import cz.garrolix.android.screens.left_drawer.DrawerTabsView;

/**
 * Handles for fragment_left_drawer: the search bar, the tab strip and one content container per
 * tab, under a LinearLayout root.
 */
public final class FragmentLeftDrawerBinding implements ViewBinding {
  /**
   * Returned by getRoot(). It is the same view that bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearSearchIcon;

  @NonNull
  public final ImageView gridSwitch;

  @NonNull
  public final FragmentContainerView leftDrawerListPvrLayout;

  @NonNull
  public final FragmentContainerView leftDrawerListSearchLayout;

  @NonNull
  public final FragmentContainerView leftDrawerListVodLayout;

  @NonNull
  public final FragmentContainerView leftDrawerRadioChannelListLayout;

  /**
   * This field has the app's own DrawerTabsView type, so the layout must declare that class under
   * leftDrawerTabs for bind's typed lookup to succeed.
   */
  @NonNull
  public final DrawerTabsView leftDrawerTabs;

  @NonNull
  public final FragmentContainerView leftDrawerTvChannelListLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final EditText searchInput;

  /**
   * Private, so instances only come from bind, which passes a non-null value for every parameter.
   */
  private FragmentLeftDrawerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView clearSearchIcon, @NonNull ImageView gridSwitch,
      @NonNull FragmentContainerView leftDrawerListPvrLayout,
      @NonNull FragmentContainerView leftDrawerListSearchLayout,
      @NonNull FragmentContainerView leftDrawerListVodLayout,
      @NonNull FragmentContainerView leftDrawerRadioChannelListLayout,
      @NonNull DrawerTabsView leftDrawerTabs,
      @NonNull FragmentContainerView leftDrawerTvChannelListLayout,
      @NonNull ProgressBar progressBar, @NonNull ImageView searchIcon,
      @NonNull EditText searchInput) {
    this.rootView = rootView;
    this.clearSearchIcon = clearSearchIcon;
    this.gridSwitch = gridSwitch;
    this.leftDrawerListPvrLayout = leftDrawerListPvrLayout;
    this.leftDrawerListSearchLayout = leftDrawerListSearchLayout;
    this.leftDrawerListVodLayout = leftDrawerListVodLayout;
    this.leftDrawerRadioChannelListLayout = leftDrawerRadioChannelListLayout;
    this.leftDrawerTabs = leftDrawerTabs;
    this.leftDrawerTvChannelListLayout = leftDrawerTvChannelListLayout;
    this.progressBar = progressBar;
    this.searchIcon = searchIcon;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentLeftDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller gets a detached view whose root has no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeftDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only provides layout params. addView below runs only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_left_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeftDrawerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The lookups run in alphabetical order of the field names, from clearSearchIcon to
    // searchInput. That order decides which id is reported when several are missing.
    missingId: {
      id = R.id.clearSearchIcon;
      ImageView clearSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchIcon == null) {
        break missingId;
      }

      id = R.id.gridSwitch;
      ImageView gridSwitch = ViewBindings.findChildViewById(rootView, id);
      if (gridSwitch == null) {
        break missingId;
      }

      id = R.id.leftDrawerListPvrLayout;
      // Only the container view is held. The fragment placed in it is not reachable through this
      // binding.
      FragmentContainerView leftDrawerListPvrLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawerListPvrLayout == null) {
        break missingId;
      }

      id = R.id.leftDrawerListSearchLayout;
      FragmentContainerView leftDrawerListSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawerListSearchLayout == null) {
        break missingId;
      }

      id = R.id.leftDrawerListVodLayout;
      FragmentContainerView leftDrawerListVodLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawerListVodLayout == null) {
        break missingId;
      }

      id = R.id.leftDrawerRadioChannelListLayout;
      FragmentContainerView leftDrawerRadioChannelListLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawerRadioChannelListLayout == null) {
        break missingId;
      }

      id = R.id.leftDrawerTabs;
      // A view under leftDrawerTabs that is not a DrawerTabsView throws ClassCastException at this
      // assignment, not the missing-view error.
      DrawerTabsView leftDrawerTabs = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawerTabs == null) {
        break missingId;
      }

      id = R.id.leftDrawerTvChannelListLayout;
      FragmentContainerView leftDrawerTvChannelListLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawerTvChannelListLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchInput;
      // This is the last lookup. If, for example, both gridSwitch and searchInput are missing,
      // only gridSwitch is named because its lookup runs first.
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentLeftDrawerBinding((LinearLayout) rootView, clearSearchIcon, gridSwitch,
          leftDrawerListPvrLayout, leftDrawerListSearchLayout, leftDrawerListVodLayout,
          leftDrawerRadioChannelListLayout, leftDrawerTabs, leftDrawerTvChannelListLayout,
          progressBar, searchIcon, searchInput);
    }
    // Turns the id into its package:id/name form for the message. getResourceName throws
    // Resources.NotFoundException instead if the id is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
