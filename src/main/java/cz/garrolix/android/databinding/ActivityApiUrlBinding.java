/*
 * Connects the activity_api_url layout to typed fields. inflate() builds the view tree, bind()
 * looks up eight child views by id under the ScrollView root, and the private constructor stores
 * them so callers use fields instead of repeated lookups. bind() either returns a complete binding
 * or throws, so every public field is non-null once an object exists.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.R;

public final class ActivityApiUrlBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton apiDefaultButton;

  @NonNull
  public final AppCompatButton apiSaveButton;

  @NonNull
  public final TextView apiUnitLabel;

  @NonNull
  public final EditText apiUnitTextView;

  @NonNull
  public final TextView apiUrlLabel;

  @NonNull
  public final AutoCompleteTextView apiUrlTextView;

  @NonNull
  public final LinearLayout predefinedUrlsContainer;

  @NonNull
  public final TextView predefinedUrlsTitle;

  private ActivityApiUrlBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton apiDefaultButton, @NonNull AppCompatButton apiSaveButton,
      @NonNull TextView apiUnitLabel, @NonNull EditText apiUnitTextView,
      @NonNull TextView apiUrlLabel, @NonNull AutoCompleteTextView apiUrlTextView,
      @NonNull LinearLayout predefinedUrlsContainer, @NonNull TextView predefinedUrlsTitle) {
    this.rootView = rootView;
    this.apiDefaultButton = apiDefaultButton;
    this.apiSaveButton = apiSaveButton;
    this.apiUnitLabel = apiUnitLabel;
    this.apiUnitTextView = apiUnitTextView;
    this.apiUrlLabel = apiUrlLabel;
    this.apiUrlTextView = apiUrlTextView;
    this.predefinedUrlsContainer = predefinedUrlsContainer;
    this.predefinedUrlsTitle = predefinedUrlsTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApiUrlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against a
    // container and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApiUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, and attaching is done below with addView. This way
    // bind() gets the inflated root itself; when the inflater attaches, it returns the parent
    // instead.
    View root = inflater.inflate(R.layout.activity_api_url, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApiUrlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Views are checked in this fixed order, so when several are missing the error names only
      // the first; for example, apiDefaultButton is reported before apiSaveButton.
      id = R.id.apiDefaultButton;
      AppCompatButton apiDefaultButton = ViewBindings.findChildViewById(rootView, id);
      if (apiDefaultButton == null) {
        break missingId;
      }

      id = R.id.apiSaveButton;
      AppCompatButton apiSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (apiSaveButton == null) {
        break missingId;
      }

      id = R.id.apiUnitLabel;
      TextView apiUnitLabel = ViewBindings.findChildViewById(rootView, id);
      if (apiUnitLabel == null) {
        break missingId;
      }

      id = R.id.apiUnitTextView;
      EditText apiUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (apiUnitTextView == null) {
        break missingId;
      }

      id = R.id.apiUrlLabel;
      TextView apiUrlLabel = ViewBindings.findChildViewById(rootView, id);
      if (apiUrlLabel == null) {
        break missingId;
      }

      id = R.id.apiUrlTextView;
      AutoCompleteTextView apiUrlTextView = ViewBindings.findChildViewById(rootView, id);
      if (apiUrlTextView == null) {
        break missingId;
      }

      id = R.id.predefinedUrlsContainer;
      LinearLayout predefinedUrlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (predefinedUrlsContainer == null) {
        break missingId;
      }

      id = R.id.predefinedUrlsTitle;
      TextView predefinedUrlsTitle = ViewBindings.findChildViewById(rootView, id);
      if (predefinedUrlsTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ScrollView; any other root type would throw
      // ClassCastException here.
      return new ActivityApiUrlBinding((ScrollView) rootView, apiDefaultButton, apiSaveButton,
          apiUnitLabel, apiUnitTextView, apiUrlLabel, apiUrlTextView, predefinedUrlsContainer,
          predefinedUrlsTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // For example, a missing apiUrlTextView is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
