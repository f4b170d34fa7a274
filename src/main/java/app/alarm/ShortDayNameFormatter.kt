/*
 * Shortens a day name to its first two characters, or fewer.
 */
package app.alarm

object ShortDayNameFormatter : (String) -> CharSequence {
    override fun invoke(
        dayName: String,
    ): CharSequence = dayName.take(2)
}
