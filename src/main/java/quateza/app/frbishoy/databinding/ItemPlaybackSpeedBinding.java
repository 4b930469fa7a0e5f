package quateza.app.frbishoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.frbishoy.R;

/**
 * Typed access to the views of R.layout.item_playback_speed, one playback speed: its label and a
 * radio button. The fields are final and set once in the constructor.
 */
public abstract class ItemPlaybackSpeedBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton speedRadioButton;

  @NonNull
  public final TextView speedText;

  protected ItemPlaybackSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton speedRadioButton, TextView speedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.speedRadioButton = speedRadioButton;
    this.speedText = speedText;
  }

  @NonNull
  public static ItemPlaybackSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemPlaybackSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPlaybackSpeedBinding>inflateInternal(inflater, R.layout.item_playback_speed, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlaybackSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemPlaybackSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPlaybackSpeedBinding>inflateInternal(inflater, R.layout.item_playback_speed, null, false, component);
  }

  /**
   * The view should be the root of an item_playback_speed hierarchy.
   */
  public static ItemPlaybackSpeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemPlaybackSpeedBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPlaybackSpeedBinding)bind(component, view, R.layout.item_playback_speed);
  }
}
