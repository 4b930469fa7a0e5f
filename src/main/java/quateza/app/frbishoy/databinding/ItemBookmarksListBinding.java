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
 * Typed access to the views of R.layout.item_bookmarks_list, one row of the bookmarks screen: type
 * icon, item name, bookmark title, date and a delete icon. The fields are final and set once in the
 * constructor.
 */
public abstract class ItemBookmarksListBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView itemBookmarkListData;

  @NonNull
  public final TextView itemBookmarkNameData;

  protected ItemBookmarksListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateText, ImageView deleteIcon, ImageView iconImage, TextView itemBookmarkListData,
      TextView itemBookmarkNameData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
    this.deleteIcon = deleteIcon;
    this.iconImage = iconImage;
    this.itemBookmarkListData = itemBookmarkListData;
    this.itemBookmarkNameData = itemBookmarkNameData;
  }

  @NonNull
  public static ItemBookmarksListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemBookmarksListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBookmarksListBinding>inflateInternal(inflater, R.layout.item_bookmarks_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBookmarksListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemBookmarksListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBookmarksListBinding>inflateInternal(inflater, R.layout.item_bookmarks_list, null, false, component);
  }

  /**
   * The view should be the root of an item_bookmarks_list hierarchy.
   */
  public static ItemBookmarksListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemBookmarksListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBookmarksListBinding)bind(component, view, R.layout.item_bookmarks_list);
  }
}
