/*
 * Shows a list of playback speeds as radio-button rows and keeps the choice in the mutable
 * isChecked flag of the shared PlaybackSpeed objects, so the caller can read the selected speed
 * from its own list. Checking a row clears the first item already flagged, flags the tapped item,
 * and calls notifyItemChanged on both so they rebind from their flags.
 */
package quateza.app.frbishoy.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import quateza.app.frbishoy.R
import quateza.app.frbishoy.databinding.ItemPlaybackSpeedBinding
import quateza.app.frbishoy.models.PlaybackSpeed
import quateza.app.frbishoy.utils.convertNumbersToArabic

class PlaybackSpeedAdapter(val playbackSpeedList:List<PlaybackSpeed>):RecyclerView.Adapter<PlaybackSpeedAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        val binding:ItemPlaybackSpeedBinding? = DataBindingUtil.bind(itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_playback_speed,parent,false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return playbackSpeedList.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, index: Int) {
        // The speed number goes into the playback_speed format string as is when the default
        // locale's language contains "en", and through convertNumbersToArabic otherwise.
        playbackSpeedList[index].let { playbackSpeed ->
            viewHolder.binding?.speedText?.text =
                String.format(viewHolder.itemView.context.resources.getString(R.string.playback_speed),
                    if (Locale.getDefault().language.contains("en"))
                        playbackSpeed.speed.toString()
                    else
                        convertNumbersToArabic(playbackSpeed.speed.toString()))
            // A recycled row still holds the listener from the position it showed before, so it is
            // removed first; otherwise setting isChecked here would fire that old listener and
            // change another item's flag.
            viewHolder.binding?.speedRadioButton?.setOnCheckedChangeListener(null)
            viewHolder.binding?.speedRadioButton?.isChecked = playbackSpeed.isChecked
        }

        // Only one speed can be checked at a time: uncheck the previous one before checking this one
        viewHolder.binding?.speedRadioButton?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // Returns -1 when no speed is flagged yet, which the check below skips.
                val prevCheckedIndex = playbackSpeedList.indexOfFirst { item -> item.isChecked }

                if (prevCheckedIndex != -1) {
                    playbackSpeedList[prevCheckedIndex].isChecked = false
                    notifyItemChanged(prevCheckedIndex)
                }

                playbackSpeedList[index].isChecked = true

                notifyItemChanged(index)
            }
        }
    }
}
