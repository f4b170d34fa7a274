package model

import androidx.annotation.StringRes
import com.innomos.android.ams.R

/** What a user can report; the order is the order of the report form's list. */
enum class IncidentType(@StringRes val titleRes: Int) {
    /**
     * Reordering entries reorders the form's list, since ordinals follow declaration order.
     */
    ACCIDENT(R.string.accident),
    SPEED_CAMERA(R.string.speed_camera),
    CONSTRUCTION(R.string.construction),
    TRAFFIC_JAMS(R.string.traffic_jam),
    ICY_ROAD(R.string.icy_road),
    FOG(R.string.fog),
    TRAFFIC_BLOCK(R.string.traffic_block),
    DANGER(R.string.danger),
}
