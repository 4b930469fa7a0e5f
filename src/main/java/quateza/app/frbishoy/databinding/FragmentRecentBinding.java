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
 * Views of R.layout.fragment_recent: the recently opened items, their no-data text and progress
 * view.
 */
public abstract class FragmentRecentBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityRecentItemsNoData;

  @NonNull
  public final ProgressBar activityRecentItemsProgressBar;

  @NonNull
  public final RecyclerView activityRecentItemsRecycler;

  protected FragmentRecentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityRecentItemsNoData, ProgressBar activityRecentItemsProgressBar,
      RecyclerView activityRecentItemsRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityRecentItemsNoData = activityRecentItemsNoData;
    this.activityRecentItemsProgressBar = activityRecentItemsProgressBar;
    this.activityRecentItemsRecycler = activityRecentItemsRecycler;
  }

  @NonNull
  public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecentBinding>inflateInternal(inflater, R.layout.fragment_recent, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRecentBinding>inflateInternal(inflater, R.layout.fragment_recent, null, false, component);
  }

  /**
   * The view should be the root of a fragment_recent hierarchy.
   */
  public static FragmentRecentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentRecentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRecentBinding)bind(component, view, R.layout.fragment_recent);
  }
}
