/*
 * Shows two language cards and passes a tap on either to the view model. When its navigateToHome
 * event fires, the screen opens HomeActivity and finishes itself, so Back does not return here.
 * The binding and view model are created lazily on first use, which is during onCreate.
 */
package quateza.app.frbishoy.ui.language_chooser.view

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import quateza.app.frbishoy.base.BaseActivity
import quateza.app.frbishoy.base.BaseAndroidViewModel
import quateza.app.frbishoy.databinding.ActivityLanguageChooserBinding
import quateza.app.frbishoy.ui.home_screen.view.HomeActivity
import quateza.app.frbishoy.ui.language_chooser.viewModel.LanguageChooserViewModel

class LanguageChooserActivity : BaseActivity() {
    private val binding by lazy {
        ActivityLanguageChooserBinding.inflate(layoutInflater)
    }
    private val viewModel: LanguageChooserViewModel by lazy {
        ViewModelProvider(this)[LanguageChooserViewModel::class.java]
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setListeners()
        setObservers()
    }

    /**
     * Returns the same lazily inflated root that onCreate set as the content view.
     */
    override fun getActivityBinding(): View {
        return binding.root
    }

    override fun getBaseViewModel(): BaseAndroidViewModel {
        return viewModel
    }

    private fun setListeners() = binding.apply {
        cvArabic.setOnClickListener { viewModel.onArabicChosen() }
        cvEnglish.setOnClickListener { viewModel.onEnglishChosen() }

    }

    private fun setObservers() {
        viewModel.navigateToHome.observe(this) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }
    }

}
