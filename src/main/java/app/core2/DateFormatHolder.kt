/*
 * Shared formatter for day.month.year, 24-hour time and the numeric zone offset.
 */
package app.core2

import java.time.format.DateTimeFormatter

class DateFormatHolder {
	companion object {
		val dateFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss Z")!!
	}
}
