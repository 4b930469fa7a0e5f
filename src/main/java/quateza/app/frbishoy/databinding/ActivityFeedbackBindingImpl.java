/*
 * Builds the feedback binding. mapBindings walks the root once and fills a 12-slot array: slot 0
 * holds the root LinearLayout and slots 1 to 11 hold the ids listed in sViewsWithIds. The private
 * constructor then hands those slots to the superclass. With no variables or observed fields, the
 * only state is the dirty-flag word, which is guarded by the instance lock.
 */
package quateza.app.frbishoy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import quateza.app.frbishoy.R;

/**
 * Concrete binding for activity_feedback. It binds no expressions, so a rebind just clears the
 * dirty flags.
 */
public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. A slot whose view is not found in the
     * hierarchy stays null.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_feedback_back_icon, 1);
        sViewsWithIds.put(R.id.activity_feedback_type_spinner, 2);
        sViewsWithIds.put(R.id.activity_feedback_user_name, 3);
        sViewsWithIds.put(R.id.activity_feedback_email_edt, 4);
        sViewsWithIds.put(R.id.activity_feedback_phone_edt, 5);
        sViewsWithIds.put(R.id.activity_feedback_message, 6);
        sViewsWithIds.put(R.id.activity_feedback_rating, 7);
        sViewsWithIds.put(R.id.activity_feedback_attach_file_button, 8);
        sViewsWithIds.put(R.id.activity_feedback_attached_file_name, 9);
        sViewsWithIds.put(R.id.activity_feedback_send_feedback, 10);
        sViewsWithIds.put(R.id.audio_bottom_sheet_layout, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array length: the root in slot 0 plus the 11 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; for example, the attach
        // button comes from slot 8 and the back icon from slot 1. The 0 means no observable fields
        // are tracked.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.RatingBar) bindings[7]
            , (android.widget.Button) bindings[10]
            , (android.widget.Spinner) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.view.View) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag, which mapBindings has already used. setRootTag then stores
        // this binding on the root so DataBindingUtil.getBinding can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers run before this body, so the all-ones initial value of mDirtyFlags is
        // replaced here with 0x1 and a first rebind is scheduled.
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
        // Accepts every variableId, stores nothing and reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
