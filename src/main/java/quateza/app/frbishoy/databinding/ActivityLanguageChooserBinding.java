package quateza.app.frbishoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.frbishoy.R;

/**
 * Views of R.layout.activity_language_chooser: the Arabic and English cards.
 */
public abstract class ActivityLanguageChooserBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvArabic;

  @NonNull
  public final CardView cvEnglish;

  protected ActivityLanguageChooserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvArabic, CardView cvEnglish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvArabic = cvArabic;
    this.cvEnglish = cvEnglish;
  }

  @NonNull
  public static ActivityLanguageChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityLanguageChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLanguageChooserBinding>inflateInternal(inflater, R.layout.activity_language_chooser, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLanguageChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityLanguageChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLanguageChooserBinding>inflateInternal(inflater, R.layout.activity_language_chooser, null, false, component);
  }

  /**
   * The view should be the root of a activity_language_chooser hierarchy.
   */
  public static ActivityLanguageChooserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityLanguageChooserBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLanguageChooserBinding)bind(component, view, R.layout.activity_language_chooser);
  }
}
