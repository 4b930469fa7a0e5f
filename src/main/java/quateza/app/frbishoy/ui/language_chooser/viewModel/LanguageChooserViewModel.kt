/*
 * Saves the chosen language code, "ar" or "en", through SharedPreferencesManager and then fires
 * navigateToHome once.
 */
package quateza.app.frbishoy.ui.language_chooser.viewModel

import android.app.Application

import quateza.app.frbishoy.base.BaseAndroidViewModel
import quateza.app.frbishoy.commn.SingleLiveEvent
import quateza.app.frbishoy.utils.SharedPreferencesManager

class LanguageChooserViewModel(application: Application) : BaseAndroidViewModel(application) {
    val navigateToHome = SingleLiveEvent<Void>()
    fun onArabicChosen() {
        updateLanguagePreference("ar")
    }

    fun onEnglishChosen() {
        updateLanguagePreference("en")
    }

    /**
     * The preference is written before the event fires, so the observer only navigates once the
     * choice is stored.
     */
    private fun updateLanguagePreference(languageCode: String) {
        SharedPreferencesManager.getInstance().setLanguagePreference(languageCode)
        navigateToHome.call()
    }

    override fun loadData() {

    }
}
