/*
 * Holds typed references to every view the main activity layout needs, so callers reach them as
 * fields instead of looking them up by id. inflate builds the layout from R.layout.activity_main
 * and hands the result to bind. bind finds each required view under the root and wraps each
 * included sub-layout in its own binding class. Only then does it call the private constructor, so
 * any binding that exists has all eighteen fields filled. A missing view stops bind with a
 * NullPointerException naming the first id it could not find, checked in field order.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cz.garrolix.android.R;
import cz.garrolix.android.ui.FrameLockLayout;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The same object as mainFrame; it is kept private and returned through getRoot as the
   * ViewBinding interface requires.
   */
  @NonNull
  private final FrameLockLayout rootView;

  /**
   * A binding of an included layout rather than a bare view, like the other Binding-typed fields;
   * its own bind has already checked the views inside it.
   */
  @NonNull
  public final ViewScrimBinding backgroundScrim;

  @NonNull
  public final BottomSheetActionButtonsBinding bottomSheetActionButtons;

  @NonNull
  public final BottomSheetDetailBinding bottomSheetDetail;

  @NonNull
  public final BottomSheetCalendarBinding bottomSheetEpgCalendar;

  @NonNull
  public final BottomSheetPermissionBinding bottomSheetPermission;

  @NonNull
  public final BottomSheetRateAppBinding bottomSheetRateApp;

  @NonNull
  public final RelativeLayout containerWrapper;

  @NonNull
  public final FrameLayout contentFragmentContainer;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Not looked up by id: bind casts the root itself, so mainFrame and getRoot return the same
   * FrameLockLayout.
   */
  @NonNull
  public final FrameLockLayout mainFrame;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final FragmentDialogMobileDataBinding mobileDataWarningPipView;

  @NonNull
  public final TextView resourcesInfoText;

  @NonNull
  public final FrameLayout rightDrawerProgramsWrapper;

  @NonNull
  public final CoordinatorLayout sheetWrapper;

  @NonNull
  public final FloatingActionButton unlock;

  @NonNull
  public final ViewOverlayConnectionLoadingBinding viewOverlayConnectionLoading;

  /**
   * Private so that bind is the only way to build an instance, which keeps every field non-null.
   */
  private ActivityMainBinding(@NonNull FrameLockLayout rootView,
      @NonNull ViewScrimBinding backgroundScrim,
      @NonNull BottomSheetActionButtonsBinding bottomSheetActionButtons,
      @NonNull BottomSheetDetailBinding bottomSheetDetail,
      @NonNull BottomSheetCalendarBinding bottomSheetEpgCalendar,
      @NonNull BottomSheetPermissionBinding bottomSheetPermission,
      @NonNull BottomSheetRateAppBinding bottomSheetRateApp,
      @NonNull RelativeLayout containerWrapper, @NonNull FrameLayout contentFragmentContainer,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLockLayout mainFrame,
      @NonNull Toolbar mainToolbar,
      @NonNull FragmentDialogMobileDataBinding mobileDataWarningPipView,
      @NonNull TextView resourcesInfoText, @NonNull FrameLayout rightDrawerProgramsWrapper,
      @NonNull CoordinatorLayout sheetWrapper, @NonNull FloatingActionButton unlock,
      @NonNull ViewOverlayConnectionLoadingBinding viewOverlayConnectionLoading) {
    this.rootView = rootView;
    this.backgroundScrim = backgroundScrim;
    this.bottomSheetActionButtons = bottomSheetActionButtons;
    this.bottomSheetDetail = bottomSheetDetail;
    this.bottomSheetEpgCalendar = bottomSheetEpgCalendar;
    this.bottomSheetPermission = bottomSheetPermission;
    this.bottomSheetRateApp = bottomSheetRateApp;
    this.containerWrapper = containerWrapper;
    this.contentFragmentContainer = contentFragmentContainer;
    this.drawerLayout = drawerLayout;
    this.mainFrame = mainFrame;
    this.mainToolbar = mainToolbar;
    this.mobileDataWarningPipView = mobileDataWarningPipView;
    this.resourcesInfoText = resourcesInfoText;
    this.rightDrawerProgramsWrapper = rightDrawerProgramsWrapper;
    this.sheetWrapper = sheetWrapper;
    this.unlock = unlock;
    this.viewOverlayConnectionLoading = viewOverlayConnectionLoading;
  }

  /**
   * Returns the outermost view of the layout, the one inflate created or bind received.
   */
  @Override
  @NonNull
  public FrameLockLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can build matching layout params. Attaching is
   * done separately with addView, so attachToParent true needs a non-null parent. Any exception
   * from bind propagates from here.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding around an already inflated activity_main view tree, and rootView must be a
   * FrameLockLayout. Every other view is searched for among the root's children and their
   * descendants, never the root itself, which is why the root-level field is taken by a cast.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break, id still names the view that was
      // not found.
      id = R.id.backgroundScrim;
      View backgroundScrim = ViewBindings.findChildViewById(rootView, id);
      if (backgroundScrim == null) {
        break missingId;
      }
      // Binding the included layout here can throw on its own if a view inside it is missing,
      // before any later id in this method is checked.
      ViewScrimBinding backgroundScrimBinding = ViewScrimBinding.bind(backgroundScrim);

      id = R.id.bottomSheetActionButtons;
      View bottomSheetActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetActionButtons == null) {
        break missingId;
      }
      BottomSheetActionButtonsBinding bottomSheetActionButtonsBinding = BottomSheetActionButtonsBinding.bind(bottomSheetActionButtons);

      id = R.id.bottomSheetDetail;
      View bottomSheetDetail = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetDetail == null) {
        break missingId;
      }
      BottomSheetDetailBinding bottomSheetDetailBinding = BottomSheetDetailBinding.bind(bottomSheetDetail);

      id = R.id.bottomSheetEpgCalendar;
      View bottomSheetEpgCalendar = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetEpgCalendar == null) {
        break missingId;
      }
      BottomSheetCalendarBinding bottomSheetEpgCalendarBinding = BottomSheetCalendarBinding.bind(bottomSheetEpgCalendar);

      id = R.id.bottomSheetPermission;
      View bottomSheetPermission = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetPermission == null) {
        break missingId;
      }
      BottomSheetPermissionBinding bottomSheetPermissionBinding = BottomSheetPermissionBinding.bind(bottomSheetPermission);

      id = R.id.bottomSheetRateApp;
      View bottomSheetRateApp = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRateApp == null) {
        break missingId;
      }
      BottomSheetRateAppBinding bottomSheetRateAppBinding = BottomSheetRateAppBinding.bind(bottomSheetRateApp);

      id = R.id.container_wrapper;
      // The lookup's generic result is assigned to the declared type, so a view with this id but
      // another class fails with ClassCastException rather than taking the missing-id path.
      RelativeLayout containerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (containerWrapper == null) {
        break missingId;
      }

      id = R.id.content_fragment_container;
      FrameLayout contentFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentFragmentContainer == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      // A cast instead of a lookup: it throws ClassCastException if the root is not a
      // FrameLockLayout and can never trigger the missing-id path.
      FrameLockLayout mainFrame = (FrameLockLayout) rootView;

      id = R.id.main_toolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.mobileDataWarningPipView;
      View mobileDataWarningPipView = ViewBindings.findChildViewById(rootView, id);
      if (mobileDataWarningPipView == null) {
        break missingId;
      }
      FragmentDialogMobileDataBinding mobileDataWarningPipViewBinding = FragmentDialogMobileDataBinding.bind(mobileDataWarningPipView);

      id = R.id.resources_info_text;
      TextView resourcesInfoText = ViewBindings.findChildViewById(rootView, id);
      if (resourcesInfoText == null) {
        break missingId;
      }

      id = R.id.right_drawer_programs_wrapper;
      FrameLayout rightDrawerProgramsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (rightDrawerProgramsWrapper == null) {
        break missingId;
      }

      id = R.id.sheetWrapper;
      CoordinatorLayout sheetWrapper = ViewBindings.findChildViewById(rootView, id);
      if (sheetWrapper == null) {
        break missingId;
      }

      id = R.id.unlock;
      FloatingActionButton unlock = ViewBindings.findChildViewById(rootView, id);
      if (unlock == null) {
        break missingId;
      }

      id = R.id.viewOverlayConnectionLoading;
      View viewOverlayConnectionLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlayConnectionLoading == null) {
        break missingId;
      }
      ViewOverlayConnectionLoadingBinding viewOverlayConnectionLoadingBinding = ViewOverlayConnectionLoadingBinding.bind(viewOverlayConnectionLoading);

      // Reached only when every lookup succeeded, so none of these arguments is null.
      return new ActivityMainBinding((FrameLockLayout) rootView, backgroundScrimBinding,
          bottomSheetActionButtonsBinding, bottomSheetDetailBinding, bottomSheetEpgCalendarBinding,
          bottomSheetPermissionBinding, bottomSheetRateAppBinding, containerWrapper,
          contentFragmentContainer, drawerLayout, mainFrame, mainToolbar,
          mobileDataWarningPipViewBinding, resourcesInfoText, rightDrawerProgramsWrapper,
          sheetWrapper, unlock, viewOverlayConnectionLoadingBinding);
    }
    // Example: if every view through drawer_layout is found but main_toolbar is not, id holds
    // R.id.main_toolbar, and getResourceName gives its full package:id/entry name, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
