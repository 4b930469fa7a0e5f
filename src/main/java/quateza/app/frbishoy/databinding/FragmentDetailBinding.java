/*
 * Declares typed handles for each view with an id in fragment_detail, along with the factories
 * that produce them. Every inflate and bind overload ends in ViewDataBinding's own routines, keyed
 * by R.layout.fragment_detail, which look up the binding class registered for that layout. That
 * class's constructor passes every view to the protected constructor below, which only stores
 * them. The fields are final, so each one points at the same view for the life of the binding.
 */
package quateza.app.frbishoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;

import quateza.app.frbishoy.R;

/**
 * Views of R.layout.fragment_detail, an item's details: cover, name, actions, texts, tags and the
 * lists of its books, videos, audios and images.
 */
public abstract class FragmentDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView activityDetailAudioRecycler;

  @NonNull
  public final TextView activityDetailAuthorText;

  @NonNull
  public final RecyclerView activityDetailBooksRecycler;

  /**
   * Material ChipGroup; the chips inside it get no fields of their own, so chips added at runtime
   * are reached only through this group.
   */
  @NonNull
  public final ChipGroup activityDetailChipsGroup;

  @NonNull
  public final TextView activityDetailContextText;

  @NonNull
  public final ImageView activityDetailCoverImage;

  @NonNull
  public final TextView activityDetailDescriptionText;

  @NonNull
  public final ImageView activityDetailDownloadIcon;

  @NonNull
  public final ImageView activityDetailFavouriteIcon;

  @NonNull
  public final RecyclerView activityDetailGalleryRecycler;

  @NonNull
  public final TextView activityDetailItemName;

  /**
   * A scrolling container inside the hierarchy, not the root; the root FrameLayout has no public
   * field and is kept private in the Impl.
   */
  @NonNull
  public final NestedScrollView activityDetailNestedScrollView;

  @NonNull
  public final TextView activityDetailOccasionText;

  @NonNull
  public final TextView activityDetailProductionDateText;

  /**
   * One of two progress bars: the Impl fills this one from slot 7 and itemDetailsProgressBar from
   * slot 1, so code must pick by field, not by type.
   */
  @NonNull
  public final ProgressBar activityDetailProgressBar;

  @NonNull
  public final ImageView activityDetailShareIcon;

  @NonNull
  public final RecyclerView activityDetailVideosRecycler;

  @NonNull
  public final TextView activityDetailsAudiosHeader;

  @NonNull
  public final TextView activityDetailsBooksHeader;

  @NonNull
  public final ImageView activityDetailsGalleryDownloadIcon;

  @NonNull
  public final TextView activityDetailsGalleryHeader;

  @NonNull
  public final TextView activityDetailsVideosHeader;

  @NonNull
  public final ProgressBar itemDetailsProgressBar;

  /**
   * Parameters are ordered alphabetically by field name, not by the Impl's slot numbers, and the
   * Impl must pass its casts in exactly this order.
   */
  protected FragmentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView activityDetailAudioRecycler, TextView activityDetailAuthorText,
      RecyclerView activityDetailBooksRecycler, ChipGroup activityDetailChipsGroup,
      TextView activityDetailContextText, ImageView activityDetailCoverImage,
      TextView activityDetailDescriptionText, ImageView activityDetailDownloadIcon,
      ImageView activityDetailFavouriteIcon, RecyclerView activityDetailGalleryRecycler,
      TextView activityDetailItemName, NestedScrollView activityDetailNestedScrollView,
      TextView activityDetailOccasionText, TextView activityDetailProductionDateText,
      ProgressBar activityDetailProgressBar, ImageView activityDetailShareIcon,
      RecyclerView activityDetailVideosRecycler, TextView activityDetailsAudiosHeader,
      TextView activityDetailsBooksHeader, ImageView activityDetailsGalleryDownloadIcon,
      TextView activityDetailsGalleryHeader, TextView activityDetailsVideosHeader,
      ProgressBar itemDetailsProgressBar) {
    // _localFieldCount is the number of observable fields the binding tracks; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityDetailAudioRecycler = activityDetailAudioRecycler;
    this.activityDetailAuthorText = activityDetailAuthorText;
    this.activityDetailBooksRecycler = activityDetailBooksRecycler;
    this.activityDetailChipsGroup = activityDetailChipsGroup;
    this.activityDetailContextText = activityDetailContextText;
    this.activityDetailCoverImage = activityDetailCoverImage;
    this.activityDetailDescriptionText = activityDetailDescriptionText;
    this.activityDetailDownloadIcon = activityDetailDownloadIcon;
    this.activityDetailFavouriteIcon = activityDetailFavouriteIcon;
    this.activityDetailGalleryRecycler = activityDetailGalleryRecycler;
    this.activityDetailItemName = activityDetailItemName;
    this.activityDetailNestedScrollView = activityDetailNestedScrollView;
    this.activityDetailOccasionText = activityDetailOccasionText;
    this.activityDetailProductionDateText = activityDetailProductionDateText;
    this.activityDetailProgressBar = activityDetailProgressBar;
    this.activityDetailShareIcon = activityDetailShareIcon;
    this.activityDetailVideosRecycler = activityDetailVideosRecycler;
    this.activityDetailsAudiosHeader = activityDetailsAudiosHeader;
    this.activityDetailsBooksHeader = activityDetailsBooksHeader;
    this.activityDetailsGalleryDownloadIcon = activityDetailsGalleryDownloadIcon;
    this.activityDetailsGalleryHeader = activityDetailsGalleryHeader;
    this.activityDetailsVideosHeader = activityDetailsVideosHeader;
    this.itemDetailsProgressBar = itemDetailsProgressBar;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless one was set, and delegates to
   * the four-argument overload.
   */
  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new hierarchy is added to root; with false, root only supplies
    // layout parameters for the inflated root view.
    return ViewDataBinding.<FragmentDetailBinding>inflateInternal(inflater, R.layout.fragment_detail, root, attachToRoot, component);
  }

  /**
   * For a hierarchy without a parent: this delegates with the default component and ends in
   * inflateInternal with a null root and attachToRoot false.
   */
  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's XML layout attributes are not turned into layout parameters
    // until the caller adds the view to a container.
    return ViewDataBinding.<FragmentDetailBinding>inflateInternal(inflater, R.layout.fragment_detail, null, false, component);
  }

  /**
   * The view should be the root of a fragment_detail hierarchy.
   */
  public static FragmentDetailBinding bind(@NonNull View view) {
    // Wraps an already inflated hierarchy rather than inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the library's bind with this layout's id, then casts the result, so the binding
    // registered for fragment_detail must be a FragmentDetailBinding.
    return (FragmentDetailBinding)bind(component, view, R.layout.fragment_detail);
  }
}
