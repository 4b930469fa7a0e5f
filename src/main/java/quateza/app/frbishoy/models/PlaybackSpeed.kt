package quateza.app.frbishoy.models

/**
 * Data class to store the selection state of the user
 * @param speed is the speed of the current instance
 * @param isChecked to store who is the current speed selected by the user
 */
data class PlaybackSpeed(
    var speed: Float,
    var isChecked: Boolean = false
)
