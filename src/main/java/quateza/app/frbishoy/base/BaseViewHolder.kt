/*
 * Turns an item's representations into a row of language and format icons, and wires an optional
 * play button to open the track player for the item's audio. Because holders are recycled, the
 * format icons are reset first and then only the ones matching the item are shown. The whole row
 * is hidden when no format icon ends up visible. Items whose representations are not loaded yet
 * make a details request through the view model instead.
 */
package quateza.app.frbishoy.base

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import quateza.app.frbishoy.db.enums.Format
import quateza.app.frbishoy.db.enums.Language
import quateza.app.frbishoy.db.model.Item
import quateza.app.frbishoy.ui.item_detail_screen.view_model.ItemDetailViewModel
import quateza.app.frbishoy.ui.track_player_screen.view.TrackPlayerActivity

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * playIcon may be null for layouts that have none; every other view must be supplied.
     */
    fun setTypesIconsVisibility(
        item: Item,
        viewModel: BaseAndroidViewModel,
        arabicIcon: ImageView,
        englishIcon: ImageView,
        videoIcon: ImageView,
        audioIcon: ImageView,
        pdfIcon: ImageView,
        epubIcon: ImageView,
        playIcon: ImageView?,
        galleryIcon: ImageView,
        iconsLayout: ConstraintLayout
    ) {

        // Without representations, details are requested for the item and the icon row and play
        // icon are hidden until they arrive, so a reused holder shows no other item's icons.
        if (item.representations == null) {
            iconsLayout.visibility = View.GONE
            playIcon?.visibility = View.GONE
            viewModel.getItemDetails(item.id)
            return
        }

        // Language icons need no reset here because both are set explicitly below.
        listOf(
            audioIcon, pdfIcon, epubIcon,
            playIcon, videoIcon, galleryIcon
        ).forEach {
            it?.visibility = View.GONE
        }

        item.representations?.let {

            englishIcon.visibility =
                if (it.find { it.language == Language.ENGLISH } != null) View.VISIBLE else View.GONE
            arabicIcon.visibility =
                if (it.find { it.language == Language.ARABIC } != null) View.VISIBLE else View.GONE

            // Only the first audio representation is used, and its id and full URL are passed to
            // the track player.
            val currentAudioData =
                it.find { it.representationFormat == Format.AUDIO }
            // With no audio, the play icon stays hidden from the reset above.
            if (currentAudioData != null && playIcon != null)
                playIcon.setOnClickListener {
                    itemView.context.startActivity(
                        Intent(
                            itemView.context,
                            TrackPlayerActivity::class.java
                        ).putExtra("representation_id_key", currentAudioData.id)
                            .putExtra(
                                ItemDetailViewModel.REPRESENTATION_URL_KEY,
                                currentAudioData.fullUrl
                            )
                    )
                }

            for (representation in it)
                // Formats not handled here leave every icon hidden.
                when (representation.representationFormat) {
                    Format.YOUTUBE_VIDEO -> videoIcon.visibility = View.VISIBLE
                    Format.EPUB -> epubIcon.visibility = View.VISIBLE
                    Format.IMAGE -> galleryIcon.visibility = View.VISIBLE
                    Format.AUDIO -> {
                        audioIcon.visibility = View.VISIBLE
                        playIcon?.visibility = View.VISIBLE
                    }
                    Format.DOCUMENT -> pdfIcon.visibility = View.VISIBLE
                    else -> {}
                }

            // Language icons are not checked here, e.g. one English EPUB shows the English icon,
            // the EPUB icon and the row, while a single Arabic representation in an unhandled
            // format hides the whole row, the Arabic icon included.
            val visibleView = listOf(
                pdfIcon,
                audioIcon, epubIcon,
                pdfIcon, videoIcon,
                galleryIcon
            ).find { icon -> icon.visibility == View.VISIBLE }

            iconsLayout.visibility = if (visibleView == null) View.GONE else View.VISIBLE
        }
    }
}
