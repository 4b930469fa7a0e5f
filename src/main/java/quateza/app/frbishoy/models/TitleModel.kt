package quateza.app.frbishoy.models

import quateza.app.frbishoy.db.model.BaseEntity

/**
 * A section title row in a list of entities
 * @param title the text of the row
 */
class TitleModel(val title: String?) : BaseEntity()
