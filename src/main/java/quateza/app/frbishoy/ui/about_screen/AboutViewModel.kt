/*
 * Backs the about screen; it loads no data of its own.
 */
package quateza.app.frbishoy.ui.about_screen

import android.app.Application
import quateza.app.frbishoy.base.BaseAndroidViewModel

class AboutViewModel(application: Application) : BaseAndroidViewModel(application) {

    override fun loadData() {}

}
