/*
 * Carries an optional title and body for building a notification.
 */
package quateza.app.frbishoy.services

data class NotificationParams(val title: String? = null, val body: String? = null)
