/*
 * Binds fragment_set_child_pin, exposing its LinearLayout root, six text views and four EditText
 * fields as final references. bind walks the ten ids in declaration order and throws naming the
 * first one absent, so an instance always holds all ten. inflate inflates the layout, optionally
 * attaches it, and then hands the root to bind.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.R;

/**
 * Holds the views of fragment_set_child_pin, whose root must be a LinearLayout.
 */
public final class FragmentSetChildPinBinding implements ViewBinding {
  /**
   * Narrowed to LinearLayout by the cast in bind, and returned by getRoot without a further cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView setPin;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView pinLabel;

  /**
   * The four numbered inputs are separate EditText views with separate ids; the binding neither
   * links them nor reads their text.
   */
  @NonNull
  public final EditText pinInput1;

  @NonNull
  public final EditText pinInput2;

  @NonNull
  public final EditText pinInput3;

  @NonNull
  public final EditText pinInput4;

  /**
   * Private; bind is the only caller, and it passes each view only after checking it is non-null.
   */
  private FragmentSetChildPinBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancel,
      @NonNull TextView toolbarTitle,
      @NonNull TextView setPin,
      @NonNull TextView title,
      @NonNull TextView description,
      @NonNull TextView pinLabel,
      @NonNull EditText pinInput1,
      @NonNull EditText pinInput2,
      @NonNull EditText pinInput3,
      @NonNull EditText pinInput4) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.toolbarTitle = toolbarTitle;
    this.setPin = setPin;
    this.title = title;
    this.description = description;
    this.pinLabel = pinLabel;
    this.pinInput1 = pinInput1;
    this.pinInput2 = pinInput2;
    this.pinInput3 = pinInput3;
    this.pinInput4 = pinInput4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the root carries no layout params until it is added to a
   * container.
   */
  @NonNull
  public static FragmentSetChildPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetChildPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach; when attachToParent is true the root is added below, so
    // parent must not be null then.
    View root = inflater.inflate(R.layout.fragment_set_child_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetChildPinBinding bind(@NonNull View rootView) {
    int id;
    // id holds the current lookup; with pinInput3 and pinInput4 both absent, the block exits at
    // pinInput3 and the error names it.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.setPin;
      TextView setPin = ViewBindings.findChildViewById(rootView, id);
      if (setPin == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.pinLabel;
      TextView pinLabel = ViewBindings.findChildViewById(rootView, id);
      if (pinLabel == null) {
        break missingId;
      }

      // pinInput1 to pinInput4 are looked up in numeric order, so the lowest-numbered absent input
      // is the one reported.
      id = R.id.pinInput1;
      EditText pinInput1 = ViewBindings.findChildViewById(rootView, id);
      if (pinInput1 == null) {
        break missingId;
      }

      id = R.id.pinInput2;
      EditText pinInput2 = ViewBindings.findChildViewById(rootView, id);
      if (pinInput2 == null) {
        break missingId;
      }

      id = R.id.pinInput3;
      EditText pinInput3 = ViewBindings.findChildViewById(rootView, id);
      if (pinInput3 == null) {
        break missingId;
      }

      id = R.id.pinInput4;
      EditText pinInput4 = ViewBindings.findChildViewById(rootView, id);
      if (pinInput4 == null) {
        break missingId;
      }

      // All ten lookups succeeded; the cast requires fragment_set_child_pin's root to be a
      // LinearLayout.
      return new FragmentSetChildPinBinding((LinearLayout) rootView, cancel, toolbarTitle, setPin, title, description, pinLabel, pinInput1, pinInput2, pinInput3, pinInput4);
    }
    // Converts the failing id to its package:type/entry name so the NullPointerException says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
