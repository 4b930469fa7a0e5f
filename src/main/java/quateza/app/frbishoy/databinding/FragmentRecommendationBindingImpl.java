/*
 * Binds fragment_recommendation so that its progress view and no-data text follow a
 * RecommendationViewModel. A view model passed to setRecmmendationVM, directly or through
 * setVariable, is observed as local field 0. Its property changes come back through onFieldChange
 * to onChangeRecmmendationVM, which ORs one bit per property into mDirtyFlags. executeBindings
 * then takes and clears those bits under the instance lock and updates only the views whose mask
 * overlaps them.
 */
package quateza.app.frbishoy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import quateza.app.frbishoy.BR;
import quateza.app.frbishoy.R;

/**
 * Concrete binding for fragment_recommendation: the progress view and the no-data text are shown
 * as recmmendationVM.loading and recmmendationVM.noData say, and follow their changes.
 */
public class FragmentRecommendationBindingImpl extends FragmentRecommendationBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the list is found by id. Slots 1 and 2 are not in this map, so mapBindings fills
        // them from the layout's binding tags, which the constructor then clears.
        sViewsWithIds.put(R.id.fragment_recommendation_recycler_view, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentRecommendationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentRecommendationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the observed view model that setRecmmendationVM registers in slot 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both visibility masks (0xb and 0xd), so the next pass recomputes
                // both views.
                mDirtyFlags = 0x8L;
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
        // Any other id makes this return false, telling the caller this binding has no such
        // variable.
        if (BR.recmmendationVM == variableId) {
            setRecmmendationVM((quateza.app.frbishoy.ui.recommendation_screen.view_model.RecommendationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRecmmendationVM(@Nullable quateza.app.frbishoy.ui.recommendation_screen.view_model.RecommendationViewModel recmmendationVM) {
        // Listens to the view model as local field 0, so its property changes rebind the views.
        updateRegistration(0, recmmendationVM);
        this.mRecmmendationVM = recmmendationVM;
        synchronized(this) {
            // Bit 0x1 is in both masks, so a new view model, or null, refreshes both views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.recmmendationVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRecmmendationVM((quateza.app.frbishoy.ui.recommendation_screen.view_model.RecommendationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecmmendationVM(quateza.app.frbishoy.ui.recommendation_screen.view_model.RecommendationViewModel recmmendationVM, int fieldId) {
        // BR._all (notifyChange / notifyDataChanged) marks the whole view model dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.loading) {
            synchronized(this) {
                    // Only 0x2 is set. Since 0x2 & 0xb is nonzero and 0x2 & 0xd is 0, the next
                    // pass rereads isLoading and leaves the no-data text alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.noData) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other properties do not affect this layout, so false reports that nothing needs
        // rebinding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a bit set while views are being
            // updated stays for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean recmmendationVMLoading = false;
        int recmmendationVMLoadingViewVISIBLEViewGONE = 0;
        boolean recmmendationVMNoData = false;
        int recmmendationVMNoDataViewVISIBLEViewGONE = 0;
        quateza.app.frbishoy.ui.recommendation_screen.view_model.RecommendationViewModel recmmendationVM = mRecmmendationVM;
        // 0xf is the union of both masks. For example, flags 0x4 give 0x4 & 0xb = 0 and 0x4 & 0xd
        // = 0x4, so only isNoData is read.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xbL) != 0) {
                // With a null view model the booleans stay false, so both views end up GONE.
                if (recmmendationVM != null) {
                    recmmendationVMLoading = recmmendationVM.isLoading();
                }
                recmmendationVMLoadingViewVISIBLEViewGONE = ((recmmendationVMLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (recmmendationVM != null) {
                    recmmendationVMNoData = recmmendationVM.isNoData();
                }
                recmmendationVMNoDataViewVISIBLEViewGONE = ((recmmendationVMNoData) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The views are set with the same masks as the computation, so a view is only touched when
        // its value was just recomputed.
        if ((dirtyFlags & 0xbL) != 0) {
            this.mboundView1.setVisibility(recmmendationVMLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView2.setVisibility(recmmendationVMNoDataViewVISIBLEViewGONE);
        }
    }
    // dirty flags: 0x1 recmmendationVM, 0x2 recmmendationVM.loading, 0x4 recmmendationVM.noData, 0x8 invalidateAll
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
