/*
 * Shows a dialog where the user types a note for a PDF page, and on save passes it to the
 * PdfReaderViewModel as a bookmark. The constructor stores the page as a 1-based string.
 * buildDialog inflates the layout, binds this object to it, shows the dialog and wires the save
 * button. The note is read from the public field at the moment save is tapped.
 */
package quateza.app.frbishoy.ui.pdf_reader_screen.view_model;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import quateza.app.frbishoy.R;
import quateza.app.frbishoy.databinding.DialogAddPdfNoteBinding;
import quateza.app.frbishoy.utils.SharedPreferencesManager;

public class PdfAddNoteDialogViewModel extends BaseObservable {

    private AlertDialog alertDialog;
    @Bindable
    public String note = "";
    @Bindable
    private String page = "";

    private Context context;
    private String noteError;
    private PdfReaderViewModel viewModel;

    public PdfAddNoteDialogViewModel(String page, Context context, PdfReaderViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
        setPage(page);
    }

    @Bindable
    public String getPage() {
        return page;
    }

    /**
     * notifyChange tells the binding that every property may have changed, not only page, so bound
     * views re-read all of them.
     */
    private void setPage(String page) {
        this.page = page;
        notifyChange();
    }

    @Bindable
    public String getNoteError() {
        return noteError;
    }

    private void setNoteError(String noteError) {
        this.noteError = noteError;
        notifyChange();
    }

    public void buildDialog() {

        AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);

        // The view is inflated with no parent because setView attaches it to the dialog.
        DialogAddPdfNoteBinding dialogAddNoteBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_add_pdf_note, null, false);
        dialogBuilder.setView(dialogAddNoteBinding.getRoot());
        dialogAddNoteBinding.setPdfNoteVM(this);
        dialogAddNoteBinding.dialogAddNoteEditText.requestFocus();

        alertDialog = dialogBuilder.create();

        alertDialog.show();

        dialogAddNoteBinding.dialogSaveNote.setOnClickListener(view -> {
            // Clears any earlier error message before the note is saved.
            setNoteError(null);
            // The displayed page is 1-based and bookmarks store a 0-based position, so "5" is
            // saved as 4. parseInt throws if the page is empty or not a whole number.
            viewModel.saveBookmark(note, Integer.parseInt(page) - 1);

            alertDialog.dismiss();
            // saveBookmark only queues the write on the executor, so this flag can be set before
            // the bookmark row exists.
            SharedPreferencesManager.getInstance().setNewBookmarkAdded(true);

        });

    }

}
