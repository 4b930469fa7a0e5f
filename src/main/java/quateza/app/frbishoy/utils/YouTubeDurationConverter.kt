package quateza.app.frbishoy.utils

import java.util.Locale
import org.joda.time.Period

object YouTubeDurationConverter {

    /**
     * Turns an ISO-8601 duration into clock time: "PT1H2M3S" gives "01:02:03" and "PT4M13S"
     * gives "04:13". Digits are ASCII; callers convert them for Arabic.
     */
    fun getFormattedTimeInString(isoDuration: String): String {
        val seconds = Period.parse(isoDuration).toStandardSeconds().seconds
        val time = FormattedTime(seconds / 3600, seconds / 60 % 60, seconds % 60)
        return if (time.hour > 0)
            String.format(Locale.US, "%02d:%02d:%02d", time.hour, time.minutes, time.second)
        else
            String.format(Locale.US, "%02d:%02d", time.minutes, time.second)
    }
}
