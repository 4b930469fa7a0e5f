/*
 * Builds the home-screen binding from a thirteen-slot array: slot 0 holds the root DrawerLayout,
 * and slots 1 to 12 hold the ids in sViewsWithIds, from the nav icon to the audio bar. Unlike the
 * other bindings here it keeps no separate root field, because the root is already the public
 * drawer field. With no variables or observed fields, only mDirtyFlags changes: invalidateAll sets
 * it and executeBindings clears it.
 */
package quateza.app.frbishoy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import quateza.app.frbishoy.R;

/**
 * Concrete binding for activity_main. It binds no expressions, so a rebind just clears the
 * dirty flags.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_main_nav_icon, 1);
        sViewsWithIds.put(R.id.activity_main_title, 2);
        sViewsWithIds.put(R.id.activity_main_remove_all_tv, 3);
        sViewsWithIds.put(R.id.activity_settings_apply_tv, 4);
        sViewsWithIds.put(R.id.activity_main_download_icon, 5);
        sViewsWithIds.put(R.id.activity_main_search_icon, 6);
        sViewsWithIds.put(R.id.activity_main_pop_menu_icon, 7);
        sViewsWithIds.put(R.id.tabsContainer, 8);
        sViewsWithIds.put(R.id.activity_main_taps, 9);
        sViewsWithIds.put(R.id.activity_main_view_pager, 10);
        sViewsWithIds.put(R.id.activity_main_frame_layout, 11);
        // Slot 12 is the highest index, which is why mapBindings is given a length of 13.
        sViewsWithIds.put(R.id.audio_bottom_sheet_layout, 12);
    }

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; for example, the
        // download icon comes from slot 5 and the drawer from slot 0, the root itself.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            );
        // The root's layout tag is cleared through the drawer field because the drawer is the
        // root. setRootTag then records this binding on it.
        this.activityMainDrawerLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules the first rebind.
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
        // Returns true for every variableId and stores nothing.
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
        // Reading and zeroing the flags in one locked step makes hasPendingBindings return false
        // afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
