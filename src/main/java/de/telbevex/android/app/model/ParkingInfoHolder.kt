/*
 * Keeps parking entries parsed from JSON in a SparseArray keyed by each entry's id. It also builds
 * a filtered copy that holds only the cities allowed for the default flavor. fromJson fills
 * infoList, and filterItemsByCurrentCity reads it without changing it.
 */
package de.telbevex.android.app.model

import android.util.SparseArray

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import app.consent.CrashReporter
import app.consent.DefaultFlavorHolder
import app.consent.Flavor

class ParkingInfoHolder {

    fun filterItemsByCurrentCity(): SparseArray<ParkingInfo> {
        val filtered = SparseArray<ParkingInfo>()
        val flavor = DefaultFlavorHolder.getDefaultFlavor()

        for (i in 0 until infoList.size()) {
            val key = infoList.keyAt(i)
            val value = infoList.valueAt(i)
            // Paderborn is kept under RADIOTEST or HOCHSTIFT but dropped under BIELEFELD. Any
            // other city name is reported as a non-fatal exception and dropped for every flavor.
            val isSupported =  when (value.city) {
                "Bielefeld" -> flavor == Flavor.BIELEFELD || flavor == Flavor.RADIOTEST
                "Paderborn" -> flavor == Flavor.RADIOTEST || flavor == Flavor.HOCHSTIFT
                else -> {
                    CrashReporter.recordException(IllegalStateException("Unknown city in R.raw.park_house_info"))
                    false
                }
            }
            if (isSupported) filtered.append(key, value)
        }
        return filtered
    }

    @JvmField
    var infoList = SparseArray<ParkingInfo>()

    @Throws(JSONException::class)
    fun fromJson(obj: JSONObject) {
        // getJSONArray throws JSONException when "items" is missing or is not an array. Entries
        // already in infoList are kept, and a repeated id replaces the earlier entry.
        val arr: JSONArray = obj.getJSONArray("items")
        if (arr.length() > 0) {
            for (i in 0 until arr.length()) {
                val jsonDataItem = arr.getJSONObject(i)

                /* parse data */
                val info = ParkingInfo()
                info.fromJson(jsonDataItem)
                infoList.append(info.id, info)
            }
        }
    }
}
