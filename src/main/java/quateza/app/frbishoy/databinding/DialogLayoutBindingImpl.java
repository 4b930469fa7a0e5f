/*
 * Builds the binding for dialog_layout, the update dialog. It maps the root and five id-bearing
 * views into six slots and hands the two texts and three buttons to the parent constructor. It
 * then stores itself on the root view. No expression or variable is bound, so the single dirty bit
 * only records a pending rebind, and executeBindings clears it without touching a view.
 */
package quateza.app.frbishoy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import quateza.app.frbishoy.R;

/**
 * Concrete binding for dialog_layout. It binds no expressions, so a rebind just clears the
 * dirty flags.
 */
public class DialogLayoutBindingImpl extends DialogLayoutBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers index the array mapBindings fills. Slot 0 is reserved for the root, so ids
        // start at 1 and the count below is 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.alert_layout_title_tv, 1);
        sViewsWithIds.put(R.id.dialog_layout_message_tv, 2);
        sViewsWithIds.put(R.id.dont_ask_me_button, 3);
        sViewsWithIds.put(R.id.ask_me_later_button, 4);
        sViewsWithIds.put(R.id.dialog_layout_button1_btn, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order. For example, ask_me_later_button
        // sits in slot 4 but is the second view argument, and the 0 means no observable is
        // watched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones value from the field initializer with 0x1 and schedules the
        // first rebind.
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
            // The flag is nonzero only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every id is answered with true, and the value is not kept, since this layout has no
            // variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No watched fields exist, so every change is ignored with false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flag under the lock ends the pending state. There is nothing
            // else to update.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
