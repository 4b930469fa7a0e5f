package quateza.app.frbishoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.frbishoy.R;

/**
 * Typed access to the views of R.layout.item_book, one book (EPUB or PDF) row: format icon, title,
 * share and download icons and a progress bar. The fields are final and set once in the
 * constructor.
 */
public abstract class ItemBookBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemBookDownloadIcon;

  @NonNull
  public final ImageView itemBookImage;

  @NonNull
  public final ImageView itemBookShareIcon;

  @NonNull
  public final TextView itemBookTitleText;

  @NonNull
  public final ProgressBar progressBar;

  protected ItemBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemBookDownloadIcon, ImageView itemBookImage, ImageView itemBookShareIcon,
      TextView itemBookTitleText, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemBookDownloadIcon = itemBookDownloadIcon;
    this.itemBookImage = itemBookImage;
    this.itemBookShareIcon = itemBookShareIcon;
    this.itemBookTitleText = itemBookTitleText;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ItemBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBookBinding>inflateInternal(inflater, R.layout.item_book, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBookBinding>inflateInternal(inflater, R.layout.item_book, null, false, component);
  }

  /**
   * The view should be the root of an item_book hierarchy.
   */
  public static ItemBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemBookBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBookBinding)bind(component, view, R.layout.item_book);
  }
}
