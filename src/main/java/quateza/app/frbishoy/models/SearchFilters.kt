package quateza.app.frbishoy.models

/**
 * One entry of a search filter list, with its check state and its optional sub-filters
 * @param id id of the filtered value (type, author, context, ...), -1 for "All"
 * @param name label shown next to the check box
 */
class SearchFilters(
    val id: Long,
    val name: String?
) {
    var isChecked: Boolean = false
    var subFilter: List<SearchFilters>? = null
    var isSubFilterOpened: Boolean = false
}
