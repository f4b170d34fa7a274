/*
 * Holds shared date and time patterns, in day-month-year order, that format timestamps using the
 * device's default locale.
 */
package app.traffic

import java.text.SimpleDateFormat
import java.util.Locale

object DateFormats {
    var dateTimeFormat: SimpleDateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
    var timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    var dateFormat: SimpleDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
}
