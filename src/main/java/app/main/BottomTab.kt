/*
 * Defines the fixed set of bottom navigation tabs, each pairing an unselected icon, a selected
 * icon and a label string.
 */
package app.main

import androidx.annotation.StringRes
import com.innomos.android.ams.R

enum class BottomTab(
    val iconRes: Int,
    val selectedIconRes: Int,
    @StringRes val labelRes: Int,
) {
    /**
     * Entries are compared by identity, so checking against the current tab marks exactly one as
     * selected.
     */
    Home(R.drawable.ic_home_standard, R.drawable.ic_home_selected, R.string.tab_home),
    Traffic(R.drawable.ic_traffic_standard, R.drawable.ic_traffic_selected, R.string.tab_traffic),
    Radio(R.drawable.ic_radio_standard, R.drawable.ic_radio_selected, R.string.tab_radio),
    Alarm(R.drawable.ic_alarm_standard, R.drawable.ic_alarm_selected, R.string.tab_alarmclock),
    Website(R.drawable.ic_web_standard, R.drawable.ic_web_selected, R.string.tab_website);

    companion object
}
