/*
 * Holds direct references to the views of the fragment_video layout so callers reach them as
 * fields instead of repeated lookups. inflate builds the layout from an inflater and hands its
 * root to bind. bind finds each required child by id in a fixed order and casts the root to
 * ConstraintLayout. It then returns a fully populated instance, or throws naming the first id it
 * could not find. The root serves twice, as getRoot() and as videoSurfaceContainer, and one
 * included layout is exposed through its own binding object rather than as a plain view.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.media3.ui.SubtitleView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.R;
import cz.garrolix.android.ui.ZoomLayout;

public final class FragmentVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot(); videoSurfaceContainer holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View imageBackground;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final View lock;

  @NonNull
  public final FrameLayout subtitleContainer;

  @NonNull
  public final SubtitleView subtitleView;

  @NonNull
  public final TextView videoDemoMessage;

  @NonNull
  public final TextView videoInfoTextBandwidth;

  @NonNull
  public final TextView videoInfoTextCodec;

  @NonNull
  public final TextView videoInfoTextCustom;

  @NonNull
  public final TextView videoInfoTextExo;

  /**
   * A ConstraintLayout Group does not contain the views it references; changing its visibility
   * applies to all of them at once.
   */
  @NonNull
  public final Group videoInfoTextLayout;

  @NonNull
  public final TextView videoInfoTextUrl;

  @NonNull
  public final TextView videoInfoTextVast;

  @NonNull
  public final ImageView videoOverlayRadioLogo;

  @NonNull
  public final ImageView videoOverlayVodAudioPoster;

  @NonNull
  public final FragmentContainerView videoPlayerControlsFragment;

  @NonNull
  public final ZoomLayout videoRoot;

  /**
   * Same object as rootView: bind fills it by casting rootView rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout videoSurfaceContainer;

  /**
   * The included layout is wrapped in its own binding, so its children are reached through this
   * field's members.
   */
  @NonNull
  public final ViewOverlayConnectionLoadingBinding viewOverlayConnectionLoading;

  /**
   * Private, and only bind calls it, after every lookup has succeeded, so each field is non-null
   * for the instance's lifetime.
   */
  private FragmentVideoBinding(@NonNull ConstraintLayout rootView, @NonNull View imageBackground,
      @NonNull ProgressBar loadingProgress, @NonNull View lock,
      @NonNull FrameLayout subtitleContainer, @NonNull SubtitleView subtitleView,
      @NonNull TextView videoDemoMessage, @NonNull TextView videoInfoTextBandwidth,
      @NonNull TextView videoInfoTextCodec, @NonNull TextView videoInfoTextCustom,
      @NonNull TextView videoInfoTextExo, @NonNull Group videoInfoTextLayout,
      @NonNull TextView videoInfoTextUrl, @NonNull TextView videoInfoTextVast,
      @NonNull ImageView videoOverlayRadioLogo, @NonNull ImageView videoOverlayVodAudioPoster,
      @NonNull FragmentContainerView videoPlayerControlsFragment, @NonNull ZoomLayout videoRoot,
      @NonNull ConstraintLayout videoSurfaceContainer,
      @NonNull ViewOverlayConnectionLoadingBinding viewOverlayConnectionLoading) {
    this.rootView = rootView;
    this.imageBackground = imageBackground;
    this.loadingProgress = loadingProgress;
    this.lock = lock;
    this.subtitleContainer = subtitleContainer;
    this.subtitleView = subtitleView;
    this.videoDemoMessage = videoDemoMessage;
    this.videoInfoTextBandwidth = videoInfoTextBandwidth;
    this.videoInfoTextCodec = videoInfoTextCodec;
    this.videoInfoTextCustom = videoInfoTextCustom;
    this.videoInfoTextExo = videoInfoTextExo;
    this.videoInfoTextLayout = videoInfoTextLayout;
    this.videoInfoTextUrl = videoInfoTextUrl;
    this.videoInfoTextVast = videoInfoTextVast;
    this.videoOverlayRadioLogo = videoOverlayRadioLogo;
    this.videoOverlayVodAudioPoster = videoOverlayVodAudioPoster;
    this.videoPlayerControlsFragment = videoPlayerControlsFragment;
    this.videoRoot = videoRoot;
    this.videoSurfaceContainer = videoSurfaceContainer;
    this.viewOverlayConnectionLoading = viewOverlayConnectionLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so nothing is attached and the root's layout_ attributes have no parent
   * to be resolved against.
   */
  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root instead of parent, which
    // is what bind needs; parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Any failed lookup breaks out to the throw below with id still set; reaching the return
    // inside means every view was found.
    missingId: {
      id = R.id.imageBackground;
      // findChildViewById returns null when no view below rootView carries the id; the result is
      // cast to the declared type on assignment, so a view of another class fails with
      // ClassCastException.
      View imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // Example: if the layout lacked lock, the two earlier lookups succeed, id becomes R.id.lock,
      // this check breaks out, and the error names that id.
      id = R.id.lock;
      View lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.subtitleContainer;
      FrameLayout subtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (subtitleContainer == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      SubtitleView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.videoDemoMessage;
      TextView videoDemoMessage = ViewBindings.findChildViewById(rootView, id);
      if (videoDemoMessage == null) {
        break missingId;
      }

      id = R.id.videoInfoTextBandwidth;
      TextView videoInfoTextBandwidth = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoTextBandwidth == null) {
        break missingId;
      }

      id = R.id.videoInfoTextCodec;
      TextView videoInfoTextCodec = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoTextCodec == null) {
        break missingId;
      }

      id = R.id.videoInfoTextCustom;
      TextView videoInfoTextCustom = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoTextCustom == null) {
        break missingId;
      }

      id = R.id.videoInfoTextExo;
      TextView videoInfoTextExo = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoTextExo == null) {
        break missingId;
      }

      id = R.id.videoInfoTextLayout;
      Group videoInfoTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoTextLayout == null) {
        break missingId;
      }

      id = R.id.videoInfoTextUrl;
      TextView videoInfoTextUrl = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoTextUrl == null) {
        break missingId;
      }

      id = R.id.videoInfoTextVast;
      TextView videoInfoTextVast = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoTextVast == null) {
        break missingId;
      }

      id = R.id.videoOverlayRadioLogo;
      ImageView videoOverlayRadioLogo = ViewBindings.findChildViewById(rootView, id);
      if (videoOverlayRadioLogo == null) {
        break missingId;
      }

      id = R.id.videoOverlayVodAudioPoster;
      ImageView videoOverlayVodAudioPoster = ViewBindings.findChildViewById(rootView, id);
      if (videoOverlayVodAudioPoster == null) {
        break missingId;
      }

      id = R.id.videoPlayerControlsFragment;
      FragmentContainerView videoPlayerControlsFragment = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerControlsFragment == null) {
        break missingId;
      }

      id = R.id.videoRoot;
      ZoomLayout videoRoot = ViewBindings.findChildViewById(rootView, id);
      if (videoRoot == null) {
        break missingId;
      }

      // No lookup and no change to id here: the root itself is the surface container, and rootView
      // must be a ConstraintLayout or this cast throws ClassCastException.
      ConstraintLayout videoSurfaceContainer = (ConstraintLayout) rootView;

      id = R.id.viewOverlayConnectionLoading;
      View viewOverlayConnectionLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlayConnectionLoading == null) {
        break missingId;
      }
      // The included view is bound by its own binding class before this instance is built.
      ViewOverlayConnectionLoadingBinding binding_viewOverlayConnectionLoading = ViewOverlayConnectionLoadingBinding.bind(viewOverlayConnectionLoading);

      // rootView is cast again for the private root field, giving the same object as
      // videoSurfaceContainer.
      return new FragmentVideoBinding((ConstraintLayout) rootView, imageBackground, loadingProgress,
          lock, subtitleContainer, subtitleView, videoDemoMessage, videoInfoTextBandwidth,
          videoInfoTextCodec, videoInfoTextCustom, videoInfoTextExo, videoInfoTextLayout,
          videoInfoTextUrl, videoInfoTextVast, videoOverlayRadioLogo, videoOverlayVodAudioPoster,
          videoPlayerControlsFragment, videoRoot, videoSurfaceContainer,
          binding_viewOverlayConnectionLoading);
    }
    // Reached only through a break; getResourceName turns the numeric id into a name of the form
    // package:id/entry, for example ending in id/lock when that view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result true on every path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
