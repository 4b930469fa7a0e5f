/*
 * Extends the library's epub reader activity with a bottom audio bar that mirrors and controls
 * playback held by the shared PlayerController view model. On resume the bar is shown only when a
 * saved audio index exists and a view model is set. It is then filled from the current track and
 * wired to seek, play/pause, close and open-player actions. A receiver registered in onCreate and
 * removed in onDestroy swaps the play icon or stops audio when a broadcast carries a pause, resume
 * or stop flag. Play state is read from SharedPreferencesManager each time rather than kept in the
 * activity.
 */
package quateza.app.frbishoy.ui.epub_reader_screen.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.folioreader.ui.folio.activity.FolioActivity

import quateza.app.frbishoy.R
import quateza.app.frbishoy.services.PlayerService
import quateza.app.frbishoy.ui.item_detail_screen.view_model.ItemDetailViewModel
import quateza.app.frbishoy.ui.track_player_screen.view.TrackPlayerActivity
import quateza.app.frbishoy.utils.PlayerController
import quateza.app.frbishoy.utils.SharedPreferencesManager

class CustomFolioActivity : FolioActivity() {

    /**
     * Extras are checked in the order pause, resume, stop, so an intent with several true flags
     * acts only on the first. Nothing happens when the current layout has no play button.
     */
    private val audioControllingReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val btnPlayMp = findViewById<ImageButton>(R.id.btnPlay) ?: return

            if (intent.getBooleanExtra("ITSAGD_PAUSE", false)) {
                btnPlayMp.setImageDrawable(getDrawable(R.drawable.ic_play_card))
            } else if (intent.getBooleanExtra("ITSAGD_RESUME", false)) {
                btnPlayMp.setImageDrawable(getDrawable(R.drawable.ic_pause_bottom_bar))
            } else if (intent.getBooleanExtra("StopAudio", false)) {
                onAudioStopped()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy so each activity instance holds exactly
        // one registration. Only the app's own broadcasts reach it where the platform allows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(audioControllingReceiver, IntentFilter("audioControllingIntent"), RECEIVER_NOT_EXPORTED)
        else
            registerReceiver(audioControllingReceiver, IntentFilter("audioControllingIntent"))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(audioControllingReceiver)

    }

    /**
     * Runs on every reader resume and returns early when the layout has no audio bar. A saved
     * audio index of -1 or a null view model hides the bar.
     */
    override fun onFolioActivityResumed() {
        val includedLayout = findViewById<View?>(R.id.audio_bottom_bar_layout) ?: return
        if (SharedPreferencesManager.getInstance().loadAudioIndex() != -1 && PlayerController.getInstance().trackPlayerViewModel != null) {
            includedLayout.visibility = View.VISIBLE
            includedLayout.setPadding(0, 20, 0, 150)
            val txtCurrentPlayerTrack = includedLayout.findViewById<TextView>(R.id.txtCurrentMusic)
            val imgRew = includedLayout.findViewById<ImageButton>(R.id.btnPrev)
            val imgClose = includedLayout.findViewById<ImageView>(R.id.audio_bottom_bar_close_btn)
            val imgFor = includedLayout.findViewById<ImageButton>(R.id.btnNext)
            // Looked up on the whole activity rather than on includedLayout, the same lookup the
            // receiver uses.
            val btnPlayMp = findViewById<ImageButton>(R.id.btnPlay)
            renderAudioData(txtCurrentPlayerTrack, btnPlayMp)
            setAudioBarListeners(includedLayout, imgRew, imgClose, imgFor, btnPlayMp)
        } else {
            includedLayout.visibility = View.GONE
        }
    }

    /**
     * The name is read through a safe call, so the text is cleared when no track is loaded. The
     * pause icon shows when the saved state says audio is playing, the play icon otherwise.
     */
    private fun renderAudioData(txtCurrentPlayerTrack: TextView, btnPlayMp: ImageButton) {
        val currentTrack = PlayerController.getInstance().trackPlayerViewModel.trackLiveData.value
        txtCurrentPlayerTrack.text = currentTrack?.name
        if (SharedPreferencesManager.getInstance().loadAudioState()) {
            btnPlayMp.setImageDrawable(getDrawable(R.drawable.ic_pause_bottom_bar))
        } else {
            btnPlayMp.setImageDrawable(getDrawable(R.drawable.ic_play_card))
        }
    }

    /**
     * Called again on each resume; every setOnClickListener call replaces the view's previous
     * listener, so listeners do not pile up.
     */
    private fun setAudioBarListeners(includedLayout: View, imgRew: ImageButton, imgClose: ImageView, imgFor: ImageButton, btnPlayMp: ImageButton) {
        // Tapping the bar outside its buttons opens the full player with the view model's current
        // representation id and URL.
        includedLayout.setOnClickListener { v: View? ->
            val intent = Intent(this, TrackPlayerActivity::class.java)
            intent.putExtra(
                    "representation_id_key", PlayerController.getInstance().trackPlayerViewModel.representationId)
            intent.putExtra(ItemDetailViewModel.REPRESENTATION_URL_KEY, PlayerController.getInstance().trackPlayerViewModel.representationUrl)
            startActivity(intent)
        }
        imgRew.setOnClickListener { v: View? -> PlayerController.getInstance().trackPlayerViewModel.seekTrackPrevious() }
        imgFor.setOnClickListener { v: View? -> PlayerController.getInstance().trackPlayerViewModel.seekTrackForward() }
        imgClose.setOnClickListener { v: View? -> onAudioStopped() }
        // The saved audio state, not the icon, decides the branch. When playing, it broadcasts a
        // pause action, pauses at the current position and shows the play icon. Otherwise it does
        // the reverse with a resume action.
        btnPlayMp.setOnClickListener { view: View? ->
            if (SharedPreferencesManager.getInstance().loadAudioState()) {
                val intent = Intent("ITSAGD_PAUSE")
                application.sendBroadcast(intent)
                PlayerController.getInstance().trackPlayerViewModel.pauseTrack(PlayerController.getInstance().trackPlayerViewModel.currentTrackPositionInMillis)
                btnPlayMp.setImageDrawable(getDrawable(R.drawable.ic_play_card))
            } else {
                val intent = Intent("ITSAGD_RESUME")
                application.sendBroadcast(intent)
                PlayerController.getInstance().trackPlayerViewModel.playTrack(PlayerController.getInstance().trackPlayerViewModel.currentTrackPositionInMillis)
                btnPlayMp.setImageDrawable(getDrawable(R.drawable.ic_pause_bottom_bar))
            }
        }
    }

    /**
     * Shared by the close button and the StopAudio broadcast. It does nothing unless a view model
     * exists and the bar is present. It stops the track and PlayerService, hides the bar, updates
     * the track position and clears the cached playlist, in that order.
     */
    private fun onAudioStopped() {
        if (PlayerController.getInstance().trackPlayerViewModel != null && findViewById<View?>(R.id.audio_bottom_bar_layout) != null) {
            PlayerController.getInstance().trackPlayerViewModel.stopSong()
            stopService(Intent(this, PlayerService::class.java))
            findViewById<View>(R.id.audio_bottom_bar_layout).visibility = View.GONE
            PlayerController.getInstance().trackPlayerViewModel.updateTrackPosition()
            SharedPreferencesManager.getInstance().clearCachedAudioPlaylist()
        }
    }
}
