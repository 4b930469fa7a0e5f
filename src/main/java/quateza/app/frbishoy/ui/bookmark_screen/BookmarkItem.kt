/*
 * Immutable bookmark record covering several media kinds; every field has a null, zero or false
 * default except itemId, which callers must always supply.
 */
package quateza.app.frbishoy.ui.bookmark_screen

import com.folioreader.model.ReadPosition
import com.folioreader.model.ReadPositionImpl

data class BookmarkItem(val fileName: String? = null, val bookmarkID: Int = 0, val bookmarkPosition: Float = 0f
                        , val epubBookId: String? = null, val epubChapterHref: String? = null, val epubUsingId: Boolean = false, val epubValue: String? = null,
                        val bookmarkNote: String? = null, val musicId: Long = 0L, val videoId: Long = 0L, val pdfId: Long = 0L, val epubId: Long = 0L, val type: String? = null, val representationId: Long = 0L,
                        val itemId: Long, val titleAr: String? = null, val titleEn: String? = null, val date: String? = null, val rangy: String? = null) {
    /**
     * Builds a new ReadPosition from the four epub fields on each call, so a bookmark made without
     * them yields nulls and false.
     */
    fun getReadPosition(): ReadPosition {
        return ReadPositionImpl(epubBookId, epubChapterHref, epubUsingId, epubValue)
    }

}
