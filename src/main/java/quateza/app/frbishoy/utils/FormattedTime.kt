/*
 * Mutable holder of a time split into hour, minutes and second.
 */
package quateza.app.frbishoy.utils

data class FormattedTime(var hour: Int, var minutes: Int, var second: Int)
