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
import quateza.app.frbishoy.ui.types_screen.view_model.TypesViewModel;

/**
 * Views of R.layout.fragment_type and its typeVM variable, whose showRecycler, loading and noData
 * properties the list, the progress view and the no-data text show.
 */
public abstract class FragmentTypeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fragmentTypeRecyclerView;

  @Bindable
  protected TypesViewModel mTypeVM;

  protected FragmentTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView fragmentTypeRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentTypeRecyclerView = fragmentTypeRecyclerView;
  }

  public abstract void setTypeVM(@Nullable TypesViewModel typeVM);

  @Nullable
  public TypesViewModel getTypeVM() {
    return mTypeVM;
  }

  @NonNull
  public static FragmentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTypeBinding>inflateInternal(inflater, R.layout.fragment_type, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTypeBinding>inflateInternal(inflater, R.layout.fragment_type, null, false, component);
  }

  /**
   * The view should be the root of a fragment_type hierarchy.
   */
  public static FragmentTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTypeBinding)bind(component, view, R.layout.fragment_type);
  }
}
