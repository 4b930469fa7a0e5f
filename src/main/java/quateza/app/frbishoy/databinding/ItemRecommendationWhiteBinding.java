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
 * Typed access to the views of R.layout.item_recommendation_white, one white item card: title,
 * favourite star and the row of language and format icons. The fields are final and set once in the
 * constructor.
 */
public abstract class ItemRecommendationWhiteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arabicIcon;

  @NonNull
  public final ImageView audioIcon;

  @NonNull
  public final ImageView englishIcon;

  @NonNull
  public final ImageView epubIcon;

  @NonNull
  public final ImageView galleryIcon;

  @NonNull
  public final ImageView itemRecommendationStar;

  @NonNull
  public final TextView itemRecommendationTitle;

  @NonNull
  public final ImageView pdfIcon;

  @NonNull
  public final CardView recommendationItemCardView;

  @NonNull
  public final ConstraintLayout typesIcons;

  @NonNull
  public final ImageView videoIcon;

  protected ItemRecommendationWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arabicIcon, ImageView audioIcon, ImageView englishIcon, ImageView epubIcon,
      ImageView galleryIcon, ImageView itemRecommendationStar, TextView itemRecommendationTitle,
      ImageView pdfIcon, CardView recommendationItemCardView, ConstraintLayout typesIcons,
      ImageView videoIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arabicIcon = arabicIcon;
    this.audioIcon = audioIcon;
    this.englishIcon = englishIcon;
    this.epubIcon = epubIcon;
    this.galleryIcon = galleryIcon;
    this.itemRecommendationStar = itemRecommendationStar;
    this.itemRecommendationTitle = itemRecommendationTitle;
    this.pdfIcon = pdfIcon;
    this.recommendationItemCardView = recommendationItemCardView;
    this.typesIcons = typesIcons;
    this.videoIcon = videoIcon;
  }

  @NonNull
  public static ItemRecommendationWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemRecommendationWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendationWhiteBinding>inflateInternal(inflater, R.layout.item_recommendation_white, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecommendationWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemRecommendationWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendationWhiteBinding>inflateInternal(inflater, R.layout.item_recommendation_white, null, false, component);
  }

  /**
   * The view should be the root of an item_recommendation_white hierarchy.
   */
  public static ItemRecommendationWhiteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemRecommendationWhiteBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRecommendationWhiteBinding)bind(component, view, R.layout.item_recommendation_white);
  }
}
