/*
 * Turns traffic reports (Meldung) and speed camera events (Event) into list and map items, and
 * picks the list icon and map pin for each. mapMeldungs splits reports into parking items and road
 * items, and mapEvents turns each event into a speed camera item. Both paths share the icon and
 * pin lookups below. Text comes from the Context held by the adapter. The station name is read
 * once when the adapter is built and is later used to classify each event's sender.
 */
package app.traffic

import android.content.Context
import com.innomos.android.ams.R
import de.telbevex.android.app.model.Event
import de.telbevex.android.app.model.Meldung
import java.util.Locale

class TrafficItemsAdapter(private val context: Context) {
    private val className = TrafficItemsAdapter::class.java.simpleName
    private val stationName = context.resources.getString(R.string.station_name)

    /**
     * Matches report types without regard to case by upper-casing both sides with Locale.ROOT, so
     * "BAU", "Bau" and "bau" all match. Upper-casing turns "ß" into "SS" but keeps "ä", so
     * "Straßenglätte" needs its own entry next to "Strassenglaette". Returns 0 when no type
     * matches.
     */
    fun iconForType(type: String): Int {
        val upper = type.uppercase(Locale.ROOT)
        return when {
            upper == "bau".uppercase(Locale.ROOT) || upper == "Baustelle".uppercase(Locale.ROOT) -> R.drawable.ic_baustelle_list
            upper == "Blitzer".uppercase(Locale.ROOT) -> R.drawable.ic_bitzer_list
            upper == "gefahr".uppercase(Locale.ROOT) -> R.drawable.ic_gefahr_list
            upper == "gesperrt".uppercase(Locale.ROOT) -> R.drawable.ic_sperrung_list
            upper == "Nebel".uppercase(Locale.ROOT) -> R.drawable.ic_fog_list
            upper == "stau".uppercase(Locale.ROOT) -> R.drawable.ic_stau_list
            upper == "glaette".uppercase(Locale.ROOT) ||
                    upper == "Strassenglaette".uppercase(Locale.ROOT) ||
                    upper == "Straßenglätte".uppercase(Locale.ROOT) -> R.drawable.ic_snow_list
            upper == "unfall".uppercase(Locale.ROOT) -> R.drawable.ic_crash_list
            upper == "verschiedenes".uppercase(Locale.ROOT) -> R.drawable.ic_gefahr_list
            upper == "Parkplatz mit Dach".uppercase(Locale.ROOT) -> R.drawable.ic_parkinghouse_list
            upper == "Parken ohne Dach".uppercase(Locale.ROOT) -> R.drawable.ic_parken_list
            else -> 0
        }
    }

    /**
     * Only these exact limits have their own icon. Any other value, including 0, gets the plain
     * camera icon.
     */
    fun speedIcon(speedLimit: Int): Int = when (speedLimit) {
        30 -> R.drawable.ic_bilitzer_30_list
        50 -> R.drawable.ic_bitzer_50_list
        60 -> R.drawable.ic_bitzer_60_list
        70 -> R.drawable.ic_bitzer_70_list
        80 -> R.drawable.ic_bitzer_80_list
        100 -> R.drawable.ic_bitzer_100_list
        else -> R.drawable.ic_bitzer_list
    }

    /**
     * Each MapPin pairs a drawable with its "_selected" variant. FULL and ALMOST_FULL have their
     * own pins, while FREE and NONE fall through to the default pin of the parking type.
     */
    fun parkingPin(type: ParkingType, status: ParkingFreeStatus): MapPin = when (type) {
        ParkingType.PARKING_WITH_ROOF -> when (status) {
            ParkingFreeStatus.FULL -> MapPin(R.drawable.button_pin_parkinghouse_full, R.drawable.button_pin_parkinghouse_full_selected)
            ParkingFreeStatus.ALMOST_FULL -> MapPin(R.drawable.button_pin_parkinghouse_nearly_full, R.drawable.button_pin_parkinghouse_nearly_full_selected)
            else -> MapPin(R.drawable.button_pin_parkinghouse, R.drawable.button_pin_parkinghouse_selected)
        }
        ParkingType.PARKING_NO_ROOF -> when (status) {
            ParkingFreeStatus.FULL -> MapPin(R.drawable.button_pin_parking_full, R.drawable.button_pin_parking_full_selected)
            ParkingFreeStatus.ALMOST_FULL -> MapPin(R.drawable.button_pin_parking_nearly_full, R.drawable.button_pin_parking_nearly_full_selected)
            else -> MapPin(R.drawable.button_pin_parking, R.drawable.button_pin_parking_selected)
        }
    }

