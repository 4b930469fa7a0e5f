/*
 * Formats a millisecond position as zero-padded minutes and seconds, getting both parts from
 * TrackUtils.
 */
package quateza.app.frbishoy.extensions

import quateza.app.frbishoy.utils.TrackUtils

fun getDurationInMinutes(positionInMillis: Int) =
    String.format(
        "%02d : %02d",
        TrackUtils.getActualMinutesOfTrack(positionInMillis),
        TrackUtils.getActualSecondsOfTrack(positionInMillis)
    )
