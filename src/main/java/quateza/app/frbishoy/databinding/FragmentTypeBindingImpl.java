/*
 * Binds fragment_type so that its list, progress view and no-data text follow a TypesViewModel.
 * setTypeVM, called directly or through setVariable, observes the view model as local field 0.
 * Each property change reaches onChangeTypeVM through onFieldChange and ORs one bit into
 * mDirtyFlags. executeBindings then copies and clears the bits under the instance lock, recomputes
 * each visibility whose mask overlaps them, and sets only those views. A null view model leaves
 * every boolean false, so all three views are GONE.
 */
package quateza.app.frbishoy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import quateza.app.frbishoy.BR;
import quateza.app.frbishoy.R;

/**
 * Concrete binding for fragment_type: the list, the progress view and the no-data text are shown
 * as typeVM.showRecycler, typeVM.loading and typeVM.noData say, and follow their changes.
 */
public class FragmentTypeBindingImpl extends FragmentTypeBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * With no id map, mapBindings places every view by its binding tag, including the list in slot
     * 1. That is why the constructor also clears the list's tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public FragmentTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the superclass list field. There is one local field: the observed view
        // model.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.fragmentTypeRecyclerView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in all three masks (0x13, 0x15, 0x19), so every visibility is recomputed
                // on the next pass.
                mDirtyFlags = 0x10L;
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
        // Other ids return false, meaning this binding has no such variable.
        if (BR.typeVM == variableId) {
            setTypeVM((quateza.app.frbishoy.ui.types_screen.view_model.TypesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTypeVM(@Nullable quateza.app.frbishoy.ui.types_screen.view_model.TypesViewModel typeVM) {
        // Listens to the view model as local field 0, so its property changes rebind the views.
        updateRegistration(0, typeVM);
        this.mTypeVM = typeVM;
        synchronized(this) {
            // 0x1 is in every mask, so replacing the view model, even with null, refreshes all
            // three views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.typeVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTypeVM((quateza.app.frbishoy.ui.types_screen.view_model.TypesViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTypeVM(quateza.app.frbishoy.ui.types_screen.view_model.TypesViewModel typeVM, int fieldId) {
        // BR._all (notifyChange / notifyDataChanged) marks the whole view model dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.loading) {
            synchronized(this) {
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
        else if (fieldId == BR.showRecycler) {
            synchronized(this) {
                    // 0x8 & 0x19 is nonzero while 0x8 & 0x13 and 0x8 & 0x15 are 0, so only the
                    // list visibility is redone.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Other properties do not feed this layout, so false reports nothing to rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked step keeps a bit set during the view updates for
            // the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        boolean typeVMLoading = false;
        int typeVMLoadingViewVISIBLEViewGONE = 0;
        boolean typeVMNoData = false;
        int typeVMNoDataViewVISIBLEViewGONE = 0;
        boolean typeVMShowRecycler = false;
        int typeVMShowRecyclerViewVISIBLEViewGONE = 0;
        quateza.app.frbishoy.ui.types_screen.view_model.TypesViewModel typeVM = mTypeVM;
        // 0x1f is the union of all bits. For example, if loading and noData both change before a
        // pass, the flags are 0x6: 0x6 & 0x13 = 0x2 and 0x6 & 0x15 = 0x4 reread those two, while
        // 0x6 & 0x19 = 0 leaves the list alone.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x13L) != 0) {
                // Without a view model, typeVMLoading stays false and the progress view becomes
                // GONE.
                if (typeVM != null) {
                    typeVMLoading = typeVM.isLoading();
                }
                typeVMLoadingViewVISIBLEViewGONE = ((typeVMLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (typeVM != null) {
                    typeVMNoData = typeVM.isNoData();
                }
                typeVMNoDataViewVISIBLEViewGONE = ((typeVMNoData) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (typeVM != null) {
                    typeVMShowRecycler = typeVM.isShowRecycler();
                }
                typeVMShowRecyclerViewVISIBLEViewGONE = ((typeVMShowRecycler) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Setters reuse the compute masks, so a view is updated only when its value was recomputed
        // in this pass.
        if ((dirtyFlags & 0x19L) != 0) {
            this.fragmentTypeRecyclerView.setVisibility(typeVMShowRecyclerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.mboundView2.setVisibility(typeVMLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.mboundView3.setVisibility(typeVMNoDataViewVISIBLEViewGONE);
        }
    }
    // dirty flags: 0x1 typeVM, 0x2 typeVM.loading, 0x4 typeVM.noData, 0x8 typeVM.showRecycler, 0x10 invalidateAll
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
