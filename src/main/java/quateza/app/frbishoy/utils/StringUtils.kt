@file:JvmName("StringUtils")

package quateza.app.frbishoy.utils

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.StringRes
import java.util.Locale

/**
 * The English text when the content language is English and that text is not empty, otherwise
 * the Arabic one (the rule BookmarkListAdapter applies to titles).
 */
fun getAvailableLocalization(en: String?, ar: String?): String? =
    if (LocalizationUtils.isEnglish() && !en.isNullOrEmpty()) en else ar

/**
 * Splits text on separator; null or empty text gives an empty list.
 */
fun convertToList(separator: String, text: String?): List<String> =
    if (text.isNullOrEmpty()) ArrayList() else text.split(separator)

fun join(separator: String, list: List<String>): String = list.joinToString(separator)

/**
 * The string resource in the given language, whatever the app's current locale.
 */
fun getLocalizedString(@StringRes resId: Int, context: Context, languageCode: String): String {
    val configuration = Configuration(context.resources.configuration)
    configuration.setLocale(Locale(languageCode))
    return context.createConfigurationContext(configuration).resources.getString(resId)
}

fun convertNumbersToArabic(input: String): String = NumbersUtils.convertNumbersToArabic(input)
