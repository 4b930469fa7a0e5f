package quateza.app.frbishoy.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Looks at the active network only; no network gives false everywhere.
 */
object NetworkUtils {

    fun isNetworkAvailable(context: Context): Boolean =
        getActiveCapabilities(context)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    fun isConnectedToWifi(context: Context): Boolean =
        getActiveCapabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true

    fun isConnectedToMobileData(context: Context): Boolean =
        getActiveCapabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true

    private fun getActiveCapabilities(context: Context): NetworkCapabilities? {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
    }
}
