package quateza.app.frbishoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.frbishoy.R;

/**
 * Typed access to the views of R.layout.item_search_history_list, one past search text. The fields
 * are final and set once in the constructor.
 */
public abstract class ItemSearchHistoryListBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemSearchHistoryText;

  protected ItemSearchHistoryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemSearchHistoryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSearchHistoryText = itemSearchHistoryText;
  }

  @NonNull
  public static ItemSearchHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemSearchHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchHistoryListBinding>inflateInternal(inflater, R.layout.item_search_history_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemSearchHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSearchHistoryListBinding>inflateInternal(inflater, R.layout.item_search_history_list, null, false, component);
  }

  /**
   * The view should be the root of an item_search_history_list hierarchy.
   */
  public static ItemSearchHistoryListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemSearchHistoryListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSearchHistoryListBinding)bind(component, view, R.layout.item_search_history_list);
  }
}
