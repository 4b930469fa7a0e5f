/*
 * Reorders a mutable list of Recommendation items in place, moving the item whose id matches to
 * the front or the back.
 */
package quateza.app.frbishoy.utils

import quateza.app.frbishoy.db.model.Recommendation

object ListUtils {

    @JvmStatic
    fun moveRecommendationToFirst(
        recommendations: MutableList<Recommendation>,
        recommendation: Recommendation
    ) {
        val indexOfRecommendation =
            recommendations.indexOfFirst { item -> item.id == recommendation.id }
        // The id must already be in the list: indexOfFirst gives -1 otherwise, and removeAt(-1)
        // throws.
        recommendations.removeAt(indexOfRecommendation)
        // The passed object is inserted, not the removed element, so [a, b, c] with c becomes [c,
        // a, b] holding the caller's instance.
        recommendations.add(0, recommendation)
    }

    @JvmStatic
    fun moveRecommendationToLast(
        recommendations: MutableList<Recommendation>,
        recommendation: Recommendation
    ) {
        val indexOfRecommendation =
            recommendations.indexOfFirst { item -> item.id == recommendation.id }
        recommendations.removeAt(indexOfRecommendation)
        // Appends at the end, so [a, b, c] with a becomes [b, c, a].
        recommendations.add(recommendation)
    }
}
