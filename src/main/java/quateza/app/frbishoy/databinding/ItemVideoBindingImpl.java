/*
 * Binds item_video, a LinearLayout root with thumbnail, progress bar, duration, title and share
 * views. mapBindings fills six slots, and the private constructor passes five of them to the base
 * class in parameter order. It then tags the root with this binding and calls invalidateAll. A
 * single dirty bit, read and written under the instance lock, marks a rebind as pending until
 * executeBindings clears it.
 */
package quateza.app.frbishoy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import quateza.app.frbishoy.R;

/**
 * Concrete binding for item_video. It binds no expressions, so a rebind just clears the dirty
 * flags; the views keep what the layout and the callers set.
 */
public class ItemVideoBindingImpl extends ItemVideoBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Thumbnail 1, loading bar 2, duration 3, title 4, share 5; the constructor's bindings indexes
     * rely on these numbers.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its tag; the ids map to slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_youtube_video_thumbnail, 1);
        sViewsWithIds.put(R.id.item_youtube_loading_btn, 2);
        sViewsWithIds.put(R.id.videoDuration, 3);
        sViewsWithIds.put(R.id.item_video_title, 4);
        sViewsWithIds.put(R.id.item_video_share, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 and the five ids above it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the parameter order: share from 5, title from 4, loading bar from
        // 2, thumbnail from 1 and duration from 3. A wrong index would cast the wrong view and
        // throw ClassCastException where the types differ.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The root must be a LinearLayout or this cast throws. Its tag is then cleared and this
        // binding stored on it through setRootTag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. Setting it, over the all-ones start value, makes
                // hasPendingBindings true until the scheduled pass runs.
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
            // Clearing inside the lock means an invalidateAll that follows sets the bit again for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
