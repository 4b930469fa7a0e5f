package quateza.app.frbishoy.ui.settings_screen.view_model

import android.app.Application
import quateza.app.frbishoy.base.BaseAndroidViewModel

class SettingsViewModel(application: Application) : BaseAndroidViewModel(application) {

    /**
     * There is nothing to load; the screen shows the stored language preference.
     */
    override fun loadData() {}

}
