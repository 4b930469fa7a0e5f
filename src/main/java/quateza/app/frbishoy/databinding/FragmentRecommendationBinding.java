package quateza.app.frbishoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.ui.recommendation_screen.view_model.RecommendationViewModel;

/**
 * Views of R.layout.fragment_recommendation and its recmmendationVM variable, whose loading and
 * noData properties the progress view and the no-data text show.
 */
public abstract class FragmentRecommendationBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fragmentRecommendationRecyclerView;

  @Bindable
  protected RecommendationViewModel mRecmmendationVM;

  protected FragmentRecommendationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView fragmentRecommendationRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentRecommendationRecyclerView = fragmentRecommendationRecyclerView;
  }

  public abstract void setRecmmendationVM(@Nullable RecommendationViewModel recmmendationVM);

  @Nullable
  public RecommendationViewModel getRecmmendationVM() {
    return mRecmmendationVM;
  }

  @NonNull
  public static FragmentRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecommendationBinding>inflateInternal(inflater, R.layout.fragment_recommendation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRecommendationBinding>inflateInternal(inflater, R.layout.fragment_recommendation, null, false, component);
  }

  /**
   * The view should be the root of a fragment_recommendation hierarchy.
   */
  public static FragmentRecommendationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentRecommendationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRecommendationBinding)bind(component, view, R.layout.fragment_recommendation);
  }
}
