/*
 * Gives typed access to the views of the activity_search_view layout: a SearchView with back,
 * search and menu icons, a search history RecyclerView, and six sections of the same shape (types,
 * authors, context, representation types, quality, language), each with an arrow, an outer
 * ConstraintLayout, a data container, a no-data TextView and a RecyclerView. The class only holds
 * view references. Its inflate and bind factories hand the work to ViewDataBinding, which supplies
 * the views through the constructor. There are no binding variables, so callers read and change
 * the views directly after inflating or binding.
 */
package quateza.app.frbishoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quateza.app.frbishoy.R;

public abstract class ActivitySearchViewBinding extends ViewDataBinding {
  /**
   * Declared as plain View rather than a specific widget class, so code that needs a widget's own
   * methods must cast it. In ActivitySearchViewBindingImpl it comes from slot 1 of the bindings
   * array.
   */
  @NonNull
  public final View audioBottomSheetLayout;

  /**
   * The authors, context, quality, representation types and types sections each repeat five
   * fields: an ImageView arrow, a ...Data ConstraintLayout, a ...DataContainer ConstraintLayout, a
   * ...NoData TextView and a RecyclerView. No shared object groups them, so code that treats all
   * sections alike must name each field.
   */
  @NonNull
  public final ImageView activitySearchAuthorsArrow;

  @NonNull
  public final ConstraintLayout activitySearchAuthorsData;

  @NonNull
  public final ConstraintLayout activitySearchAuthorsDataContainer;

  @NonNull
  public final TextView activitySearchAuthorsNoData;

  @NonNull
  public final RecyclerView activitySearchAuthorsRecycler;

  @NonNull
  public final ImageView activitySearchBackButton;

  @NonNull
  public final ImageView activitySearchContextArrow;

  @NonNull
  public final ConstraintLayout activitySearchContextData;

  @NonNull
  public final ConstraintLayout activitySearchContextDataContainer;

  @NonNull
  public final TextView activitySearchContextNoData;

  @NonNull
  public final RecyclerView activitySearchContextRecycler;

  /**
   * The language section breaks the naming pattern. Its outer layout is activitySearchLanguage
   * rather than ...LanguageData, its TextView is ...NoDataText, and its list is the plural
   * activitySearchLanguagesRecycler.
   */
  @NonNull
  public final ConstraintLayout activitySearchLanguage;

  @NonNull
  public final ImageView activitySearchLanguageArrow;

  @NonNull
  public final ConstraintLayout activitySearchLanguageDataContainer;

  @NonNull
  public final TextView activitySearchLanguageNoDataText;

  @NonNull
  public final RecyclerView activitySearchLanguagesRecycler;

  @NonNull
  public final ImageView activitySearchPopMenuIcon;

  @NonNull
  public final ImageView activitySearchQualityArrow;

  @NonNull
  public final ConstraintLayout activitySearchQualityData;

  @NonNull
  public final ConstraintLayout activitySearchQualityDataContainer;

  @NonNull
  public final TextView activitySearchQualityNoData;

  /**
   * Named ...RecyclerView, unlike the ...Recycler lists of the other sections.
   */
  @NonNull
  public final RecyclerView activitySearchQualityRecyclerView;

  @NonNull
  public final ImageView activitySearchRepresentationTypesArrow;

  @NonNull
  public final ConstraintLayout activitySearchRepresentationTypesData;

  @NonNull
  public final ConstraintLayout activitySearchRepresentationTypesDataContainer;

  @NonNull
  public final TextView activitySearchRepresentationTypesNoData;

  @NonNull
  public final RecyclerView activitySearchRepresentationTypesRecycler;

  /**
   * Holds the layout's root itself: the implementation passes bindings[0], the slot that
   * mapBindings fills with the root view.
   */
  @NonNull
  public final ConstraintLayout activitySearchRootView;

  @NonNull
  public final ImageView activitySearchSearchButton;

