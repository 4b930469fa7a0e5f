/*
 * Gives typed access to the views of activity_share_content: five TextInputEditText inputs (name,
 * phone, mail, title, description) with a matching TextView for each, a back ImageView, a send
 * AppCompatButton, the feedbackLayout LinearLayout and a plain View. The inflate and bind
 * factories defer to ViewDataBinding, which passes the views into the constructor. There are no
 * binding variables.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import quateza.app.frbishoy.R;

public abstract class ActivityShareContentBinding extends ViewDataBinding {
  /**
   * Plain View, so calls specific to a widget need a cast.
   */
  @NonNull
  public final View audioBottomSheetLayout;

  @NonNull
  public final AppCompatButton btnSend;

  /**
   * All five inputs share one type, so swapping two constructor arguments still compiles. Their
   * parameter order is edDescription, edMail, edName, edPhone, edTitle.
   */
  @NonNull
  public final TextInputEditText edDescription;

  @NonNull
  public final TextInputEditText edMail;

  @NonNull
  public final TextInputEditText edName;

  @NonNull
  public final TextInputEditText edPhone;

  @NonNull
  public final TextInputEditText edTitle;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvTitle;

  protected ActivityShareContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View audioBottomSheetLayout, AppCompatButton btnSend, TextInputEditText edDescription,
      TextInputEditText edMail, TextInputEditText edName, TextInputEditText edPhone,
      TextInputEditText edTitle, LinearLayout feedbackLayout, ImageView icBack,
      TextView tvDescription, TextView tvEmailTitle, TextView tvNameTitle, TextView tvPhoneTitle,
      TextView tvTitle) {
    // Here the field, parameter and assignment orders all match. The implementation passes 0 for
    // _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.audioBottomSheetLayout = audioBottomSheetLayout;
    this.btnSend = btnSend;
    this.edDescription = edDescription;
    this.edMail = edMail;
    this.edName = edName;
    this.edPhone = edPhone;
    this.edTitle = edTitle;
    this.feedbackLayout = feedbackLayout;
    this.icBack = icBack;
    this.tvDescription = tvDescription;
    this.tvEmailTitle = tvEmailTitle;
    this.tvNameTitle = tvNameTitle;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * root and attachToRoot keep their usual LayoutInflater meaning.
   */
  @NonNull
  public static ActivityShareContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityShareContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShareContentBinding>inflateInternal(inflater, R.layout.activity_share_content, root, attachToRoot, component);
  }

  /**
   * The result has no parent; the caller adds getRoot() to a hierarchy.
   */
  @NonNull
  public static ActivityShareContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityShareContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShareContentBinding>inflateInternal(inflater, R.layout.activity_share_content, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_share_content instead of inflating a new one.
   */
  public static ActivityShareContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityShareContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view from R.layout.activity_share_content.
    return (ActivityShareContentBinding)bind(component, view, R.layout.activity_share_content);
  }
}
