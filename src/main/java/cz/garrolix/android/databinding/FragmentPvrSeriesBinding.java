/*
 * Binds fragment_pvr_series, exposing its LinearLayout root, an AppCompat Toolbar, a RecyclerView
 * and a TextView. bind resolves the three ids in the order toolbar, list, emptyView and throws on
 * the first one absent. Both inflate overloads end in bind, so they share its checks.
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

/** Binds res/layout/fragment_pvr_series.xml, in the shape of a generated view binding. */
public final class FragmentPvrSeriesBinding implements ViewBinding {
  /**
   * Narrowed to LinearLayout by the cast in bind.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * An androidx.appcompat Toolbar, so the layout must use that class rather than the framework
   * Toolbar for the cast to succeed.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  @NonNull
  public final android.widget.TextView emptyView;

  private FragmentPvrSeriesBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.appcompat.widget.Toolbar toolbar, @NonNull androidx.recyclerview.widget.RecyclerView list, @NonNull android.widget.TextView emptyView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.list = list;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPvrSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPvrSeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching; attachToParent true makes addView run below, which throws if
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_pvr_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPvrSeriesBinding bind(@NonNull View rootView) {
    int id;
    // Stores each id before its lookup so a break leaves the failing id available; with toolbar
    // and emptyView both missing, the error names toolbar.
    missingId: {
      id = R.id.toolbar;
      androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.list;
      androidx.recyclerview.widget.RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Checked last, so it is only reported when toolbar and list were both found.
      id = R.id.emptyView;
      android.widget.TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // All three lookups passed; the cast requires a LinearLayout root.
      return new FragmentPvrSeriesBinding((android.widget.LinearLayout) rootView, toolbar, list, emptyView);
    }
    // Resolves the integer id to a resource name so the exception identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
