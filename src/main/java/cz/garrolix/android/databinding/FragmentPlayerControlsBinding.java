/*
 * Binds the player controls layout, a ConstraintLayout root with nineteen looked-up children.
 * These include AdSkipButton, AdVideoClickButton, SegmentedSeekBar and PreviewSeekLayout views.
 * The Barrier and Guideline helpers are bound too, so removing either from the layout makes bind
 * throw. The inflate methods pass the inflated root to bind, which checks children in a fixed
 * order and throws, naming the first missing one. The background field is not looked up: it is the
 * root itself, so getRoot and background return the same object.
 */
package cz.garrolix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.garrolix.android.R;
import cz.garrolix.android.screens.video.drawer.vast.AdSkipButton;
import cz.garrolix.android.screens.video.drawer.vast.AdVideoClickButton;
import cz.garrolix.android.seekbarpreview.library.PreviewSeekLayout;
import cz.garrolix.android.vast.seekbar.SegmentedSeekBar;

public final class FragmentPlayerControlsBinding implements ViewBinding {
  /**
   * Set from the same rootView as background, so the two fields always refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdSkipButton adButton;

  @NonNull
  public final TextView adCount;

  @NonNull
  public final AdVideoClickButton adVideoClickButton;

  /**
   * Not a child view. bind fills it by casting the root, because findChildViewById never matches
   * the root itself.
   */
  @NonNull
  public final ConstraintLayout background;

