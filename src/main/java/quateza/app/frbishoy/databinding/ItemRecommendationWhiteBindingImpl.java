/*
 * Builds the item_recommendation_white binding. mapBindings fills a twelve-slot array from the
 * view tree, and the private constructor hands slots 1 to 11 to the base class fields and keeps
 * the FrameLayout root. The root is then tagged with this binding and a rebind is scheduled. A
 * single dirty bit, read and written under the instance lock, records whether that rebind is still
 * pending.
 */
package quateza.app.frbishoy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import quateza.app.frbishoy.R;

/**
 * Concrete binding for item_recommendation_white. It binds no expressions, so a rebind just clears
 * the dirty flags; the views keep what the layout and the callers set.
 */
public class ItemRecommendationWhiteBindingImpl extends ItemRecommendationWhiteBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each child id to its slot in the array that mapBindings fills; a view whose id is not
     * listed here gets no slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its tag; the ids map to slots 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recommendation_item_card_view, 1);
        sViewsWithIds.put(R.id.item_recommendation_title, 2);
        sViewsWithIds.put(R.id.item_recommendation_star, 3);
        sViewsWithIds.put(R.id.types_icons, 4);
        sViewsWithIds.put(R.id.arabic_icon, 5);
        sViewsWithIds.put(R.id.english_icon, 6);
        sViewsWithIds.put(R.id.video_icon, 7);
        sViewsWithIds.put(R.id.audio_icon, 8);
        sViewsWithIds.put(R.id.pdf_icon, 9);
        sViewsWithIds.put(R.id.epub_icon, 10);
        sViewsWithIds.put(R.id.gallery_icon, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemRecommendationWhiteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root at 0 plus the eleven ids. The count has to grow with any id added
        // to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemRecommendationWhiteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order. For
        // example, arabicIcon comes first from bindings[5], where sViewsWithIds put arabic_icon,
        // and recommendationItemCardView takes bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[7]
            );
        // The cast throws ClassCastException unless the layout root is a FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that let mapBindings find the root. setRootTag then stores this binding
        // on the root, so binding lookups on that view return this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 stands for the whole layout and replaces the all-ones start value, so
                // hasPendingBindings reports true until executeBindings runs.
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
        // Returns true for any variableId and stores nothing from the value.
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
            // Copying and zeroing the flags inside one lock means an invalidateAll arriving after
            // this point leaves the bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
