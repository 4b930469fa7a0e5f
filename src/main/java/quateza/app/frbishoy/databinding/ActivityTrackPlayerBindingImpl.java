/*
 * Concrete binding for the track player layout. It finds all 33 views in one pass, hands them to
 * the abstract parent in its constructor order, and keeps three more privately. Construction ends
 * with invalidateAll, which sets dirty bit 0x1 and schedules a rebind. executeBindings then takes
 * and clears the flags under the lock and, when that bit is set, writes the parenthesised optional
 * label into one text view.
 */
package quateza.app.frbishoy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import quateza.app.frbishoy.R;

public class ActivityTrackPlayerBindingImpl extends ActivityTrackPlayerBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array, covering slots 4 to 32. Slots 0 to
        // 3 are not listed here; mapBindings finds those views by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.audio_download_layout, 4);
        sViewsWithIds.put(R.id.no_bookmarks_layout, 5);
        sViewsWithIds.put(R.id.backIcon, 6);
        sViewsWithIds.put(R.id.titleText, 7);
        sViewsWithIds.put(R.id.cardView, 8);
        sViewsWithIds.put(R.id.activity_track_player_track_image, 9);
        sViewsWithIds.put(R.id.textsLayout, 10);
        sViewsWithIds.put(R.id.activity_track_player_track_title, 11);
        sViewsWithIds.put(R.id.activity_track_player_artist_name, 12);
        sViewsWithIds.put(R.id.actionsLayout, 13);
        sViewsWithIds.put(R.id.activity_track_player_buttons_container, 14);
        sViewsWithIds.put(R.id.activity_track_player_seek_previous_image, 15);
        sViewsWithIds.put(R.id.activity_track_player_pause_play_btn_layout, 16);
        sViewsWithIds.put(R.id.activity_track_player_pause_play_loading_btn, 17);
        sViewsWithIds.put(R.id.activity_track_player_pause_play_layout, 18);
        sViewsWithIds.put(R.id.main_pause_play_image, 19);
        sViewsWithIds.put(R.id.activity_track_player_seek_forward_image, 20);
        sViewsWithIds.put(R.id.playbackSpeedContainer, 21);
        sViewsWithIds.put(R.id.playbackIcon, 22);
        sViewsWithIds.put(R.id.audio_playback_speed_text, 23);
        sViewsWithIds.put(R.id.activity_track_player_track_progressBar, 24);
        sViewsWithIds.put(R.id.activity_track_player_track_current_time, 25);
        sViewsWithIds.put(R.id.activity_track_player_track_total_duration, 26);
        sViewsWithIds.put(R.id.textView3, 27);
        sViewsWithIds.put(R.id.activity_track_player_track_bookmarks_recycler, 28);
        sViewsWithIds.put(R.id.activity_track_player_track_bookmarks_progress_bar, 29);
        sViewsWithIds.put(R.id.activity_track_player_bookmark_container, 30);
        sViewsWithIds.put(R.id.activity_track_player_add_note_text, 31);
        sViewsWithIds.put(R.id.activity_track_player_save_note, 32);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ActivityTrackPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 sizes the array with one slot for each index from 0 to 32, and sIncludes is null
        // because no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityTrackPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. The casts follow the parent constructor's
        // parameter order; for example, bookmarksLayout receives bindings[2] and titleText
        // receives bindings[7].
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.EditText) bindings[31]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ProgressBar) bindings[17]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ProgressBar) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[24]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.ImageView) bindings[19]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[27]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the binding tag that placed this view in slot 2, as is done below for slots 0, 1
        // and 3.
        this.bookmarksLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view, so later lookups from that view return this
        // instance.
        setRootTag(root);
        // Runs after every field is set, because the rebind it requests reads mboundView3.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with bit 0x1, the only bit executeBindings
                // tests.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a rebind is still owed.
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
        // No local field ids are registered, so no change notice updates a view and the method
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside the lock means a request made during the update sets
            // fresh bits and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is set by invalidateAll and is also part of the all-ones starting value.
        if ((dirtyFlags & 0x1L) != 0) {
            // Wraps the optional string resource in parentheses, so a resource value of abc is
            // shown as (abc).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, (("(") + (mboundView3.getResources().getString(R.string.optional))) + (")"));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
