package quateza.app.frbishoy.ui.splash_screen

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import org.joda.time.DateTime

import quateza.app.frbishoy.R
import quateza.app.frbishoy.commn.FirebaseLogger
import quateza.app.frbishoy.ui.home_screen.view.HomeActivity
import quateza.app.frbishoy.ui.language_chooser.view.LanguageChooserActivity
import quateza.app.frbishoy.utils.AppController
import quateza.app.frbishoy.utils.SharedPreferencesManager

/**
 * Shows the splash layout for a fixed delay, then opens the language chooser on a fresh install,
 * or the home screen otherwise.
 */
class SplashActivity : AppCompatActivity() {

    companion object {
        private const val SPLASH_DELAY = 3000L
    }

    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged first so the measured latency ends when this activity starts, before any layout
        // work.
        FirebaseLogger.logLaunchLatencyEvent(
            AppController.launchTime,
            DateTime.now()
        )
        // Must come before setContentView; window features cannot be requested once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_splash)
        navigate()
    }

    /**
     * Runs once, SPLASH_DELAY (3 s) after creation, unless the splash is destroyed first (Back, or
     * a rotation, which starts the delay anew). finish() drops the splash from the back stack, so
     * Back does not return to it.
     */
    private fun navigate() {
        handler.postDelayed({
            val launchActivity =
                if (SharedPreferencesManager.getInstance().isFreshInstalled) LanguageChooserActivity::class.java else HomeActivity::class.java
            startActivity(Intent(this, launchActivity))
            finish()
        }, SPLASH_DELAY)
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
