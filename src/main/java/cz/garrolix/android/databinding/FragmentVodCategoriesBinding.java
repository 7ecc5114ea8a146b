/*
 * Binds the fragment_vod_categories layout. inflate builds it and passes the root to bind, which
 * finds a list, a progress bar and a no-data stub by id in that order. It casts the root to
 * FrameLayout and returns the populated binding, or throws naming the first missing id.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.R;

public final class FragmentVodCategoriesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView categoriesList;

  @NonNull
  public final ProgressBar categoriesRefresh;

  /**
   * Refers to the ViewStub itself; once the stub is inflated it removes itself from the hierarchy,
   * so the inflated content is not reached through this field.
   */
  @NonNull
  public final ViewStub noData;

  private FragmentVodCategoriesBinding(@NonNull FrameLayout rootView,
      @NonNull ListView categoriesList, @NonNull ProgressBar categoriesRefresh,
      @NonNull ViewStub noData) {
    this.rootView = rootView;
    this.categoriesList = categoriesList;
    this.categoriesRefresh = categoriesRefresh;
    this.noData = noData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVodCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVodCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the returned view the layout root, not parent; attaching happens
    // below when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vod_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVodCategoriesBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The lookups run in order, and the first null breaks here with id still set to that view's
    // id.
    missingId: {
      id = R.id.categories_list;
      ListView categoriesList = ViewBindings.findChildViewById(rootView, id);
      if (categoriesList == null) {
        break missingId;
      }

      id = R.id.categories_refresh;
      ProgressBar categoriesRefresh = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRefresh == null) {
        break missingId;
      }

      id = R.id.no_data;
      ViewStub noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new FragmentVodCategoriesBinding((FrameLayout) rootView, categoriesList,
          categoriesRefresh, noData);
    }
    // For example, if no_data were absent, id is R.id.no_data and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
