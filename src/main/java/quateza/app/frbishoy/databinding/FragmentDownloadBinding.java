/*
 * Holds typed handles for the views of fragment_download, along with the static factories that
 * create them. Each inflate and bind overload fills in the default DataBindingComponent where the
 * caller gives none. It then ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_download. The binding built for that layout supplies every view to the
 * protected constructor, which stores them in final fields, so each handle keeps pointing at the
 * same view.
 */
package quateza.app.frbishoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quateza.app.frbishoy.R;

/**
 * Views of R.layout.fragment_download: the downloaded items and the bar that follows running
 * downloads.
 */
public abstract class FragmentDownloadBinding extends ViewDataBinding {
  /**
   * One of three LinearLayouts exposed, alongside the loading-progress and progress-count
   * containers below; the Impl fills them from slots 4, 5 and 7.
   */
  @NonNull
  public final LinearLayout activityDownloadBottomContainer;

  /**
   * One of two ProgressBars: this one comes from slot 10 and activityDownloadProgressBar from slot
   * 3, so code that shows or hides one must pick by field, not by type.
   */
  @NonNull
  public final ProgressBar activityDownloadDownloadingProgress;

  @NonNull
  public final TextView activityDownloadFinishedDownloaded;

  @NonNull
  public final RecyclerView activityDownloadItemsDownloadedList;

  @NonNull
  public final LinearLayout activityDownloadLoadingProgressLl;

  @NonNull
  public final TextView activityDownloadLoadingProgressTv;

  @NonNull
  public final TextView activityDownloadNoItemsDownloaded;

  @NonNull
  public final ProgressBar activityDownloadProgressBar;

  @NonNull
  public final LinearLayout activityDownloadProgressCountContainer;

  @NonNull
  public final TextView activityDownloadTotalDownloaded;

  /**
   * Comes last in the constructor because parameters are sorted by field name.
   */
  @NonNull
  public final Button cancelButton;

  /**
   * Parameter order is alphabetical by field name, and the Impl must pass its casts in this same
   * order.
   */
  protected FragmentDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activityDownloadBottomContainer, ProgressBar activityDownloadDownloadingProgress,
      TextView activityDownloadFinishedDownloaded, RecyclerView activityDownloadItemsDownloadedList,
      LinearLayout activityDownloadLoadingProgressLl, TextView activityDownloadLoadingProgressTv,
      TextView activityDownloadNoItemsDownloaded, ProgressBar activityDownloadProgressBar,
      LinearLayout activityDownloadProgressCountContainer, TextView activityDownloadTotalDownloaded,
      Button cancelButton) {
    // The Impl passes 0 here, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityDownloadBottomContainer = activityDownloadBottomContainer;
    this.activityDownloadDownloadingProgress = activityDownloadDownloadingProgress;
    this.activityDownloadFinishedDownloaded = activityDownloadFinishedDownloaded;
    this.activityDownloadItemsDownloadedList = activityDownloadItemsDownloadedList;
    this.activityDownloadLoadingProgressLl = activityDownloadLoadingProgressLl;
    this.activityDownloadLoadingProgressTv = activityDownloadLoadingProgressTv;
    this.activityDownloadNoItemsDownloaded = activityDownloadNoItemsDownloaded;
    this.activityDownloadProgressBar = activityDownloadProgressBar;
    this.activityDownloadProgressCountContainer = activityDownloadProgressCountContainer;
    this.activityDownloadTotalDownloaded = activityDownloadTotalDownloaded;
    this.cancelButton = cancelButton;
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the hierarchy is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentDownloadBinding>inflateInternal(inflater, R.layout.fragment_download, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's XML layout parameters are dropped until the caller adds the
    // view to a container.
    return ViewDataBinding.<FragmentDownloadBinding>inflateInternal(inflater, R.layout.fragment_download, null, false, component);
  }

  /**
   * The view should be the root of a fragment_download hierarchy.
   */
  public static FragmentDownloadBinding bind(@NonNull View view) {
    // Wraps an already inflated hierarchy, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library mapping fragment_download to a FragmentDownloadBinding.
    return (FragmentDownloadBinding)bind(component, view, R.layout.fragment_download);
  }
}
