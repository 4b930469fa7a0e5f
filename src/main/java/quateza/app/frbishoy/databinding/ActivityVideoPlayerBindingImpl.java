/*
 * Concrete binding for the video player layout, built on the same plan as the track player
 * binding. It maps 15 views into an array, passes 12 of them by position to the abstract parent,
 * and keeps the other three privately. invalidateAll in the constructor sets dirty bit 0x1.
 * executeBindings then clears the flags and fills mboundView2 with the optional label in
 * parentheses.
 */
package quateza.app.frbishoy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import quateza.app.frbishoy.R;

public class ActivityVideoPlayerBindingImpl extends ActivityVideoPlayerBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Covers slots 3 to 14 only. Slots 0 to 2 hold the root, a RelativeLayout and a TextView,
        // which mapBindings finds through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.audio_bottom_sheet_layout, 3);
        sViewsWithIds.put(R.id.no_bookmarks_layout, 4);
        sViewsWithIds.put(R.id.activity_video_player_scroll_view, 5);
        sViewsWithIds.put(R.id.activity_video_player_video_name, 6);
        sViewsWithIds.put(R.id.activity_video_player_share_video, 7);
        sViewsWithIds.put(R.id.textView3, 8);
        sViewsWithIds.put(R.id.activity_video_player_bookmarks_recycler, 9);
        sViewsWithIds.put(R.id.activity_video_player_bookmarks_progress_bar, 10);
        sViewsWithIds.put(R.id.activity_video_player_bookmark_container, 11);
        sViewsWithIds.put(R.id.activity_video_player_add_note_text, 12);
        sViewsWithIds.put(R.id.activity_video_player_save_note, 13);
        sViewsWithIds.put(R.id.activity_video_player_youtube_player_view, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityVideoPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 sizes the array for indices 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityVideoPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parent's parameter order: bindings[13] is the save-note image
        // and bindings[7] the share image, and bindings[3] and bindings[4] fill the two plain View
        // slots in that order.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ProgressBar) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView) bindings[14]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view, so it can be found again from that view.
        setRootTag(root);
        // Called last, after mboundView2 is assigned, because the rebind it schedules writes to
        // that view.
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
            // Taken and reset together under the lock, so hasPendingBindings returns false once
            // this has run.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Shows the optional string inside parentheses, so a resource value of abc becomes
            // (abc).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, (("(") + (mboundView2.getResources().getString(R.string.optional))) + (")"));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
