/*
 * Gives typed access to the five required children of fragment_subtitles under a LinearLayout
 * root. inflate inflates the layout unattached, optionally adds the root to the parent, and hands
 * it to bind. bind resolves the children in a fixed order and throws on the first one it cannot
 * find, so a returned binding has all fields set.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cz.garrolix.android.R;

/**
 * Handles for fragment_subtitles (the track picker): the back button, and the subtitle and audio
 * lists under their titles.
 */
public final class FragmentSubtitlesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView audioList;

  @NonNull
  public final TextView audioTitle;

  @NonNull
  public final RecyclerView subtitlesList;

  @NonNull
  public final TextView subtitlesTitle;

  /**
   * Typed only as View, so callers need a cast to reach any widget-specific methods.
   */
  @NonNull
  public final View trackBack;

  private FragmentSubtitlesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView audioList,
      @NonNull TextView audioTitle, @NonNull RecyclerView subtitlesList,
      @NonNull TextView subtitlesTitle, @NonNull View trackBack) {
    this.rootView = rootView;
    this.audioList = audioList;
    this.audioTitle = audioTitle;
    this.subtitlesList = subtitlesList;
    this.subtitlesTitle = subtitlesTitle;
    this.trackBack = trackBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubtitlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root without attaching it. If
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_subtitles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubtitlesBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup under way, and a break lands on the throw below with that id. For
    // example, a layout without subtitlesTitle passes audioList, audioTitle and subtitlesList,
    // then fails naming subtitlesTitle.
    missingId: {
      id = R.id.audioList;
      RecyclerView audioList = ViewBindings.findChildViewById(rootView, id);
      if (audioList == null) {
        break missingId;
      }
      id = R.id.audioTitle;
      TextView audioTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioTitle == null) {
        break missingId;
      }
      id = R.id.subtitlesList;
      RecyclerView subtitlesList = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesList == null) {
        break missingId;
      }
      id = R.id.subtitlesTitle;
      TextView subtitlesTitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesTitle == null) {
        break missingId;
      }
      id = R.id.trackBack;
      View trackBack = ViewBindings.findChildViewById(rootView, id);
      if (trackBack == null) {
        break missingId;
      }
      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new FragmentSubtitlesBinding((LinearLayout) rootView, audioList, audioTitle,
          subtitlesList, subtitlesTitle, trackBack);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the exact
    // view id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
