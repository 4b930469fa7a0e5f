package quateza.app.frbishoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import quateza.app.frbishoy.R;

/**
 * Views of R.layout.activity_pdf_reader: the PDF view, its progress view, the add-note button and
 * the audio bar.
 */
public abstract class ActivityPdfReaderBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar activityPdfProgressBar;

  @NonNull
  public final FloatingActionButton activityPdfReaderAddBookmarkFab;

  @NonNull
  public final PDFView activityPdfReaderScreenPdfView;

  @NonNull
  public final View audioBottomSheetLayout;

  protected ActivityPdfReaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar activityPdfProgressBar, FloatingActionButton activityPdfReaderAddBookmarkFab,
      PDFView activityPdfReaderScreenPdfView, View audioBottomSheetLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityPdfProgressBar = activityPdfProgressBar;
    this.activityPdfReaderAddBookmarkFab = activityPdfReaderAddBookmarkFab;
    this.activityPdfReaderScreenPdfView = activityPdfReaderScreenPdfView;
    this.audioBottomSheetLayout = audioBottomSheetLayout;
  }

  @NonNull
  public static ActivityPdfReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPdfReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPdfReaderBinding>inflateInternal(inflater, R.layout.activity_pdf_reader, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPdfReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPdfReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPdfReaderBinding>inflateInternal(inflater, R.layout.activity_pdf_reader, null, false, component);
  }

  /**
   * The view should be the root of a activity_pdf_reader hierarchy.
   */
  public static ActivityPdfReaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityPdfReaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPdfReaderBinding)bind(component, view, R.layout.activity_pdf_reader);
  }
}
