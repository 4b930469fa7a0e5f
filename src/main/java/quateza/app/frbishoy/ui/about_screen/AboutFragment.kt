/*
 * Shows the about page inside a WebView. On view creation it sets the home activity's header to
 * the about title, inflates the data-bound layout and gets its view model. It then enables
 * JavaScript, starts loading a fixed page and hides the progress bar once the page finishes.
 */
package quateza.app.frbishoy.ui.about_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import quateza.app.frbishoy.R
import quateza.app.frbishoy.base.BaseFragment
import quateza.app.frbishoy.databinding.FragmentAboutBinding
import quateza.app.frbishoy.ui.home_screen.view.HomeActivity

class AboutFragment : BaseFragment() {
    private lateinit var binding: FragmentAboutBinding
    private lateinit var aboutViewModel: AboutViewModel

    override val viewModel: AboutViewModel
        get() = aboutViewModel

    override val fragmentBinding: View
        get() = binding.root

    companion object {
        fun newInstance(): AboutFragment {
            return AboutFragment()
        }
    }

    /**
     * The host activity must be a HomeActivity, or the cast throws before anything is inflated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        (requireActivity() as HomeActivity).updateHeader(
            getString(R.string.about),
            false,
            false,
            false,
        )
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about, container, false)
        aboutViewModel =
            ViewModelProvider(this).get(AboutViewModel::class.java)
        setupWebView()

        // The progress bar stays visible until the WebView reports that a page has finished.
        binding.webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                binding.progressbar.visibility = View.GONE
            }
        }

        return binding.root
    }

    override fun handlePermissionGranted() {}


    /**
     * Reads binding, so it may run only after the layout has been inflated.
     */
    private fun setupWebView(): WebView {
        return binding.webView.also {
            it.settings.javaScriptEnabled = true
            it.loadUrl("https://api.example/about")
        }
    }

}
