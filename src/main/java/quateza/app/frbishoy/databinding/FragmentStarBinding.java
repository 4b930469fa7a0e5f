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
 * Views of R.layout.fragment_star: the starred items, their no-data text and progress view.
 */
public abstract class FragmentStarBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityStarFavouriteNoData;

  @NonNull
  public final ProgressBar activityStarFavouriteProgressBar;

  @NonNull
  public final RecyclerView activityStarFavouriteRecycler;

  protected FragmentStarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityStarFavouriteNoData, ProgressBar activityStarFavouriteProgressBar,
      RecyclerView activityStarFavouriteRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityStarFavouriteNoData = activityStarFavouriteNoData;
    this.activityStarFavouriteProgressBar = activityStarFavouriteProgressBar;
    this.activityStarFavouriteRecycler = activityStarFavouriteRecycler;
  }

  @NonNull
  public static FragmentStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStarBinding>inflateInternal(inflater, R.layout.fragment_star, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStarBinding>inflateInternal(inflater, R.layout.fragment_star, null, false, component);
  }

  /**
   * The view should be the root of a fragment_star hierarchy.
   */
  public static FragmentStarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentStarBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentStarBinding)bind(component, view, R.layout.fragment_star);
  }
}
