/*
 * Orders traffic spots by list title, ignoring case, from A to Z.
 */
package app.traffic

import java.util.Comparator

internal class LowerCaseNameComparator : Comparator<TrafficSpot> {

    override fun compare(o1: TrafficSpot, o2: TrafficSpot): Int =
        compareValues(o1.listTitle.lowercase(), o2.listTitle.lowercase())
}
