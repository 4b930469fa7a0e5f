/*
 * Fills FragmentDownloadBinding from an inflated fragment_download tree. mapBindings places the
 * root LinearLayout in slot 0 and the 11 identified views in slots 1 to 11. The private
 * constructor casts each slot to the type its base parameter expects. The constructor ends with
 * invalidateAll, and the dirty-flag methods share mDirtyFlags under a lock on this.
 */
package quateza.app.frbishoy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import quateza.app.frbishoy.R;

/**
 * Concrete binding for fragment_download. It binds no expressions, so a rebind just clears the
 * dirty flags.
 */
public class FragmentDownloadBindingImpl extends FragmentDownloadBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 11, the cancel button, is the highest slot, so the array passed to mapBindings
        // holds 12 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_download_items_downloaded_list, 1);
        sViewsWithIds.put(R.id.activity_download_no_items_downloaded, 2);
        sViewsWithIds.put(R.id.activity_download_progress_bar, 3);
        sViewsWithIds.put(R.id.activity_download_bottom_container, 4);
        sViewsWithIds.put(R.id.activity_download_loading_progress_ll, 5);
        sViewsWithIds.put(R.id.activity_download_loading_progress_tv, 6);
        sViewsWithIds.put(R.id.activity_download_progress_count_container, 7);
        sViewsWithIds.put(R.id.activity_download_finished_downloaded, 8);
        sViewsWithIds.put(R.id.activity_download_total_downloaded, 9);
        sViewsWithIds.put(R.id.activity_download_downloading_progress, 10);
        sViewsWithIds.put(R.id.cancel_button, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDownloadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentDownloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's alphabetical order: first the bottom container from
        // slot 4, then the downloading progress from slot 10, and the cancel button from slot 11
        // last.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[11]
            );
        // Unlike the other Impl classes here, this root is cast to LinearLayout, so the cast must
        // match the layout's root element.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; setting it makes hasPendingBindings return true until
                // executeBindings runs.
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
        // True is returned for any variable id, and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields exist, so no change is ever reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and zeroes the flags in one locked step, which clears what hasPendingBindings
        // reports.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
