/*
 * Binds fragment_profile_create, a form-like layout, exposing its LinearLayout root and nineteen
 * child views as final fields. bind walks the ids in the same order as the fields, stopping at the
 * first one it cannot find and throwing with that view's resource name. The inflate overloads only
 * inflate the layout, optionally attach it, and then delegate to bind, so every path to an
 * instance goes through the same checks. A layout edit that drops or renames one of these ids
 * makes every binding attempt fail at runtime, not at compile time.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.R;

/**
 * Holds the views of fragment_profile_create, whose root must be a LinearLayout.
 */
public final class FragmentProfileCreateBinding implements ViewBinding {
  /**
   * The root handed to bind, narrowed to LinearLayout by the cast before the constructor call.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView save;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView image;

  /**
   * Shares the id R.id.edit with other layouts; in this one the view must be an ImageView, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView edit;

  @NonNull
  public final EditText nameInput;

  /**
   * A Material TextInputLayout, bound by its own id; any field inside it still has to be reached
   * through it.
   */
  @NonNull
  public final TextInputLayout typeLayout;

  @NonNull
  public final RecyclerView typeList;

  /**
   * Typed as the framework Switch, so the view in the layout must be that class or a subclass for
   * the lookup's cast to succeed.
   */
  @NonNull
  public final Switch childPinSwitch;

  @NonNull
  public final TextView childPinTitle;

  @NonNull
  public final TextView childPinDescription;

  /**
   * A ConstraintLayout Group is a helper view that sets the visibility of the views it references,
   * and it is found by id like any other child.
   */
  @NonNull
  public final Group childPinGroup;

  @NonNull
  public final LinearLayout otherOptions;

  @NonNull
  public final LinearLayout setPinTitleRoot;

  @NonNull
  public final TextView setPinTitleText;

  @NonNull
  public final TextView otherOptionsTitle;

  @NonNull
  public final Button otherOptionsButton;

  @NonNull
  public final TextView delete;

  /**
   * Takes all twenty references in the same order bind resolves them; adding a view means changing
   * this list, the fields and bind together.
   */
  private FragmentProfileCreateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancel,
      @NonNull TextView toolbarTitle,
      @NonNull TextView save,
      @NonNull LinearLayout content,
      @NonNull ImageView image,
      @NonNull ImageView edit,
      @NonNull EditText nameInput,
      @NonNull TextInputLayout typeLayout,
      @NonNull RecyclerView typeList,
      @NonNull Switch childPinSwitch,
      @NonNull TextView childPinTitle,
      @NonNull TextView childPinDescription,
      @NonNull Group childPinGroup,
      @NonNull LinearLayout otherOptions,
      @NonNull LinearLayout setPinTitleRoot,
      @NonNull TextView setPinTitleText,
      @NonNull TextView otherOptionsTitle,
      @NonNull Button otherOptionsButton,
      @NonNull TextView delete) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.toolbarTitle = toolbarTitle;
    this.save = save;
    this.content = content;
    this.image = image;
    this.edit = edit;
    this.nameInput = nameInput;
    this.typeLayout = typeLayout;
    this.typeList = typeList;
    this.childPinSwitch = childPinSwitch;
    this.childPinTitle = childPinTitle;
    this.childPinDescription = childPinDescription;
    this.childPinGroup = childPinGroup;
    this.otherOptions = otherOptions;
    this.setPinTitleRoot = setPinTitleRoot;
    this.setPinTitleText = setPinTitleText;
    this.otherOptionsTitle = otherOptionsTitle;
    this.otherOptionsButton = otherOptionsButton;
    this.delete = delete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the caller must add the returned root to a
   * container.
   */
  @NonNull
  public static FragmentProfileCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when asked to, so the single attaching path is the addView
    // below; attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_profile_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileCreateBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every failed lookup breaks out with id still set to the absent view, skipping
    // the constructor call at the end.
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

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      // Fetched as EditText; the generic lookup infers the target type from this declaration.
      id = R.id.nameInput;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.typeLayout;
      TextInputLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      id = R.id.typeList;
      RecyclerView typeList = ViewBindings.findChildViewById(rootView, id);
      if (typeList == null) {
        break missingId;
      }

      // Lookups stay strictly sequential, so if both childPinSwitch and childPinGroup were absent,
      // the error would name childPinSwitch.
      id = R.id.childPinSwitch;
      Switch childPinSwitch = ViewBindings.findChildViewById(rootView, id);
      if (childPinSwitch == null) {
        break missingId;
      }

      id = R.id.childPinTitle;
      TextView childPinTitle = ViewBindings.findChildViewById(rootView, id);
      if (childPinTitle == null) {
        break missingId;
      }

      id = R.id.childPinDescription;
      TextView childPinDescription = ViewBindings.findChildViewById(rootView, id);
      if (childPinDescription == null) {
        break missingId;
      }

      id = R.id.childPinGroup;
      Group childPinGroup = ViewBindings.findChildViewById(rootView, id);
      if (childPinGroup == null) {
        break missingId;
      }

      id = R.id.otherOptions;
      LinearLayout otherOptions = ViewBindings.findChildViewById(rootView, id);
      if (otherOptions == null) {
        break missingId;
      }

      id = R.id.setPinTitleRoot;
      LinearLayout setPinTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (setPinTitleRoot == null) {
        break missingId;
      }

      id = R.id.setPinTitleText;
      TextView setPinTitleText = ViewBindings.findChildViewById(rootView, id);
      if (setPinTitleText == null) {
        break missingId;
      }

      id = R.id.otherOptionsTitle;
      TextView otherOptionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherOptionsTitle == null) {
        break missingId;
      }

      id = R.id.otherOptionsButton;
      Button otherOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (otherOptionsButton == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned non-null views.
      return new FragmentProfileCreateBinding((LinearLayout) rootView, cancel, toolbarTitle, save, content, image, edit, nameInput, typeLayout, typeList, childPinSwitch, childPinTitle, childPinDescription, childPinGroup, otherOptions, setPinTitleRoot, setPinTitleText, otherOptionsTitle, otherOptionsButton, delete);
    }
    // Resolves the failing id to its package:type/entry name so the message points at the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
