/*
 * Declares the view references for the track player screen and the static factories that produce
 * them. Every field is final and set once by the protected constructor, which a concrete subclass
 * calls with views it has found in an inflated layout. The inflate overloads build a new hierarchy
 * from R.layout.activity_track_player, and bind wraps a view tree that already exists. The shorter
 * overloads forward to the longer ones with DataBindingUtil's default component, and
 * ViewDataBinding.inflateInternal or bind chooses the concrete class.
 */
package quateza.app.frbishoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quateza.app.frbishoy.R;

/**
 * Abstract, so every instance comes from a subclass that supplies the views and the rebind logic
 * ViewDataBinding calls.
 */
public abstract class ActivityTrackPlayerBinding extends ViewDataBinding {
  /**
   * The constructor assigns each field from its argument without checks, so this non-null promise
   * holds only if the subclass passes a view for every slot.
   */
  @NonNull
  public final ConstraintLayout actionsLayout;

  @NonNull
  public final EditText activityTrackPlayerAddNoteText;

  @NonNull
  public final TextView activityTrackPlayerArtistName;

  @NonNull
  public final ConstraintLayout activityTrackPlayerBookmarkContainer;

  @NonNull
  public final LinearLayout activityTrackPlayerButtonsContainer;

  @NonNull
  public final RelativeLayout activityTrackPlayerPausePlayBtnLayout;

  @NonNull
  public final RelativeLayout activityTrackPlayerPausePlayLayout;

  @NonNull
  public final ProgressBar activityTrackPlayerPausePlayLoadingBtn;

  @NonNull
  public final ImageView activityTrackPlayerSaveNote;

  @NonNull
  public final ImageView activityTrackPlayerSeekForwardImage;

  @NonNull
  public final ImageView activityTrackPlayerSeekPreviousImage;

  @NonNull
  public final ProgressBar activityTrackPlayerTrackBookmarksProgressBar;

  @NonNull
  public final RecyclerView activityTrackPlayerTrackBookmarksRecycler;

  @NonNull
  public final TextView activityTrackPlayerTrackCurrentTime;

  @NonNull
  public final ImageView activityTrackPlayerTrackImage;

  /**
   * An AppCompatSeekBar rather than a plain progress bar, so the user can drag it as well as read
   * it.
   */
  @NonNull
  public final AppCompatSeekBar activityTrackPlayerTrackProgressBar;

  @NonNull
  public final TextView activityTrackPlayerTrackTitle;

  @NonNull
  public final TextView activityTrackPlayerTrackTotalDuration;

  /**
   * Held only as a View, so code that needs a narrower type must cast it first.
   */
  @NonNull
  public final View audioDownloadLayout;

  @NonNull
  public final TextView audioPlaybackSpeedText;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RelativeLayout bookmarksLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView mainPausePlayImage;

  /**
   * Also typed as a plain View; any narrower use needs a cast.
   */
  @NonNull
  public final View noBookmarksLayout;

  @NonNull
  public final ImageView playbackIcon;

  @NonNull
  public final ConstraintLayout playbackSpeedContainer;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final RelativeLayout textsLayout;

