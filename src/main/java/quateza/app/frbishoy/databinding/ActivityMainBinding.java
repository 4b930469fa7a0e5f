/*
 * Holds final, typed references to the thirteen views of the home layout that carry ids, from the
 * drawer root to the tab strip, pager and audio bar, and offers the static factories that create
 * them. inflate(inflater) and inflate(inflater, root, attachToRoot) fill in
 * DataBindingUtil.getDefaultComponent() and end in ViewDataBinding.inflateInternal with
 * R.layout.activity_main. bind reuses an existing hierarchy through ViewDataBinding.bind. The
 * mapper that DataBindingUtil consults decides which concrete subclass comes back.
 */
package quateza.app.frbishoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import quateza.app.frbishoy.R;

/**
 * Views of R.layout.activity_main, the home screen: the drawer, the header row, the type tabs over
 * their pager, the container of the other screens and the audio bar.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityMainDownloadIcon;

  /**
   * ActivityMainBindingImpl fills this from slot 0, the root view, so it is the same object
   * getRoot() returns.
   */
  @NonNull
  public final DrawerLayout activityMainDrawerLayout;

  @NonNull
  public final FrameLayout activityMainFrameLayout;

  @NonNull
  public final ImageView activityMainNavIcon;

  @NonNull
  public final ImageView activityMainPopMenuIcon;

  @NonNull
  public final TextView activityMainRemoveAllTv;

  @NonNull
  public final ImageView activityMainSearchIcon;

  @NonNull
  public final TabLayout activityMainTaps;

  @NonNull
  public final TextView activityMainTitle;

  @NonNull
  public final ViewPager2 activityMainViewPager;

  @NonNull
  public final TextView activitySettingsApplyTv;

  /**
   * Typed only as View, so code that needs its children must find or cast them itself.
   */
  @NonNull
  public final View audioBottomSheetLayout;

  @NonNull
  public final LinearLayout tabsContainer;

  /**
   * _localFieldCount is passed on to ViewDataBinding, which sizes its table of observed fields
   * from it; ActivityMainBindingImpl passes 0. The views must arrive in this parameter order.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView activityMainDownloadIcon, DrawerLayout activityMainDrawerLayout,
      FrameLayout activityMainFrameLayout, ImageView activityMainNavIcon,
      ImageView activityMainPopMenuIcon, TextView activityMainRemoveAllTv,
      ImageView activityMainSearchIcon, TabLayout activityMainTaps, TextView activityMainTitle,
      ViewPager2 activityMainViewPager, TextView activitySettingsApplyTv,
      View audioBottomSheetLayout, LinearLayout tabsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMainDownloadIcon = activityMainDownloadIcon;
    this.activityMainDrawerLayout = activityMainDrawerLayout;
    this.activityMainFrameLayout = activityMainFrameLayout;
    this.activityMainNavIcon = activityMainNavIcon;
    this.activityMainPopMenuIcon = activityMainPopMenuIcon;
    this.activityMainRemoveAllTv = activityMainRemoveAllTv;
    this.activityMainSearchIcon = activityMainSearchIcon;
    this.activityMainTaps = activityMainTaps;
    this.activityMainTitle = activityMainTitle;
    this.activityMainViewPager = activityMainViewPager;
    this.activitySettingsApplyTv = activitySettingsApplyTv;
    this.audioBottomSheetLayout = audioBottomSheetLayout;
    this.tabsContainer = tabsContainer;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is forwarded unchanged. With a non-null root, the root element's layout params
    // are built from that parent even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached hierarchy whose root layout_ attributes are not
    // applied, so the caller must attach it, for example with setContentView.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * The view should be the root of a activity_main hierarchy.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is typed ViewDataBinding, so the result is downcast to this class.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
