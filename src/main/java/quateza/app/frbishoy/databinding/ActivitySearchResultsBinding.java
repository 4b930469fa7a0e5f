/*
 * Holds typed references to the views of the search results screen and offers the ways to obtain
 * them. The inflate overloads and the bind overloads all end in ViewDataBinding with
 * R.layout.activity_search_results, and the concrete binding's constructor fills the final fields
 * once. Callers then use the fields directly: the list, its loading and empty-state views, the two
 * header images and the audio bar.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quateza.app.frbishoy.R;

/**
 * Views of R.layout.activity_search_results: the result list with its progress view and no-data
 * text, the header buttons and the audio bar.
 */
public abstract class ActivitySearchResultsBinding extends ViewDataBinding {
  /**
   * Header image for downloading every result, as its id suggests. The binding attaches no click
   * handler to it.
   */
  @NonNull
  public final ImageView activitySearchDownloadAll;

  @NonNull
  public final ProgressBar activitySearchLoadingProgress;

  /**
   * Text for the case where the search returns nothing. Showing or hiding it is left to callers.
   */
  @NonNull
  public final TextView activitySearchNoDataFound;

  /**
   * Result list. This binding sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView activitySearchResultRecycler;

  @NonNull
  public final ImageView activitySearchResultsBackButton;

  /**
   * Typed only as View, so callers who need the views inside the audio bar must look them up from
   * here.
   */
  @NonNull
  public final View audioBottomSheetLayout;

  /**
   * Called only from a subclass, which passes each view already cast from its mapped slot.
   * _localFieldCount is the number of observables the subclass watches.
   */
  protected ActivitySearchResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView activitySearchDownloadAll, ProgressBar activitySearchLoadingProgress,
      TextView activitySearchNoDataFound, RecyclerView activitySearchResultRecycler,
      ImageView activitySearchResultsBackButton, View audioBottomSheetLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activitySearchDownloadAll = activitySearchDownloadAll;
    this.activitySearchLoadingProgress = activitySearchLoadingProgress;
    this.activitySearchNoDataFound = activitySearchNoDataFound;
    this.activitySearchResultRecycler = activitySearchResultRecycler;
    this.activitySearchResultsBackButton = activitySearchResultsBackButton;
    this.audioBottomSheetLayout = audioBottomSheetLayout;
  }

  /**
   * Uses the app-wide default component, so callers need not pass one.
   */
  @NonNull
  public static ActivitySearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new hierarchy is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivitySearchResultsBinding>inflateInternal(inflater, R.layout.activity_search_results, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root view gets no layout parameters from
    // a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ActivitySearchResultsBinding>inflateInternal(inflater, R.layout.activity_search_results, null, false, component);
  }

  /**
   * The view should be the root of a activity_search_results hierarchy.
   */
  public static ActivitySearchResultsBinding bind(@NonNull View view) {
    // Use this for a view that was inflated without this class. The view must be the root of an
    // activity_search_results hierarchy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySearchResultsBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the data binding library can check the view and build a matching
    // binding.
    return (ActivitySearchResultsBinding)bind(component, view, R.layout.activity_search_results);
  }
}