  /**
   * Barrier and Guideline are constraint helpers, yet they are still required lookups: a layout
   * without them makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageButton lock;

  @NonNull
  public final SegmentedSeekBar mediaControllerProgress;

  @NonNull
  public final ImageView pause;

  @NonNull
  public final FrameLayout previewFrameLayout;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final PreviewSeekLayout previewSeekBarLayout;

  @NonNull
  public final ImageView replay;

  @NonNull
  public final ImageButton screenOrientationToggle;

  @NonNull
  public final Guideline seekGuideline;

  @NonNull
  public final ImageView seekLeft;

  @NonNull
  public final ImageView seekRight;

  @NonNull
  public final ProgressBar seekbarProgressbar;

  @NonNull
  public final ImageButton subtitlesAndAudio;

  @NonNull
  public final TextView timeCurrent;

  /**
   * Private. bind is the only caller and passes each view only after a null check, except
   * background, which is the cast root.
   */
  private FragmentPlayerControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdSkipButton adButton, @NonNull TextView adCount,
      @NonNull AdVideoClickButton adVideoClickButton, @NonNull ConstraintLayout background,
      @NonNull Barrier barrier, @NonNull TextView endTime, @NonNull ImageButton lock,
      @NonNull SegmentedSeekBar mediaControllerProgress, @NonNull ImageView pause,
      @NonNull FrameLayout previewFrameLayout, @NonNull ImageView previewImage,
      @NonNull PreviewSeekLayout previewSeekBarLayout, @NonNull ImageView replay,
      @NonNull ImageButton screenOrientationToggle, @NonNull Guideline seekGuideline,
      @NonNull ImageView seekLeft, @NonNull ImageView seekRight,
      @NonNull ProgressBar seekbarProgressbar, @NonNull ImageButton subtitlesAndAudio,
      @NonNull TextView timeCurrent) {
    this.rootView = rootView;
    this.adButton = adButton;
    this.adCount = adCount;
    this.adVideoClickButton = adVideoClickButton;
    this.background = background;
    this.barrier = barrier;
    this.endTime = endTime;
    this.lock = lock;
    this.mediaControllerProgress = mediaControllerProgress;
    this.pause = pause;
    this.previewFrameLayout = previewFrameLayout;
    this.previewImage = previewImage;
    this.previewSeekBarLayout = previewSeekBarLayout;
    this.replay = replay;
    this.screenOrientationToggle = screenOrientationToggle;
    this.seekGuideline = seekGuideline;
    this.seekLeft = seekLeft;
    this.seekRight = seekRight;
    this.seekbarProgressbar = seekbarProgressbar;
    this.subtitlesAndAudio = subtitlesAndAudio;
    this.timeCurrent = timeCurrent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent set to true relies on a non-null
    // parent for addView below.
    View root = inflater.inflate(R.layout.fragment_player_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerControlsBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so that a missing view can be named in the exception.
    int id;
    // For example, if seekLeft is the first missing view, the fourteen lookups before it succeed.
    // id holds R.id.seekLeft at the break, and the exception names seekLeft.
    missingId: {
      id = R.id.adButton;
      AdSkipButton adButton = ViewBindings.findChildViewById(rootView, id);
      if (adButton == null) {
        break missingId;
      }

      id = R.id.adCount;
      TextView adCount = ViewBindings.findChildViewById(rootView, id);
      if (adCount == null) {
        break missingId;
      }

      id = R.id.adVideoClickButton;
      AdVideoClickButton adVideoClickButton = ViewBindings.findChildViewById(rootView, id);
      if (adVideoClickButton == null) {
        break missingId;
      }

      // This cast runs between the lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, unless one of the first three lookups has already broken out.
      ConstraintLayout background = (ConstraintLayout) rootView;

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageButton lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.mediaControllerProgress;
      // The assignment casts the found view to SegmentedSeekBar, so a view of any other class at
      // this ID throws ClassCastException instead of taking the missing-view path.
      SegmentedSeekBar mediaControllerProgress = ViewBindings.findChildViewById(rootView, id);
      if (mediaControllerProgress == null) {
        break missingId;
      }

      id = R.id.pause;
      ImageView pause = ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.previewFrameLayout;
      FrameLayout previewFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewFrameLayout == null) {
        break missingId;
      }

      id = R.id.previewImage;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.previewSeekBarLayout;
      // Typed as the app's PreviewSeekLayout, so only that class or a subclass passes the cast on
      // this assignment.
      PreviewSeekLayout previewSeekBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewSeekBarLayout == null) {
        break missingId;
      }

      id = R.id.replay;
      ImageView replay = ViewBindings.findChildViewById(rootView, id);
      if (replay == null) {
        break missingId;
      }

      id = R.id.screenOrientationToggle;
      ImageButton screenOrientationToggle = ViewBindings.findChildViewById(rootView, id);
      if (screenOrientationToggle == null) {
        break missingId;
      }

      id = R.id.seekGuideline;
      // A Guideline found here is kept as a field even though it is a layout helper, so callers
      // can read or adjust it.
      Guideline seekGuideline = ViewBindings.findChildViewById(rootView, id);
      if (seekGuideline == null) {
        break missingId;
      }

      id = R.id.seekLeft;
      ImageView seekLeft = ViewBindings.findChildViewById(rootView, id);
      if (seekLeft == null) {
        break missingId;
      }

      id = R.id.seekRight;
      ImageView seekRight = ViewBindings.findChildViewById(rootView, id);
      if (seekRight == null) {
        break missingId;
      }

      id = R.id.seekbarProgressbar;
      ProgressBar seekbarProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbarProgressbar == null) {
        break missingId;
      }

      id = R.id.subtitlesAndAudio;
      ImageButton subtitlesAndAudio = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesAndAudio == null) {
        break missingId;
      }

      id = R.id.timeCurrent;
      TextView timeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (timeCurrent == null) {
        break missingId;
      }

      // rootView is cast again for the root field. It is the same object already stored as
      // background.
      return new FragmentPlayerControlsBinding((ConstraintLayout) rootView, adButton, adCount,
          adVideoClickButton, background, barrier, endTime, lock, mediaControllerProgress, pause,
          previewFrameLayout, previewImage, previewSeekBarLayout, replay, screenOrientationToggle,
          seekGuideline, seekLeft, seekRight, seekbarProgressbar, subtitlesAndAudio, timeCurrent);
    }
    // Converts the failed ID into its resource name, so the message names the view, for example
    // seekLeft, instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