  @NonNull
  public final RecyclerView activitySearchSearchHistoryRecycler;

  /**
   * This is the AppCompat SearchView, which is not a subclass of android.widget.SearchView, so its
   * listeners and methods come from the androidx class.
   */
  @NonNull
  public final SearchView activitySearchSearchView;

  @NonNull
  public final ImageView activitySearchTypesArrow;

  @NonNull
  public final ConstraintLayout activitySearchTypesData;

  @NonNull
  public final ConstraintLayout activitySearchTypesDataContainer;

  @NonNull
  public final TextView activitySearchTypesNoData;

  @NonNull
  public final RecyclerView activitySearchTypesRecycler;

  @NonNull
  public final TextView languageTextView;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * There is no textView4. In the implementation's id table, textView2, 3, 5, 6 and 7 sit among
   * the types, authors, context, representation types and quality views in that order, and
   * languageTextView takes the matching place in the language section.
   */
  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  /**
   * The view parameters follow alphabetical name order, not the order the fields are declared in.
   * For example, audioBottomSheetLayout comes after activitySearchTypesRecycler here, though it is
   * declared first above. A subclass passes views by position, and many neighbours share a type:
   * nine ImageViews, thirteen ConstraintLayouts and twelve TextViews. Inserting or renaming a view
   * therefore shifts later arguments, and a swap between same-typed views still compiles.
   */
  protected ActivitySearchViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView activitySearchAuthorsArrow, ConstraintLayout activitySearchAuthorsData,
      ConstraintLayout activitySearchAuthorsDataContainer, TextView activitySearchAuthorsNoData,
      RecyclerView activitySearchAuthorsRecycler, ImageView activitySearchBackButton,
      ImageView activitySearchContextArrow, ConstraintLayout activitySearchContextData,
      ConstraintLayout activitySearchContextDataContainer, TextView activitySearchContextNoData,
      RecyclerView activitySearchContextRecycler, ConstraintLayout activitySearchLanguage,
      ImageView activitySearchLanguageArrow, ConstraintLayout activitySearchLanguageDataContainer,
      TextView activitySearchLanguageNoDataText, RecyclerView activitySearchLanguagesRecycler,
      ImageView activitySearchPopMenuIcon, ImageView activitySearchQualityArrow,
      ConstraintLayout activitySearchQualityData,
      ConstraintLayout activitySearchQualityDataContainer, TextView activitySearchQualityNoData,
      RecyclerView activitySearchQualityRecyclerView,
      ImageView activitySearchRepresentationTypesArrow,
      ConstraintLayout activitySearchRepresentationTypesData,
      ConstraintLayout activitySearchRepresentationTypesDataContainer,
      TextView activitySearchRepresentationTypesNoData,
      RecyclerView activitySearchRepresentationTypesRecycler,
      ConstraintLayout activitySearchRootView, ImageView activitySearchSearchButton,
      RecyclerView activitySearchSearchHistoryRecycler, SearchView activitySearchSearchView,
      ImageView activitySearchTypesArrow, ConstraintLayout activitySearchTypesData,
      ConstraintLayout activitySearchTypesDataContainer, TextView activitySearchTypesNoData,
      RecyclerView activitySearchTypesRecycler, View audioBottomSheetLayout,
      TextView languageTextView, LinearLayout linearLayout, TextView textView2, TextView textView3,
      TextView textView5, TextView textView6, TextView textView7) {
    // The implementation passes 0 for _localFieldCount, which matches its onFieldChange always
    // returning false.
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field must be assigned here exactly once, or the class does not compile. The
    // assignments follow parameter order, so audioBottomSheetLayout, declared first, is set near
    // the end.
    this.activitySearchAuthorsArrow = activitySearchAuthorsArrow;
    this.activitySearchAuthorsData = activitySearchAuthorsData;
    this.activitySearchAuthorsDataContainer = activitySearchAuthorsDataContainer;
    this.activitySearchAuthorsNoData = activitySearchAuthorsNoData;
    this.activitySearchAuthorsRecycler = activitySearchAuthorsRecycler;
    this.activitySearchBackButton = activitySearchBackButton;
    this.activitySearchContextArrow = activitySearchContextArrow;
    this.activitySearchContextData = activitySearchContextData;
    this.activitySearchContextDataContainer = activitySearchContextDataContainer;
    this.activitySearchContextNoData = activitySearchContextNoData;
    this.activitySearchContextRecycler = activitySearchContextRecycler;
    this.activitySearchLanguage = activitySearchLanguage;
    this.activitySearchLanguageArrow = activitySearchLanguageArrow;
    this.activitySearchLanguageDataContainer = activitySearchLanguageDataContainer;
    this.activitySearchLanguageNoDataText = activitySearchLanguageNoDataText;
    this.activitySearchLanguagesRecycler = activitySearchLanguagesRecycler;
    this.activitySearchPopMenuIcon = activitySearchPopMenuIcon;
    this.activitySearchQualityArrow = activitySearchQualityArrow;
    this.activitySearchQualityData = activitySearchQualityData;
    this.activitySearchQualityDataContainer = activitySearchQualityDataContainer;
    this.activitySearchQualityNoData = activitySearchQualityNoData;
    this.activitySearchQualityRecyclerView = activitySearchQualityRecyclerView;
    this.activitySearchRepresentationTypesArrow = activitySearchRepresentationTypesArrow;
    this.activitySearchRepresentationTypesData = activitySearchRepresentationTypesData;
    this.activitySearchRepresentationTypesDataContainer = activitySearchRepresentationTypesDataContainer;
    this.activitySearchRepresentationTypesNoData = activitySearchRepresentationTypesNoData;
    this.activitySearchRepresentationTypesRecycler = activitySearchRepresentationTypesRecycler;
    this.activitySearchRootView = activitySearchRootView;
    this.activitySearchSearchButton = activitySearchSearchButton;
    this.activitySearchSearchHistoryRecycler = activitySearchSearchHistoryRecycler;
    this.activitySearchSearchView = activitySearchSearchView;
    this.activitySearchTypesArrow = activitySearchTypesArrow;
    this.activitySearchTypesData = activitySearchTypesData;
    this.activitySearchTypesDataContainer = activitySearchTypesDataContainer;
    this.activitySearchTypesNoData = activitySearchTypesNoData;
    this.activitySearchTypesRecycler = activitySearchTypesRecycler;
    this.audioBottomSheetLayout = audioBottomSheetLayout;
    this.languageTextView = languageTextView;
    this.linearLayout = linearLayout;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
  }

  /**
   * root and attachToRoot pass straight through to layout inflation. With attachToRoot true the
   * new view is added to root; with false, root only supplies layout params.
   */
  @NonNull
  public static ActivitySearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered through DataBindingUtil.setDefaultComponent, which is null if
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_search_view. The generic argument fixes the return type, and
    // inflateInternal returns the binding for that layout id.
    return ViewDataBinding.<ActivitySearchViewBinding>inflateInternal(inflater, R.layout.activity_search_view, root, attachToRoot, component);
  }

  /**
   * Produces a tree with no parent, so the caller must add getRoot() to a hierarchy, for example
   * with setContentView.
   */
  @NonNull
  public static ActivitySearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because null and false are passed, the root element's layout_ attributes become layout
    // params only when the view is later added to a parent.
    return ViewDataBinding.<ActivitySearchViewBinding>inflateInternal(inflater, R.layout.activity_search_view, null, false, component);
  }

  /**
   * For a view already inflated from this layout, such as an activity's content view, this wraps
   * the existing tree instead of inflating a new one.
   */
  public static ActivitySearchViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySearchViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from R.layout.activity_search_view; the layout id tells
    // the lookup which binding class to use.
    return (ActivitySearchViewBinding)bind(component, view, R.layout.activity_search_view);
  }
}