  @NonNull
  public final TextView titleText;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields it
   * tracks. Views are matched by position, so the subclass must pass its arguments in exactly this
   * order. There are several ImageView, TextView and RelativeLayout slots, and swapping two of the
   * same type would still compile but leave the fields pointing at the wrong views.
   */
  protected ActivityTrackPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionsLayout, EditText activityTrackPlayerAddNoteText,
      TextView activityTrackPlayerArtistName, ConstraintLayout activityTrackPlayerBookmarkContainer,
      LinearLayout activityTrackPlayerButtonsContainer,
      RelativeLayout activityTrackPlayerPausePlayBtnLayout,
      RelativeLayout activityTrackPlayerPausePlayLayout,
      ProgressBar activityTrackPlayerPausePlayLoadingBtn, ImageView activityTrackPlayerSaveNote,
      ImageView activityTrackPlayerSeekForwardImage, ImageView activityTrackPlayerSeekPreviousImage,
      ProgressBar activityTrackPlayerTrackBookmarksProgressBar,
      RecyclerView activityTrackPlayerTrackBookmarksRecycler,
      TextView activityTrackPlayerTrackCurrentTime, ImageView activityTrackPlayerTrackImage,
      AppCompatSeekBar activityTrackPlayerTrackProgressBar, TextView activityTrackPlayerTrackTitle,
      TextView activityTrackPlayerTrackTotalDuration, View audioDownloadLayout,
      TextView audioPlaybackSpeedText, ImageView backIcon, RelativeLayout bookmarksLayout,
      CardView cardView, ImageView mainPausePlayImage, View noBookmarksLayout,
      ImageView playbackIcon, ConstraintLayout playbackSpeedContainer, TextView textView3,
      RelativeLayout textsLayout, TextView titleText) {
    // Java requires the superclass constructor to run before any field here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is stored as given; a null argument would break the non-null promise on these
    // fields.
    this.actionsLayout = actionsLayout;
    this.activityTrackPlayerAddNoteText = activityTrackPlayerAddNoteText;
    this.activityTrackPlayerArtistName = activityTrackPlayerArtistName;
    this.activityTrackPlayerBookmarkContainer = activityTrackPlayerBookmarkContainer;
    this.activityTrackPlayerButtonsContainer = activityTrackPlayerButtonsContainer;
    this.activityTrackPlayerPausePlayBtnLayout = activityTrackPlayerPausePlayBtnLayout;
    this.activityTrackPlayerPausePlayLayout = activityTrackPlayerPausePlayLayout;
    this.activityTrackPlayerPausePlayLoadingBtn = activityTrackPlayerPausePlayLoadingBtn;
    this.activityTrackPlayerSaveNote = activityTrackPlayerSaveNote;
    this.activityTrackPlayerSeekForwardImage = activityTrackPlayerSeekForwardImage;
    this.activityTrackPlayerSeekPreviousImage = activityTrackPlayerSeekPreviousImage;
    this.activityTrackPlayerTrackBookmarksProgressBar = activityTrackPlayerTrackBookmarksProgressBar;
    this.activityTrackPlayerTrackBookmarksRecycler = activityTrackPlayerTrackBookmarksRecycler;
    this.activityTrackPlayerTrackCurrentTime = activityTrackPlayerTrackCurrentTime;
    this.activityTrackPlayerTrackImage = activityTrackPlayerTrackImage;
    this.activityTrackPlayerTrackProgressBar = activityTrackPlayerTrackProgressBar;
    this.activityTrackPlayerTrackTitle = activityTrackPlayerTrackTitle;
    this.activityTrackPlayerTrackTotalDuration = activityTrackPlayerTrackTotalDuration;
    this.audioDownloadLayout = audioDownloadLayout;
    this.audioPlaybackSpeedText = audioPlaybackSpeedText;
    this.backIcon = backIcon;
    this.bookmarksLayout = bookmarksLayout;
    this.cardView = cardView;
    this.mainPausePlayImage = mainPausePlayImage;
    this.noBookmarksLayout = noBookmarksLayout;
    this.playbackIcon = playbackIcon;
    this.playbackSpeedContainer = playbackSpeedContainer;
    this.textView3 = textView3;
    this.textsLayout = textsLayout;
    this.titleText = titleText;
  }

  @NonNull
  public static ActivityTrackPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() returns the component last set with
    // setDefaultComponent, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_track_player, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityTrackPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil, which returns the concrete
    // binding registered for this layout id. attachToRoot decides whether the new hierarchy is
    // added to root.
    return ViewDataBinding.<ActivityTrackPlayerBinding>inflateInternal(inflater, R.layout.activity_track_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTrackPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the caller must add the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_track_player, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityTrackPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout parameters declared on the layout's root element are not
    // applied until the view is added somewhere.
    return ViewDataBinding.<ActivityTrackPlayerBinding>inflateInternal(inflater, R.layout.activity_track_player, null, false, component);
  }

  public static ActivityTrackPlayerBinding bind(@NonNull View view) {
    // Wraps views that already exist instead of inflating new ones; the view should be the root of
    // this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityTrackPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the layout id, and the result is cast to this type for the caller.
    return (ActivityTrackPlayerBinding)bind(component, view, R.layout.activity_track_player);
  }
}
