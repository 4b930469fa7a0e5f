/*
 * Null-safe helpers for strings and booleans, plus a conversion that replaces each ASCII digit
 * with its Arabic-Indic counterpart when the text is not English.
 */
package quateza.app.frbishoy.utils

fun String?.isPresent() = !isNullOrBlank()

fun Boolean?.orFalse(): Boolean = this ?: false

fun Boolean?.orTrue(): Boolean = this ?: true

fun String.convertNumbersToArabic() =
    replace("0".toRegex(), "\u0660")
        .replace("1".toRegex(), "\u0661")
        .replace("2".toRegex(), "\u0662")
        .replace("3".toRegex(), "\u0663")
        .replace("4".toRegex(), "\u0664")
        .replace("5".toRegex(), "\u0665")
        .replace("6".toRegex(), "\u0666")
        .replace("7".toRegex(), "\u0667")
        .replace("8".toRegex(), "\u0668")
        .replace("9".toRegex(), "\u0669")

/**
 * isEnglish defaults to true, so calling this with no argument returns the text unchanged.
 */
fun String.getInputNumberLocalizedFormat(isEnglish: Boolean = true): String =
    if (isEnglish.not()) {
        this.convertNumbersToArabic()
    } else {
        this
    }
