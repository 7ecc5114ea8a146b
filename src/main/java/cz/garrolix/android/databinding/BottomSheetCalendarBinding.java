/*
 * Binds the calendar bottom-sheet layout to typed fields so callers reach its views without doing
 * their own lookups. A caller either inflates the layout through one of the inflate overloads,
 * both of which end in bind, or passes an already inflated root to bind directly. bind finds each
 * required child by id in a fixed order and wraps the three included time-action views in their
 * own bindings. It then hands everything to the private constructor, whose final fields keep the
 * binding tied to the one view tree they were found in.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cz.garrolix.android.R;

public final class BottomSheetCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewCalendarTimeActionBinding afternoon;

  @NonNull
  public final ConstraintLayout bottomSheetEpgCalendarRoot;

  @NonNull
  public final RecyclerView dayNamesList;

  @NonNull
  public final ViewCalendarTimeActionBinding evening;

  @NonNull
  public final TextView month;

  @NonNull
  public final ConstraintLayout monthHeader;

  @NonNull
  public final ViewPager2 monthList;

  @NonNull
  public final ViewCalendarTimeActionBinding morning;

  @NonNull
  public final ImageView nextMonth;

  @NonNull
  public final ImageView previousMonth;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final ConstraintLayout scrollContainerRoot;

  @NonNull
  public final ConstraintLayout timeActions;

  private BottomSheetCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewCalendarTimeActionBinding afternoon,
      @NonNull ConstraintLayout bottomSheetEpgCalendarRoot, @NonNull RecyclerView dayNamesList,
      @NonNull ViewCalendarTimeActionBinding evening, @NonNull TextView month,
      @NonNull ConstraintLayout monthHeader, @NonNull ViewPager2 monthList,
      @NonNull ViewCalendarTimeActionBinding morning, @NonNull ImageView nextMonth,
      @NonNull ImageView previousMonth, @NonNull NestedScrollView scrollContainer,
      @NonNull ConstraintLayout scrollContainerRoot, @NonNull ConstraintLayout timeActions) {
    this.rootView = rootView;
    this.afternoon = afternoon;
    this.bottomSheetEpgCalendarRoot = bottomSheetEpgCalendarRoot;
    this.dayNamesList = dayNamesList;
    this.evening = evening;
    this.month = month;
    this.monthHeader = monthHeader;
    this.monthList = monthList;
    this.morning = morning;
    this.nextMonth = nextMonth;
    this.previousMonth = previousMonth;
    this.scrollContainer = scrollContainer;
    this.scrollContainerRoot = scrollContainerRoot;
    this.timeActions = timeActions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always passed as false, so the call returns the inflated root and not parent;
    // parent, when non-null, still supplies the root's layout params. Attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.bottom_sheet_calendar, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Children are looked up only after the whole tree is built, so an absent id surfaces here as
    // an exception and never as a null field.
    return bind(root);
  }

  @NonNull
  public static BottomSheetCalendarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // id always holds the last id tried, so after a break it names the view that was absent;
    // because the lookups run in a fixed order, only the first missing view is reported.
    missingId: {
      id = R.id.afternoon;
      View afternoon = ViewBindings.findChildViewById(rootView, id);
      if (afternoon == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind never receives null.
      ViewCalendarTimeActionBinding binding_afternoon = ViewCalendarTimeActionBinding.bind(afternoon);

      // No lookup is needed because this is the root itself; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      ConstraintLayout bottomSheetEpgCalendarRoot = (ConstraintLayout) rootView;

      id = R.id.dayNamesList;
      RecyclerView dayNamesList = ViewBindings.findChildViewById(rootView, id);
      if (dayNamesList == null) {
        break missingId;
      }

      id = R.id.evening;
      View evening = ViewBindings.findChildViewById(rootView, id);
      if (evening == null) {
        break missingId;
      }
      ViewCalendarTimeActionBinding binding_evening = ViewCalendarTimeActionBinding.bind(evening);

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.monthHeader;
      ConstraintLayout monthHeader = ViewBindings.findChildViewById(rootView, id);
      if (monthHeader == null) {
        break missingId;
      }

      id = R.id.monthList;
      ViewPager2 monthList = ViewBindings.findChildViewById(rootView, id);
      if (monthList == null) {
        break missingId;
      }

      id = R.id.morning;
      View morning = ViewBindings.findChildViewById(rootView, id);
      if (morning == null) {
        break missingId;
      }
      ViewCalendarTimeActionBinding binding_morning = ViewCalendarTimeActionBinding.bind(morning);

      id = R.id.nextMonth;
      ImageView nextMonth = ViewBindings.findChildViewById(rootView, id);
      if (nextMonth == null) {
        break missingId;
      }

      id = R.id.previousMonth;
      ImageView previousMonth = ViewBindings.findChildViewById(rootView, id);
      if (previousMonth == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.scrollContainerRoot;
      ConstraintLayout scrollContainerRoot = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainerRoot == null) {
        break missingId;
      }

      id = R.id.timeActions;
      ConstraintLayout timeActions = ViewBindings.findChildViewById(rootView, id);
      if (timeActions == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each @NonNull field really holds a view.
      return new BottomSheetCalendarBinding((ConstraintLayout) rootView, binding_afternoon,
          bottomSheetEpgCalendarRoot, dayNamesList, binding_evening, month, monthHeader, monthList,
          binding_morning, nextMonth, previousMonth, scrollContainer, scrollContainerRoot,
          timeActions);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
