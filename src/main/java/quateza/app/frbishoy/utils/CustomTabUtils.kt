/*
 * Opens a URL in a Custom Tab tinted with the app's primary colour, or through a plain VIEW intent
 * when no installed browser offers a Custom Tabs service. launchUrl stores the URL in the object's
 * single field before any helper runs. Every helper then reads it from there, so this singleton
 * holds state shared by all callers.
 */
package quateza.app.frbishoy.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.Toast

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.core.content.ContextCompat

import quateza.app.frbishoy.R

object CustomTabUtils {

    /**
     * Set by launchUrl on every call and read by each private helper, so the helpers must only run
     * after it is set. A later call replaces it.
     */
    private lateinit var url: String

    fun launchUrl(url: String, view: View) {
        this.url = url
        if (customTabSupported(view)) {
            launchCustomTab(view)
        } else {
            openBrowserIntent(view)
        }
    }

    // True if at least one browser able to open the url also provides a Custom Tabs service
    private fun customTabSupported(view: View): Boolean {
        val context: Context = view.context
        val pm = context.packageManager
        // Lists every activity that can handle ACTION_VIEW for the stored URL; an empty list leads
        // to the plain-intent path.
        val browserIntents: List<ResolveInfo> = getAvailableBrowserIntents(pm)
        val services: MutableList<ResolveInfo> = ArrayList()
        for (info in browserIntents) {
            val serviceIntent = Intent()
            serviceIntent.action = CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
            serviceIntent.setPackage(info.activityInfo.packageName)
            // A browser counts only if its package also resolves a service for the Custom Tabs
            // connection action.
            if (pm.resolveService(serviceIntent, 0) != null) {
                services.add(info)
            }
        }
        return services.isNotEmpty()
    }

    private fun getAvailableBrowserIntents(pm: PackageManager): List<ResolveInfo> {
        val uri: Uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        return pm.queryIntentActivities(intent, 0)
    }

    private fun launchCustomTab(view: View) {
        val color: Int = ContextCompat.getColor(view.context, R.color.colorPrimary)
        val params: CustomTabColorSchemeParams = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(color)
            .build()
        val builder = CustomTabsIntent.Builder()
        builder.setDefaultColorSchemeParams(params)
        val customTabsIntent: CustomTabsIntent = builder.build()
        // NEW_TASK lets the view's context start the tab even when that context is not an
        // Activity.
        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        customTabsIntent.launchUrl(view.context, Uri.parse(url))
    }

    private fun openBrowserIntent(view: View) {
        val browserIntent = Intent(Intent.ACTION_VIEW)
        browserIntent.data = Uri.parse(url)
        browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // When no app handles the VIEW intent, a long toast reports it instead of the exception
        // escaping.
        try {
            ContextCompat.startActivity(view.context, browserIntent, null)
        } catch (exception: ActivityNotFoundException) {
            Toast.makeText(view.context, quateza.app.frbishoy.R.string.no_browser_installed, Toast.LENGTH_LONG).show()
        }
    }
}
