/*
 * Converts between Western digits 0-9 and Arabic-Indic digits, one digit at a time, and tests a
 * string for either set.
 */
package quateza.app.frbishoy.utils

object NumbersUtils {

    fun convertNumbersToArabic(input: String): String {
        // Each single-digit pattern has no regex metacharacters, so it matches literally; for
        // example "Page 12" becomes "Page ١٢", and all other characters pass through unchanged.
        return input.replace("0".toRegex(), "٠")
            .replace("1".toRegex(), "١")
            .replace("2".toRegex(), "٢")
            .replace("3".toRegex(), "٣")
            .replace("4".toRegex(), "٤")
            .replace("5".toRegex(), "٥")
            .replace("6".toRegex(), "٦")
            .replace("7".toRegex(), "٧")
            .replace("8".toRegex(), "٨")
            .replace("9".toRegex(), "٩")
    }

    fun convertNumbersToEnglish(input: String): String {
        // Reverses convertNumbersToArabic, so a round trip returns the original; digit forms
        // outside these ten characters are left as they are.
        return input.replace("٠".toRegex(), "0")
            .replace("١".toRegex(), "1")
            .replace("٢".toRegex(), "2")
            .replace("٣".toRegex(), "3")
            .replace("٤".toRegex(), "4")
            .replace("٥".toRegex(), "5")
            .replace("٦".toRegex(), "6")
            .replace("٧".toRegex(), "7")
            .replace("٨".toRegex(), "8")
            .replace("٩".toRegex(), "9")
    }

    fun containsArabicNumber(input: String): Boolean {
        // True if any of the ten Arabic-Indic digits appears anywhere in the input; an empty
        // string gives false.
        return input.contains("١") || input.contains("٢") || input.contains("٣") || input.contains("٤") || input.contains("٥") ||
                input.contains("٦") || input.contains("٧") || input.contains("٨") || input.contains("٩") || input.contains("٠")
    }

    fun containsEnglishNumber(input: String): Boolean {
        return input.contains("1") || input.contains("2") || input.contains("3") || input.contains("4") || input.contains("5") ||
                input.contains("6") || input.contains("7") || input.contains("8") || input.contains("9") || input.contains("0")
    }

}
