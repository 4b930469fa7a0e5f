/*
 * Builds the concrete binding for activity_search_view. mapBindings walks the inflated tree once
 * and fills a 44-slot array from the static id-to-slot table. The private constructor then casts
 * each slot to its widget type and passes them to ActivitySearchViewBinding in that class's
 * alphabetical parameter order. Finally it tags the root and calls invalidateAll, which sets a
 * dirty flag and requests a rebind. executeBindings only clears that flag, so hasPendingBindings
 * reports true from construction until the rebind runs.
 */
package quateza.app.frbishoy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import quateza.app.frbishoy.R;

public class ActivitySearchViewBindingImpl extends ActivitySearchViewBinding {

    /**
     * Null because no included layout is given a binding object of its own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry gives a view id its slot in the bindings array, and slot 0 is left out
        // because it holds the root. Slots must stay unique and below the 44 passed to
        // mapBindings. For example, R.id.activity_search_back_button maps to 3, and bindings[3]
        // becomes the sixth view argument, activitySearchBackButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.audio_bottom_sheet_layout, 1);
        sViewsWithIds.put(R.id.linearLayout, 2);
        sViewsWithIds.put(R.id.activity_search_back_button, 3);
        sViewsWithIds.put(R.id.activity_search_search_view, 4);
        sViewsWithIds.put(R.id.activity_search_search_button, 5);
        sViewsWithIds.put(R.id.activity_search_pop_menu_icon, 6);
        sViewsWithIds.put(R.id.activity_search_search_history_recycler, 7);
        sViewsWithIds.put(R.id.activity_search_types_data, 8);
        sViewsWithIds.put(R.id.activity_search_types_arrow, 9);
        sViewsWithIds.put(R.id.textView2, 10);
        sViewsWithIds.put(R.id.activity_search_types_data_container, 11);
        sViewsWithIds.put(R.id.activity_search_types_no_data, 12);
        sViewsWithIds.put(R.id.activity_search_types_recycler, 13);
        sViewsWithIds.put(R.id.activity_search_authors_data, 14);
        sViewsWithIds.put(R.id.activity_search_authors_arrow, 15);
        sViewsWithIds.put(R.id.textView3, 16);
        sViewsWithIds.put(R.id.activity_search_authors_data_container, 17);
        sViewsWithIds.put(R.id.activity_search_authors_no_data, 18);
        sViewsWithIds.put(R.id.activity_search_authors_recycler, 19);
        sViewsWithIds.put(R.id.activity_search_context_data, 20);
        sViewsWithIds.put(R.id.activity_search_context_arrow, 21);
        sViewsWithIds.put(R.id.textView5, 22);
        sViewsWithIds.put(R.id.activity_search_context_data_container, 23);
        sViewsWithIds.put(R.id.activity_search_context_no_data, 24);
        sViewsWithIds.put(R.id.activity_search_context_recycler, 25);
        sViewsWithIds.put(R.id.activity_search_representation_types_data, 26);
        sViewsWithIds.put(R.id.activity_search_representation_types_arrow, 27);
        sViewsWithIds.put(R.id.textView6, 28);
        sViewsWithIds.put(R.id.activity_search_representation_types_data_container, 29);
        sViewsWithIds.put(R.id.activity_search_representation_types_no_data, 30);
        sViewsWithIds.put(R.id.activity_search_representation_types_recycler, 31);
        sViewsWithIds.put(R.id.activity_search_quality_data, 32);
        sViewsWithIds.put(R.id.activity_search_quality_arrow, 33);
        sViewsWithIds.put(R.id.textView7, 34);
        sViewsWithIds.put(R.id.activity_search_quality_data_container, 35);
        sViewsWithIds.put(R.id.activity_search_quality_no_data, 36);
        sViewsWithIds.put(R.id.activity_search_quality_recycler_view, 37);
        sViewsWithIds.put(R.id.activity_search_language, 38);
        sViewsWithIds.put(R.id.activity_search_language_arrow, 39);
        sViewsWithIds.put(R.id.language_text_view, 40);
        sViewsWithIds.put(R.id.activity_search_language_data_container, 41);
        sViewsWithIds.put(R.id.activity_search_language_no_data_text, 42);
        sViewsWithIds.put(R.id.activity_search_languages_recycler, 43);
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x1L. Zero
     * means nothing is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySearchViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 is one more than the highest slot, 43, so a view added with a new slot needs this
        // raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private ActivitySearchViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts read slots in the parent's parameter order, not slot order. Each cast must
        // match both the layout's widget and the parameter position, and a swapped index between
        // two ImageViews still compiles.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (android.widget.ImageView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (androidx.recyclerview.widget.RecyclerView) bindings[43]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (androidx.recyclerview.widget.RecyclerView) bindings[37]
            , (android.widget.ImageView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.SearchView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[40]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[34]
            );
        // The root's tag is cleared once mapping is done, and setRootTag then attaches this
        // binding to the root view.
        this.activitySearchRootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags in this class happens under this object's lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the flag is checked, since there are no child bindings to consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and the result is true for every id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, because there are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
