package quateza.app.frbishoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.frbishoy.R;

/**
 * Typed access to the views of R.layout.item_gallery, one image of an item: the image with its
 * loading and error views, and the open, share and download icons. The fields are final and set
 * once in the constructor.
 */
public abstract class ItemGalleryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final ImageView itemGalleryImage;

  @NonNull
  public final ImageView itemGalleryImageErrorImage;

  @NonNull
  public final ProgressBar itemGalleryImageProgressBar;

  @NonNull
  public final ImageView openIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView shareIcon;

  protected ItemGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView downloadIcon, ImageView itemGalleryImage, ImageView itemGalleryImageErrorImage,
      ProgressBar itemGalleryImageProgressBar, ImageView openIcon, ProgressBar progressBar,
      ImageView shareIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadIcon = downloadIcon;
    this.itemGalleryImage = itemGalleryImage;
    this.itemGalleryImageErrorImage = itemGalleryImageErrorImage;
    this.itemGalleryImageProgressBar = itemGalleryImageProgressBar;
    this.openIcon = openIcon;
    this.progressBar = progressBar;
    this.shareIcon = shareIcon;
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGalleryBinding>inflateInternal(inflater, R.layout.item_gallery, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGalleryBinding>inflateInternal(inflater, R.layout.item_gallery, null, false, component);
  }

  /**
   * The view should be the root of an item_gallery hierarchy.
   */
  public static ItemGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGalleryBinding)bind(component, view, R.layout.item_gallery);
  }
}
