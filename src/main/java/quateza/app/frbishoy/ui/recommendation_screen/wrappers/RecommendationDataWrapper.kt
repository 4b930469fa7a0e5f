/*
 * Pairs a Recommendation with an editable title and a sub-list visibility flag that defaults to
 * null.
 */
package quateza.app.frbishoy.ui.recommendation_screen.wrappers

import quateza.app.frbishoy.db.model.BaseEntity
import quateza.app.frbishoy.db.model.Recommendation

class RecommendationDataWrapper(
    val recommendation: Recommendation,
    var title: String,
    var isSubListVisible: Boolean? = null
) : BaseEntity()
