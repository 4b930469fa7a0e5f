/*
 * Wires fragment_detail's 23 identified views, plus its root FrameLayout, into
 * FragmentDetailBinding. mapBindings walks the inflated tree and fills a 24-slot array using the
 * slot numbers in sViewsWithIds, with slot 0 for the root. The private constructor then casts each
 * slot to the type its base parameter expects. The dirty-flag methods only track whether a rebind
 * is pending.
 */
package quateza.app.frbishoy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import quateza.app.frbishoy.R;

/**
 * Concrete binding for fragment_detail. It binds no expressions, so a rebind just clears the
 * dirty flags.
 */
public class FragmentDetailBindingImpl extends FragmentDetailBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 23 in the order of these puts. The size of 24 given to mapBindings
        // is the highest slot plus one, so a new id needs both a new slot and a larger size.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_details_progress_bar, 1);
        sViewsWithIds.put(R.id.activity_detail_nested_scroll_view, 2);
        sViewsWithIds.put(R.id.activity_detail_cover_image, 3);
        sViewsWithIds.put(R.id.activity_detail_item_name, 4);
        sViewsWithIds.put(R.id.activity_detail_favourite_icon, 5);
        sViewsWithIds.put(R.id.activity_detail_download_icon, 6);
        sViewsWithIds.put(R.id.activity_detail_progress_bar, 7);
        sViewsWithIds.put(R.id.activity_detail_share_icon, 8);
        sViewsWithIds.put(R.id.activity_detail_context_text, 9);
        sViewsWithIds.put(R.id.activity_detail_occasion_text, 10);
        sViewsWithIds.put(R.id.activity_detail_author_text, 11);
        sViewsWithIds.put(R.id.activity_detail_production_date_text, 12);
        sViewsWithIds.put(R.id.activity_detail_description_text, 13);
        sViewsWithIds.put(R.id.activity_detail_chips_group, 14);
        sViewsWithIds.put(R.id.activity_details_books_header, 15);
        sViewsWithIds.put(R.id.activity_detail_books_recycler, 16);
        sViewsWithIds.put(R.id.activity_details_videos_header, 17);
        sViewsWithIds.put(R.id.activity_detail_videos_recycler, 18);
        sViewsWithIds.put(R.id.activity_details_audios_header, 19);
        sViewsWithIds.put(R.id.activity_detail_audio_recycler, 20);
        sViewsWithIds.put(R.id.activity_details_gallery_header, 21);
        sViewsWithIds.put(R.id.activity_details_gallery_download_icon, 22);
        sViewsWithIds.put(R.id.activity_detail_gallery_recycler, 23);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's alphabetical parameter order, not slot order.
        // For example, the first argument is the audio recycler from slot 20, and the last is the
        // item details progress bar from slot 1.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.google.android.material.chip.ChipGroup) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ProgressBar) bindings[1]
            );
        // Slot 0 is the root, which mapBindings fills without an entry in sViewsWithIds; because
        // it is cast to FrameLayout, changing the layout's root type breaks this line.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only bit 0, the single flag this binding uses; requestRebind then schedules
        // executeBindings, which clears it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, yet true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered, no localFieldId reaches a case, so no change is
        // reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the same lock as invalidateAll, so a flag set
        // concurrently is either seen here or left for the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
