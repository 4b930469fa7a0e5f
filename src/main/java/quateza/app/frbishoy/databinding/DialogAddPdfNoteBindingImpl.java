/*
 * Connects the add-note dialog to a PdfAddNoteDialogViewModel. setPdfNoteVM registers the model as
 * watched field 0. Its property changes arrive through onFieldChange and onChangePdfNoteVM, which
 * set one dirty bit each, and every change asks for a rebind. executeBindings then refreshes only
 * the views whose masks overlap the pending bits. Text typed into the note field goes the other
 * way, through the inverse listener that the first full rebind installs.
 */
package quateza.app.frbishoy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import quateza.app.frbishoy.BR;
import quateza.app.frbishoy.R;

/**
 * Concrete binding for dialog_add_pdf_note: the title shows pdfNoteVM.page as "Page <n>", the note
 * field shows pdfNoteVM.noteError as its error and is bound both ways to pdfNoteVM.note: what
 * the user types is written back to the view model.
 */
public class DialogAddPdfNoteBindingImpl extends DialogAddPdfNoteBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the save button needs an id slot. The root, the title (slot 1) and the note field
        // (slot 2) are found through their binding expressions, which gives mapBindings 4 slots.
        sViewsWithIds.put(R.id.dialog_save_note, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // Inverse of pdfNoteVM.note: writes the typed text back to the view model's note field.
    private androidx.databinding.InverseBindingListener dialogAddNoteEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text as a String.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(dialogAddNoteEditText);
            quateza.app.frbishoy.ui.pdf_reader_screen.view_model.PdfAddNoteDialogViewModel pdfNoteVM = mPdfNoteVM;
            // If no view model is set, the typed text is not stored anywhere. The field is
            // assigned directly, so this path calls no setter on the model.
            if (pdfNoteVM != null) {
                pdfNoteVM.note = callbackArg_0;
            }
        }
    };

    public DialogAddPdfNoteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogAddPdfNoteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is one watched local field: the view model, registered in setPdfNoteVM.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        // The note field is cleared of its tag like the other bound views, before setRootTag
        // stores this binding on the root.
        this.dialogAddNoteEditText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough for a full refresh: every mask in executeBindings (0x13,
                // 0x15, 0x19, 0x10) includes it, so the title, text and error all rebind and the
                // text watcher is attached.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings copies and clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id, so callers can tell the variable was not taken.
        if (BR.pdfNoteVM == variableId) {
            setPdfNoteVM((quateza.app.frbishoy.ui.pdf_reader_screen.view_model.PdfAddNoteDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPdfNoteVM(@Nullable quateza.app.frbishoy.ui.pdf_reader_screen.view_model.PdfAddNoteDialogViewModel pdfNoteVM) {
        // Listens to the view model as local field 0, so its property changes rebind the views.
        updateRegistration(0, pdfNoteVM);
        this.mPdfNoteVM = pdfNoteVM;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that pdfNoteVM changed. That is separate from the dirty
        // bit that refreshes the views.
        notifyPropertyChanged(BR.pdfNoteVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists. Any other id returns false and no rebind is
                // requested.
                return onChangePdfNoteVM((quateza.app.frbishoy.ui.pdf_reader_screen.view_model.PdfAddNoteDialogViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePdfNoteVM(quateza.app.frbishoy.ui.pdf_reader_screen.view_model.PdfAddNoteDialogViewModel pdfNoteVM, int fieldId) {
        // BR._all (notifyChange / notifyDataChanged) marks the whole view model dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.page) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.note) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.noteError) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The values start as null, so a missing view model clears the views instead of leaving
        // old values.
        java.lang.String pdfNoteVMPage = null;
        java.lang.String mboundView1AndroidStringPdfBookmarkPdfNoteVMPage = null;
        java.lang.String pdfNoteVMNote = null;
        java.lang.String pdfNoteVMNoteError = null;
        quateza.app.frbishoy.ui.pdf_reader_screen.view_model.PdfAddNoteDialogViewModel pdfNoteVM = mPdfNoteVM;
        // 0x1f is the union of all five bits. If none of them is set, nothing is read from the
        // model.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x13L) != 0) {
                if (pdfNoteVM != null) {
                    pdfNoteVMPage = pdfNoteVM.getPage();
                }
                // Formats R.string.pdf_bookmark with the page. The page is passed as null when no
                // view model is set.
                mboundView1AndroidStringPdfBookmarkPdfNoteVMPage = mboundView1.getResources().getString(R.string.pdf_bookmark, pdfNoteVMPage);
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (pdfNoteVM != null) {
                    pdfNoteVMNote = pdfNoteVM.note;
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (pdfNoteVM != null) {
                    pdfNoteVMNoteError = pdfNoteVM.getNoteError();
                }
            }
        }
        // Worked example: a change to note alone sets 0x4. Then 0x4 & 0x13 is 0 and 0x4 & 0x19 is
        // 0, while 0x4 & 0x15 is nonzero, so only the note text is rewritten.
        if ((dirtyFlags & 0x13L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mboundView1AndroidStringPdfBookmarkPdfNoteVMPage);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // TextViewBindingAdapter.setText skips text that equals what is already shown. Because
            // of that, text written back by the inverse listener is not pushed into the field
            // again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogAddNoteEditText, pdfNoteVMNote);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A null error clears the error shown on the field.
            this.dialogAddNoteEditText.setError(pdfNoteVMNoteError);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only the invalidateAll bit attaches the watcher, so swapping view models with
            // setPdfNoteVM keeps the watcher already in place.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.dialogAddNoteEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, dialogAddNoteEditTextandroidTextAttrChanged);
        }
    }
    // dirty flags: 0x1 pdfNoteVM, 0x2 pdfNoteVM.page, 0x4 pdfNoteVM.note, 0x8 pdfNoteVM.noteError, 0x10 invalidateAll
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
