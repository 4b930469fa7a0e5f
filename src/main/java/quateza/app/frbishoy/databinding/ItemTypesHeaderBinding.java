package quateza.app.frbishoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.frbishoy.R;

/**
 * Typed access to the views of R.layout.item_types_header, a collapsible group header: cross icon,
 * name and the expand or collapse arrow. The fields are final and set once in the constructor.
 */
public abstract class ItemTypesHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView crossIcon;

  @NonNull
  public final ImageView itemTypesHeaderImage;

  @NonNull
  public final TextView itemTypesHeaderName;

  protected ItemTypesHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView crossIcon, ImageView itemTypesHeaderImage, TextView itemTypesHeaderName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.crossIcon = crossIcon;
    this.itemTypesHeaderImage = itemTypesHeaderImage;
    this.itemTypesHeaderName = itemTypesHeaderName;
  }

  @NonNull
  public static ItemTypesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemTypesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTypesHeaderBinding>inflateInternal(inflater, R.layout.item_types_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTypesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemTypesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTypesHeaderBinding>inflateInternal(inflater, R.layout.item_types_header, null, false, component);
  }

  /**
   * The view should be the root of an item_types_header hierarchy.
   */
  public static ItemTypesHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemTypesHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTypesHeaderBinding)bind(component, view, R.layout.item_types_header);
  }
}
