package quateza.app.frbishoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.frbishoy.R;

/**
 * Views of R.layout.dialog_layout, the update dialog: a title, a message and three buttons.
 */
public abstract class DialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView alertLayoutTitleTv;

  @NonNull
  public final Button askMeLaterButton;

  @NonNull
  public final Button dialogLayoutButton1Btn;

  @NonNull
  public final TextView dialogLayoutMessageTv;

  @NonNull
  public final Button dontAskMeButton;

  protected DialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alertLayoutTitleTv, Button askMeLaterButton, Button dialogLayoutButton1Btn,
      TextView dialogLayoutMessageTv, Button dontAskMeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertLayoutTitleTv = alertLayoutTitleTv;
    this.askMeLaterButton = askMeLaterButton;
    this.dialogLayoutButton1Btn = dialogLayoutButton1Btn;
    this.dialogLayoutMessageTv = dialogLayoutMessageTv;
    this.dontAskMeButton = dontAskMeButton;
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLayoutBinding>inflateInternal(inflater, R.layout.dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogLayoutBinding>inflateInternal(inflater, R.layout.dialog_layout, null, false, component);
  }

  /**
   * The view should be the root of a dialog_layout hierarchy.
   */
  public static DialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLayoutBinding)bind(component, view, R.layout.dialog_layout);
  }
}
