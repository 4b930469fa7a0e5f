package quateza.app.frbishoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quateza.app.frbishoy.R;

/**
 * Typed access to the views of R.layout.listening_speed_layout, the playback speed dialog: the list
 * of speeds and the select button. The fields are final and set once in the constructor.
 */
public abstract class ListeningSpeedLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView audioSpeedRecyclerView;

  @NonNull
  public final Button selectButton;

  protected ListeningSpeedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView audioSpeedRecyclerView, Button selectButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioSpeedRecyclerView = audioSpeedRecyclerView;
    this.selectButton = selectButton;
  }

  @NonNull
  public static ListeningSpeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListeningSpeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListeningSpeedLayoutBinding>inflateInternal(inflater, R.layout.listening_speed_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ListeningSpeedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ListeningSpeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListeningSpeedLayoutBinding>inflateInternal(inflater, R.layout.listening_speed_layout, null, false, component);
  }

  /**
   * The view should be the root of an listening_speed_layout hierarchy.
   */
  public static ListeningSpeedLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ListeningSpeedLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListeningSpeedLayoutBinding)bind(component, view, R.layout.listening_speed_layout);
  }
}
