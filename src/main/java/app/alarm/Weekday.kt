/*
 * Lists the seven weekdays in order, from Monday to Sunday.
 */
package app.alarm

enum class Weekday { MON, TUE, WED, THU, FRI, SAT, SUN }
