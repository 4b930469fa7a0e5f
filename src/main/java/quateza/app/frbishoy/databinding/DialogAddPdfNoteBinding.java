package quateza.app.frbishoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.ui.pdf_reader_screen.view_model.PdfAddNoteDialogViewModel;

/**
 * Views of R.layout.dialog_add_pdf_note and its pdfNoteVM variable: the page title, the note field
 * (bound both ways to pdfNoteVM.note) and the save button.
 */
public abstract class DialogAddPdfNoteBinding extends ViewDataBinding {
  @NonNull
  public final EditText dialogAddNoteEditText;

  @NonNull
  public final Button dialogSaveNote;

  @Bindable
  protected PdfAddNoteDialogViewModel mPdfNoteVM;

  protected DialogAddPdfNoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText dialogAddNoteEditText, Button dialogSaveNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogAddNoteEditText = dialogAddNoteEditText;
    this.dialogSaveNote = dialogSaveNote;
  }

  public abstract void setPdfNoteVM(@Nullable PdfAddNoteDialogViewModel pdfNoteVM);

  @Nullable
  public PdfAddNoteDialogViewModel getPdfNoteVM() {
    return mPdfNoteVM;
  }

  @NonNull
  public static DialogAddPdfNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogAddPdfNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAddPdfNoteBinding>inflateInternal(inflater, R.layout.dialog_add_pdf_note, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAddPdfNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogAddPdfNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAddPdfNoteBinding>inflateInternal(inflater, R.layout.dialog_add_pdf_note, null, false, component);
  }

  /**
   * The view should be the root of a dialog_add_pdf_note hierarchy.
   */
  public static DialogAddPdfNoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogAddPdfNoteBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogAddPdfNoteBinding)bind(component, view, R.layout.dialog_add_pdf_note);
  }
}
