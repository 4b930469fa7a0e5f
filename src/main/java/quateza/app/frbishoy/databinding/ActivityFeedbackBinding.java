/*
 * Gives typed, final references to the eleven views of the feedback layout that carry ids, along
 * with the static entry points that create them. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_feedback, and the
 * concrete binding comes from the mapper DataBindingUtil uses. The overloads without a component
 * fill in DataBindingUtil.getDefaultComponent(). The protected constructor assigns each view field
 * once, and the field cannot change afterwards.
 */
package quateza.app.frbishoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import quateza.app.frbishoy.R;

/**
 * Views of R.layout.activity_feedback: the feedback form and the audio bar.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final Button activityFeedbackAttachFileButton;

  @NonNull
  public final TextView activityFeedbackAttachedFileName;

  @NonNull
  public final ImageView activityFeedbackBackIcon;

  @NonNull
  public final TextInputEditText activityFeedbackEmailEdt;

  @NonNull
  public final TextInputEditText activityFeedbackMessage;

  @NonNull
  public final TextInputEditText activityFeedbackPhoneEdt;

  @NonNull
  public final RatingBar activityFeedbackRating;

  @NonNull
  public final Button activityFeedbackSendFeedback;

  @NonNull
  public final Spinner activityFeedbackTypeSpinner;

  @NonNull
  public final TextInputEditText activityFeedbackUserName;

  /**
   * Held only as a plain View, so code that needs its children must look them up or cast it
   * itself.
   */
  @NonNull
  public final View audioBottomSheetLayout;

  /**
   * ActivityFeedbackBindingImpl calls this with views already located by mapBindings.
   * _localFieldCount sizes the base class's table of observed fields, and the view arguments must
   * arrive in exactly this parameter order.
   */
  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button activityFeedbackAttachFileButton, TextView activityFeedbackAttachedFileName,
      ImageView activityFeedbackBackIcon, TextInputEditText activityFeedbackEmailEdt,
      TextInputEditText activityFeedbackMessage, TextInputEditText activityFeedbackPhoneEdt,
      RatingBar activityFeedbackRating, Button activityFeedbackSendFeedback,
      Spinner activityFeedbackTypeSpinner, TextInputEditText activityFeedbackUserName,
      View audioBottomSheetLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityFeedbackAttachFileButton = activityFeedbackAttachFileButton;
    this.activityFeedbackAttachedFileName = activityFeedbackAttachedFileName;
    this.activityFeedbackBackIcon = activityFeedbackBackIcon;
    this.activityFeedbackEmailEdt = activityFeedbackEmailEdt;
    this.activityFeedbackMessage = activityFeedbackMessage;
    this.activityFeedbackPhoneEdt = activityFeedbackPhoneEdt;
    this.activityFeedbackRating = activityFeedbackRating;
    this.activityFeedbackSendFeedback = activityFeedbackSendFeedback;
    this.activityFeedbackTypeSpinner = activityFeedbackTypeSpinner;
    this.activityFeedbackUserName = activityFeedbackUserName;
    this.audioBottomSheetLayout = audioBottomSheetLayout;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through unchanged. With true the inflated hierarchy is added to root,
    // and with any non-null root its layout params are built from that parent either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, and the type argument fixes the
    // return type, so no cast is needed here.
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached hierarchy whose root layout_ attributes are not
    // applied, so the caller must attach it.
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  /**
   * The view should be the root of a activity_feedback hierarchy.
   */
  public static ActivityFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is typed ViewDataBinding, hence the downcast to this class.
    return (ActivityFeedbackBinding)bind(component, view, R.layout.activity_feedback);
  }
}
