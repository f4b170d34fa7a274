/*
 * Orders traffic spots by distanceKm ascending, so the nearest come first.
 */
package app.traffic

import java.util.Comparator

internal class ValueComparator : Comparator<TrafficSpot> {

    override fun compare(o1: TrafficSpot, o2: TrafficSpot): Int = compareValues(o1.distanceKm, o2.distanceKm)
}
