package quateza.app.frbishoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.frbishoy.R;

/**
 * Typed access to the views of R.layout.item_recommendation, one item card: title, favourite star,
 * delete and play icons, the row of language and format icons, and a divider. The fields are final
 * and set once in the constructor.
 */
public abstract class ItemRecommendationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arabicIcon;

  @NonNull
  public final ImageView audioIcon;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView englishIcon;

  @NonNull
  public final ImageView epubIcon;

  @NonNull
  public final ImageView galleryIcon;

  @NonNull
  public final ImageView itemDownloadDelete;

  @NonNull
  public final ImageView itemRecommendationStar;

  @NonNull
  public final TextView itemRecommendationTitle;

  @NonNull
  public final ImageView pdfIcon;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final CardView recommendationItemCardView;

  @NonNull
  public final ConstraintLayout typesIcons;

  @NonNull
  public final ImageView videoIcon;

  protected ItemRecommendationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arabicIcon, ImageView audioIcon, View dividerLine, ImageView englishIcon,
      ImageView epubIcon, ImageView galleryIcon, ImageView itemDownloadDelete,
      ImageView itemRecommendationStar, TextView itemRecommendationTitle, ImageView pdfIcon,
      ImageView playIcon, CardView recommendationItemCardView, ConstraintLayout typesIcons,
      ImageView videoIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arabicIcon = arabicIcon;
    this.audioIcon = audioIcon;
    this.dividerLine = dividerLine;
    this.englishIcon = englishIcon;
    this.epubIcon = epubIcon;
    this.galleryIcon = galleryIcon;
    this.itemDownloadDelete = itemDownloadDelete;
    this.itemRecommendationStar = itemRecommendationStar;
    this.itemRecommendationTitle = itemRecommendationTitle;
    this.pdfIcon = pdfIcon;
    this.playIcon = playIcon;
    this.recommendationItemCardView = recommendationItemCardView;
    this.typesIcons = typesIcons;
    this.videoIcon = videoIcon;
  }

  @NonNull
  public static ItemRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendationBinding>inflateInternal(inflater, R.layout.item_recommendation, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendationBinding>inflateInternal(inflater, R.layout.item_recommendation, null, false, component);
  }

  /**
   * The view should be the root of an item_recommendation hierarchy.
   */
  public static ItemRecommendationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemRecommendationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRecommendationBinding)bind(component, view, R.layout.item_recommendation);
  }
}
