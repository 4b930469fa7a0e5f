/*
 * Builds the concrete binding for activity_share_content. mapBindings fills a 15-slot array from
 * the id table, and the constructor casts the slots into the parent's parameter order. The root in
 * slot 0 has no table entry and is kept here as a private field, then an initial rebind is
 * requested. The dirty flag is set to 0x1L on invalidation and cleared by executeBindings; there
 * are no variables or observed fields.
 */
package quateza.app.frbishoy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quateza.app.frbishoy.R;

public class ActivityShareContentBindingImpl extends ActivityShareContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 14, with slot 0 for the root. For example, R.id.edName maps to 5,
        // and bindings[5] becomes the fifth view argument, edName.
        sViewsWithIds.put(R.id.audio_bottom_sheet_layout, 1);
        sViewsWithIds.put(R.id.icBack, 2);
        sViewsWithIds.put(R.id.feedbackLayout, 3);
        sViewsWithIds.put(R.id.tvNameTitle, 4);
        sViewsWithIds.put(R.id.edName, 5);
        sViewsWithIds.put(R.id.tvPhoneTitle, 6);
        sViewsWithIds.put(R.id.edPhone, 7);
        sViewsWithIds.put(R.id.tvEmailTitle, 8);
        sViewsWithIds.put(R.id.edMail, 9);
        sViewsWithIds.put(R.id.tvTitle, 10);
        sViewsWithIds.put(R.id.edTitle, 11);
        sViewsWithIds.put(R.id.tvDescription, 12);
        sViewsWithIds.put(R.id.edDescription, 13);
        sViewsWithIds.put(R.id.btnSend, 14);
    }

    /**
     * All bits are set at first, and the constructor's invalidateAll resets it to 0x1L.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityShareContentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is one more than the highest slot, 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityShareContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            );
        // The parent class does not expose the root, so it is kept here. Its tag is cleared after
        // mapping, and setRootTag records this binding on root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and the result is true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The whole binding pass, because no expressions exist and only the flag is reset.
            mDirtyFlags = 0;
        }
    }
}
