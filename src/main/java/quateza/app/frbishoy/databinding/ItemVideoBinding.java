package quateza.app.frbishoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.frbishoy.R;

/**
 * Typed access to the views of R.layout.item_video, one YouTube video row: thumbnail with a loading
 * indicator and the duration, title and share icon. The fields are final and set once in the
 * constructor.
 */
public abstract class ItemVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemVideoShare;

  @NonNull
  public final TextView itemVideoTitle;

  @NonNull
  public final ProgressBar itemYoutubeLoadingBtn;

  @NonNull
  public final ImageView itemYoutubeVideoThumbnail;

  @NonNull
  public final TextView videoDuration;

  protected ItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemVideoShare, TextView itemVideoTitle, ProgressBar itemYoutubeLoadingBtn,
      ImageView itemYoutubeVideoThumbnail, TextView videoDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemVideoShare = itemVideoShare;
    this.itemVideoTitle = itemVideoTitle;
    this.itemYoutubeLoadingBtn = itemYoutubeLoadingBtn;
    this.itemYoutubeVideoThumbnail = itemYoutubeVideoThumbnail;
    this.videoDuration = videoDuration;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVideoBinding>inflateInternal(inflater, R.layout.item_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVideoBinding>inflateInternal(inflater, R.layout.item_video, null, false, component);
  }

  /**
   * The view should be the root of an item_video hierarchy.
   */
  public static ItemVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVideoBinding)bind(component, view, R.layout.item_video);
  }
}
