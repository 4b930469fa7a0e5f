package quateza.app.frbishoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quateza.app.frbishoy.R;

/**
 * Typed access to the views of R.layout.item_filter, one search filter: a check box, the toggle
 * icon and the list of its sub-filters. The fields are final and set once in the constructor.
 */
public abstract class ItemFilterBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox itemFilterCheckBox;

  @NonNull
  public final ImageView itemFilterSubFilterIcon;

  @NonNull
  public final RecyclerView itemFilterSubFilterRecycler;

  protected ItemFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox itemFilterCheckBox, ImageView itemFilterSubFilterIcon,
      RecyclerView itemFilterSubFilterRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemFilterCheckBox = itemFilterCheckBox;
    this.itemFilterSubFilterIcon = itemFilterSubFilterIcon;
    this.itemFilterSubFilterRecycler = itemFilterSubFilterRecycler;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFilterBinding>inflateInternal(inflater, R.layout.item_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFilterBinding>inflateInternal(inflater, R.layout.item_filter, null, false, component);
  }

  /**
   * The view should be the root of an item_filter hierarchy.
   */
  public static ItemFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFilterBinding)bind(component, view, R.layout.item_filter);
  }
}
