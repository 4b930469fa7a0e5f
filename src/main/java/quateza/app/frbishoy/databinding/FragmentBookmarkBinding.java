package quateza.app.frbishoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quateza.app.frbishoy.R;

/**
 * Views of R.layout.fragment_bookmark: the bookmark list, its no-data text and progress view.
 */
public abstract class FragmentBookmarkBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityBookmarkNoData;

  @NonNull
  public final ProgressBar activityBookmarkProgressBar;

  @NonNull
  public final RecyclerView activityBookmarkRecyclerView;

  protected FragmentBookmarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityBookmarkNoData, ProgressBar activityBookmarkProgressBar,
      RecyclerView activityBookmarkRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityBookmarkNoData = activityBookmarkNoData;
    this.activityBookmarkProgressBar = activityBookmarkProgressBar;
    this.activityBookmarkRecyclerView = activityBookmarkRecyclerView;
  }

  @NonNull
  public static FragmentBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBookmarkBinding>inflateInternal(inflater, R.layout.fragment_bookmark, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBookmarkBinding>inflateInternal(inflater, R.layout.fragment_bookmark, null, false, component);
  }

  /**
   * The view should be the root of a fragment_bookmark hierarchy.
   */
  public static FragmentBookmarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentBookmarkBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBookmarkBinding)bind(component, view, R.layout.fragment_bookmark);
  }
}