    /**
     * Follows the same case-insensitive matching as iconForType, but returns map pins. "Blitzer"
     * calls flasherPin with its default speed of 0, which lands in the generic flasher branch.
     * Unknown types use button_pin for both drawables.
     */
    fun pinForType(type: String): MapPin {
        val upper = type.uppercase(Locale.ROOT)
        return when {
            upper == "bau".uppercase(Locale.ROOT) || upper == "Baustelle".uppercase(Locale.ROOT) -> MapPin(R.drawable.button_pin_construction_site, R.drawable.button_pin_construction_site_selected)
            upper == "Blitzer".uppercase(Locale.ROOT) -> flasherPin()
            upper == "gefahr".uppercase(Locale.ROOT) -> MapPin(R.drawable.button_pin_caution, R.drawable.button_pin_caution_selected)
            upper == "gesperrt".uppercase(Locale.ROOT) -> MapPin(R.drawable.button_pin_sperrung, R.drawable.button_pin_sperrung_selected)
            upper == "Nebel".uppercase(Locale.ROOT) -> MapPin(R.drawable.button_pin_fog, R.drawable.button_pin_folg_selected)
            upper == "stau".uppercase(Locale.ROOT) -> MapPin(R.drawable.button_pin_jam, R.drawable.button_pin_jam_selected)
            upper == "glaette".uppercase(Locale.ROOT) ||
                    upper == "Strassenglaette".uppercase(Locale.ROOT) ||
                    upper == "Straßenglätte".uppercase(Locale.ROOT) -> MapPin(R.drawable.button_pin_snow, R.drawable.button_pin_snow_selected)
            upper == "unfall".uppercase(Locale.ROOT) -> MapPin(R.drawable.button_pin_crash, R.drawable.button_pin_crash_selected)
            upper == "verschiedenes".uppercase(Locale.ROOT) -> MapPin(R.drawable.button_pin_caution, R.drawable.button_pin_caution_selected)
            upper == "Parkplatz mit Dach".uppercase(Locale.ROOT) -> MapPin(R.drawable.button_pin_parkinghouse, R.drawable.button_pin_parkinghouse_selected)
            upper == "Parken ohne Dach".uppercase(Locale.ROOT) -> MapPin(R.drawable.button_pin_parking, R.drawable.button_pin_parking_selected)
            else -> MapPin(R.drawable.button_pin, R.drawable.button_pin)
        }
    }

    /**
     * The unselected drawable is always button_pin_flasher, and only the selected one shows the
     * limit. A null speed, or a limit not listed here, gives the generic selected flasher.
     */
    fun flasherPin(speed: Int? = 0): MapPin = when (speed) {
        30 -> MapPin(R.drawable.button_pin_flasher, R.drawable.button_pin_flasher_30_selected)
        50 -> MapPin(R.drawable.button_pin_flasher, R.drawable.button_pin_flasher_50_selected)
        60 -> MapPin(R.drawable.button_pin_flasher, R.drawable.button_pin_flasher_60_selected)
        70 -> MapPin(R.drawable.button_pin_flasher, R.drawable.button_pin_flasher_70_selected)
        80 -> MapPin(R.drawable.button_pin_flasher, R.drawable.button_pin_flasher_80_selected)
        100 -> MapPin(R.drawable.button_pin_flasher, R.drawable.button_pin_flasher_100_selected)
        else -> MapPin(R.drawable.button_pin_flasher, R.drawable.button_pin_flasher_selected)
    }

    /**
     * Builds one speed camera item per event, in input order. An empty list gives an empty result.
     */
    fun mapEvents(items: List<Event>): List<TrafficSpot> = items.map { toEventItem(it) }

    /**
     * Splits the reports by an exact, case-sensitive match on the two parking type strings. So a
     * lowercase "parken ohne dach" becomes a road item, even though iconForType would give it the
     * parking icon. groupBy keeps the input order inside each group, and orEmpty covers a group
     * with no members. Parking items come first in the result, then road items.
     */
    fun mapMeldungs(items: List<Meldung>): List<TrafficSpot> {
        val parkingAndRoads = items.groupBy { it.type == "Parkplatz mit Dach" || it.type == "Parken ohne Dach" }
        val parkingList = parkingAndRoads[true].orEmpty().map { toParkingItem(it) }
        val reportList = parkingAndRoads[false].orEmpty().map { toRoadItem(it) }
        return parkingList + reportList
    }

    /**
     * The id is offset by 1000, so report id 5 becomes 1005. The panel title capitalizes only the
     * first character, turning "stau" into "Stau". City and distance get fixed placeholder values
     * here.
     */
    fun toRoadItem(meldung: Meldung): ReportItem = ReportItem(
        id = 1000L + meldung.id,
        listTitle = "${meldung.road}: ${meldung.direction}",
        panelTitle = meldung.type.replaceFirstChar { it.uppercaseChar() },
        listIcon = iconForType(meldung.type),
        category = meldung.type,
        cityValue = City.UNKNOWN,
        distanceKm = 0f,
        direction = meldung.direction,
        road = meldung.road,
        description = meldung.text,
        latitude = meldung.latitude,
        longitude = meldung.longitude,
        mapPin = pinForType(meldung.type)
    )

