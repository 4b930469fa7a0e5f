package quateza.app.frbishoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.frbishoy.R;

/**
 * Typed access to the views of R.layout.item_audio, one audio representation row: name, start and
 * end times, the included download bar and a progress bar. The fields are final and set once in the
 * constructor.
 */
public abstract class ItemAudioBinding extends ViewDataBinding {
  @NonNull
  public final View audioDownloadLayout;

  @NonNull
  public final LinearLayout itemAudioContent;

  @NonNull
  public final TextView itemAudioEndTime;

  @NonNull
  public final TextView itemAudioName;

  @NonNull
  public final TextView itemAudioStart;

  @NonNull
  public final ProgressBar progressBar;

  protected ItemAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View audioDownloadLayout, LinearLayout itemAudioContent, TextView itemAudioEndTime,
      TextView itemAudioName, TextView itemAudioStart, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioDownloadLayout = audioDownloadLayout;
    this.itemAudioContent = itemAudioContent;
    this.itemAudioEndTime = itemAudioEndTime;
    this.itemAudioName = itemAudioName;
    this.itemAudioStart = itemAudioStart;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAudioBinding>inflateInternal(inflater, R.layout.item_audio, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAudioBinding>inflateInternal(inflater, R.layout.item_audio, null, false, component);
  }

  /**
   * The view should be the root of an item_audio hierarchy.
   */
  public static ItemAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemAudioBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAudioBinding)bind(component, view, R.layout.item_audio);
  }
}
