/*
 * Wraps the fragment_calendar_month layout, whose root is a RecyclerView, so callers get typed
 * access to it. Both inflate overloads end in bind, which casts the root and stores it in both
 * fields, so getRoot() and month return the same object.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cz.garrolix.android.R;

/**
 * Binds fragment_calendar_month. The root view is the month view itself.
 */
public final class FragmentCalendarMonthBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView month;

  private FragmentCalendarMonthBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView month) {
    this.rootView = rootView;
    this.month = month;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's own root layout params are not applied and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached; the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_calendar_month, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarMonthBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The month view is the root itself, so a layout whose root is not a RecyclerView fails here
    // with ClassCastException.
    RecyclerView month = (RecyclerView) rootView;
    return new FragmentCalendarMonthBinding(month, month);
  }
}