    /**
     * Any type other than exactly "Parkplatz mit Dach" is treated as parking without a roof. This
     * holds even for non-parking types when the method is called directly rather than through
     * mapMeldungs.
     */
    fun toParkingItem(meldung: Meldung): ParkingItem {
        val type = if (meldung.type == "Parkplatz mit Dach") ParkingType.PARKING_WITH_ROOF else ParkingType.PARKING_NO_ROOF
        // The category text and the list icon are both derived from the resolved type. They do not
        // depend on the raw string, so every parking item gets an icon, unlike the 0 that
        // iconForType can return.
        val category = when (type) {
            ParkingType.PARKING_WITH_ROOF -> context.getString(R.string.parking_with_roof)
            ParkingType.PARKING_NO_ROOF -> context.getString(R.string.parking_no_roof)
        }
        val icon = when (type) {
            ParkingType.PARKING_WITH_ROOF -> R.drawable.ic_parkinghouse_list
            ParkingType.PARKING_NO_ROOF -> R.drawable.ic_parken_list
        }
        // Status codes 1, 2 and 3 map to FULL, ALMOST_FULL and FREE. Any other value, missing or
        // unknown, gives NONE.
        val status = when (meldung.parkingStatus) {
            1 -> ParkingFreeStatus.FULL
            2 -> ParkingFreeStatus.ALMOST_FULL
            3 -> ParkingFreeStatus.FREE
            else -> ParkingFreeStatus.NONE
        }
        // Uses the same 1000 offset as road items, so parking and road ids share one range. The
        // list title and the panel title are the same "name, city" text.
        return ParkingItem(
            id = 1000L + meldung.id,
            listTitle = "${meldung.name}, ${meldung.city}",
            panelTitle = "${meldung.name}, ${meldung.city}",
            panelInfoBlock = buildAddressBlock(meldung),
            listIcon = icon,
            category = category,
            cityValue = City.UNKNOWN,
            distanceKm = 0f,
            name = meldung.name,
            city = meldung.city,
            parkingType = type,
            parkingFreeStatus = status,
            freePlaces = meldung.frei,
            totalPlaces = meldung.kap,
            parkingStatusText = meldung.parkingStatusString,
            latitude = meldung.latitude,
            longitude = meldung.longitude,
            mapPin = parkingPin(type, status)
        )
    }

    /**
     * Builds the multi-line info text in this order: a label line, then "street [house_no],
     * zipcode city", then the optional house number note, a blank line, the working time, optional
     * fees followed by a blank line, and an optional description. Last come a blank line and the
     * closing lines. Optional parts are skipped when they are null or blank. Zipcode, city and
     * working_time are always appended.
     */
    fun buildAddressBlock(meldung: Meldung): String = buildString {
        append(context.getString(R.string.address_label)); append("\n")
        append(meldung.street)
        if (!meldung.house_no.isNullOrBlank()) {
            append(" "); append(meldung.house_no)
        }
        append(", "); append(meldung.zipcode); append(" "); append(meldung.city); append("\n")
        if (!meldung.houseno_description.isNullOrBlank()) {
            append(meldung.houseno_description); append("\n")
        }
        append("\n")
        append(meldung.working_time); append("\n")
        if (!meldung.fees.isNullOrBlank()) {
            append(context.getString(R.string.fees_label)); append(meldung.fees); append("\n"); append("\n")
        }
        if (!meldung.parking_description.isNullOrBlank()) {
            append(context.getString(R.string.description_label)); append(meldung.parking_description); append("\n")
        }
        append("\n")
        // The closing text depends on an exact, case-sensitive match on the city. Every other
        // city, including a null one, gets the second resource.
        val bottom = if (meldung.city == "Bielefeld") {
            context.getString(R.string.bielefeld_parking_bottom_lines)
        } else {
            context.getString(R.string.hochstift_parking_bottom_lines)
        }
        append(bottom)
    }

    /**
     * Builds the info text from direction and other. If one of them is null or blank, the other is
     * used alone, and it may itself be null or blank. If both have text, they are joined with a
     * blank line between them.
     */
    fun toEventItem(event: Event): SpeedCameraItem {
        val limit = event.speed
        val infoText = when {
            event.direction.isNullOrBlank() -> event.other
            event.other.isNullOrBlank() -> event.direction
            else -> "${event.direction}\n\n${event.other}"
        }
        // The id is negated after the 1000 offset, so event 7 becomes -1007. For non-negative ids
        // this keeps camera ids apart from the positive report ids. The last-seen date is
        // formatted as "dd.MM.yyyy HH:mm" and placed into the blitzer_date string.
        return SpeedCameraItem(
            id = -1L * (1000L + event.id),
            listTitle = "${event.location}: ${event.road}",
            panelTitle = context.getString(R.string.speed_camera),
            listIcon = speedIcon(limit),
            category = context.getString(R.string.speed_camera),
            cityValue = classifySender(event.sender),
            distanceKm = 0f,
            speedLimit = limit,
            location = event.location,
            road = event.road,
            directionOrOther = infoText,
            dateSeen = context.getString(R.string.blitzer_date, DateFormats.dateTimeFormat.format(event.lastSeenDate)),
            latitude = event.coordinates.latitude,
            longitude = event.coordinates.longitude,
            mapPin = flasherPin(limit)
        )
    }

    /**
     * A sender counts as CURRENT only if it equals the station name read at construction. A null
     * sender or any other value gives OTHER.
     */
    fun classifySender(sender: String?): City = if (sender == stationName) City.CURRENT else City.OTHER
}
