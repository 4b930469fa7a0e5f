package quateza.app.frbishoy.ui.settings_screen.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import quateza.app.frbishoy.R
import quateza.app.frbishoy.base.BaseFragment
import quateza.app.frbishoy.databinding.FragmentSettingsBinding
import quateza.app.frbishoy.ui.home_screen.view.HomeActivity
import quateza.app.frbishoy.ui.settings_screen.view_model.SettingsViewModel
import quateza.app.frbishoy.utils.LocalizationUtils
import quateza.app.frbishoy.utils.SharedPreferencesManager

/**
 * Lets the user pick the content language, Arabic or English. The choice is stored only when the
 * header's Apply is tapped, after which HomeActivity restarts itself.
 */
class SettingsFragment : BaseFragment() {
    private lateinit var binding: FragmentSettingsBinding
    private lateinit var settingsViewModel: SettingsViewModel

    override val viewModel: SettingsViewModel
        get() = settingsViewModel

    override val fragmentBinding: View
        get() = binding.root

    companion object {
        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }

    /**
     * The header shows only Apply while this screen is shown, and the stored language starts
     * checked.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        (requireActivity() as HomeActivity).updateHeader(getString(R.string.settings), false, false, true)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false)
        settingsViewModel = ViewModelProvider(this).get(SettingsViewModel::class.java)

        if (LocalizationUtils.isArabic()) binding.settingsArabicRb.isChecked = true
        else binding.settingsEnglishRb.isChecked = true

        return binding.root
    }

    /**
     * Stores "ar" when Arabic is checked and "en" otherwise.
     */
    fun applyLanguageSelection() {
        SharedPreferencesManager.getInstance().setLanguagePreference(if (binding.settingsArabicRb.isChecked) "ar" else "en")
    }

    /**
     * This screen asks for no permissions, so there is nothing to handle.
     */
    override fun handlePermissionGranted() {}

}
