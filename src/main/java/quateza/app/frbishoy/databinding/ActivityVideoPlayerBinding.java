package quateza.app.frbishoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import quateza.app.frbishoy.R;

/**
 * Public view references for R.layout.activity_video_player. Each field is final and set once in
 * the constructor from views the subclass finds in the layout.
 */
public abstract class ActivityVideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final EditText activityVideoPlayerAddNoteText;

  @NonNull
  public final ConstraintLayout activityVideoPlayerBookmarkContainer;

  @NonNull
  public final ProgressBar activityVideoPlayerBookmarksProgressBar;

  @NonNull
  public final RecyclerView activityVideoPlayerBookmarksRecycler;

  @NonNull
  public final ImageView activityVideoPlayerSaveNote;

  @NonNull
  public final NestedScrollView activityVideoPlayerScrollView;

  @NonNull
  public final ImageView activityVideoPlayerShareVideo;

  @NonNull
  public final TextView activityVideoPlayerVideoName;

  @NonNull
  public final YouTubePlayerView activityVideoPlayerYoutubePlayerView;

  /**
   * Declared as a plain View, as is noBookmarksLayout, so callers must cast to use more than the
   * View API.
   */
  @NonNull
  public final View audioBottomSheetLayout;

  @NonNull
  public final View noBookmarksLayout;

  @NonNull
  public final TextView textView3;

  /**
   * The subclass passes views by position in this order. Reordering parameters of the same type
   * (the two ImageViews, or the two Views) would compile and silently swap fields.
   */
  protected ActivityVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText activityVideoPlayerAddNoteText,
      ConstraintLayout activityVideoPlayerBookmarkContainer,
      ProgressBar activityVideoPlayerBookmarksProgressBar,
      RecyclerView activityVideoPlayerBookmarksRecycler, ImageView activityVideoPlayerSaveNote,
      NestedScrollView activityVideoPlayerScrollView, ImageView activityVideoPlayerShareVideo,
      TextView activityVideoPlayerVideoName, YouTubePlayerView activityVideoPlayerYoutubePlayerView,
      View audioBottomSheetLayout, View noBookmarksLayout, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityVideoPlayerAddNoteText = activityVideoPlayerAddNoteText;
    this.activityVideoPlayerBookmarkContainer = activityVideoPlayerBookmarkContainer;
    this.activityVideoPlayerBookmarksProgressBar = activityVideoPlayerBookmarksProgressBar;
    this.activityVideoPlayerBookmarksRecycler = activityVideoPlayerBookmarksRecycler;
    this.activityVideoPlayerSaveNote = activityVideoPlayerSaveNote;
    this.activityVideoPlayerScrollView = activityVideoPlayerScrollView;
    this.activityVideoPlayerShareVideo = activityVideoPlayerShareVideo;
    this.activityVideoPlayerVideoName = activityVideoPlayerVideoName;
    this.activityVideoPlayerYoutubePlayerView = activityVideoPlayerYoutubePlayerView;
    this.audioBottomSheetLayout = audioBottomSheetLayout;
    this.noBookmarksLayout = noBookmarksLayout;
    this.textView3 = textView3;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one has been set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_video_player, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params for the inflated root view. The view is added to root only
    // when attachToRoot is true.
    return ViewDataBinding.<ActivityVideoPlayerBinding>inflateInternal(inflater, R.layout.activity_video_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_video_player, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityVideoPlayerBinding>inflateInternal(inflater, R.layout.activity_video_player, null, false, component);
  }

  public static ActivityVideoPlayerBinding bind(@NonNull View view) {
    // view is expected to be the root inflated from R.layout.activity_video_player.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityVideoPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVideoPlayerBinding)bind(component, view, R.layout.activity_video_player);
  }
}
