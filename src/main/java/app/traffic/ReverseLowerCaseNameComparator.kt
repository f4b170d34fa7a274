/*
 * Orders traffic spots by list title, ignoring case, from Z to A, by swapping the operands.
 */
package app.traffic

import java.util.Comparator

internal class ReverseLowerCaseNameComparator : Comparator<TrafficSpot> {

    override fun compare(o1: TrafficSpot, o2: TrafficSpot): Int =
        compareValues(o2.listTitle.lowercase(), o1.listTitle.lowercase())
}
