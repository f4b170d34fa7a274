/*
 * Builds the Compose layout for one traffic list entry: an icon box, a title with an optional
 * distance suffix, and a detail line chosen by whether the item is a ParkingItem, ReportItem or
 * SpeedCameraItem. trafficListItem nests row, box and column blocks on the composer it is given
 * and calls distanceText for the suffix, which formats through formatDistance. Both of these
 * functions fold argument checks into a changed bitmask, skip their body when no slot reports a
 * change, and register through z() a lambda that calls them again with the same arguments. The
 * three createTest functions fill a Meldung or Event with fixed sample values and convert it
 * through TrafficItemsAdapter, using a Context read from the composer.
 */
package app.traffic

import a2.i0_2
import android.content.Context
import androidx.compose.ui.platform.d1_2
import androidx.compose.ui.platform.g4_2
import com.innomos.android.ams.R
import de.telbevex.android.app.model.Coordinates
import de.telbevex.android.app.model.Event
import de.telbevex.android.app.model.Meldung
import i0.l0_2
import i0.u0_2
import i0.v0_2
import i0.x0_2
import i0.y0_2
import i1.h_2
import java.util.Date
import kotlin.math.roundToInt
import n1.e2_2
import r0.a1_2
import r0.f3_2
import x0.k1_2
import x0.l_2
import x0.n_2
import x0.o2_2
import x0.q1_2
import x0.s1_2
import x0.*
import i1.*
import i0.b
import i0.f
import n1.*

fun distanceText(distance: Float, composer: l_2, changed: Int) {
    // The key passed to r() matches the one given to n_2.Z below. When bits 1-3 of changed (mask
    // 14) are clear, h(distance) fills that slot: 4 if it returns true, 2 if false. The body is
    // skipped only when the result masked with 11 equals 2 and u() returns true. For example,
    // changed 0 with h returning false gives 2, which can skip; changed 4 gives 4 & 11 = 0, so the
    // body always runs.
    val restartComposer: l_2 = composer.r(-30079024)
    // Skip recomposition when the distance did not change
    if ((if (changed and 14 == 0) changed or (if (restartComposer.h(distance)) 4 else 2) else changed) and 11 != 2 || !restartComposer.u()) {
        if (n_2.O()) {
            n_2.Z(-30079024, changed, -1, "de.telbevex.android.app2.view.traffic.DistanceText (TrafficListItem.kt:168)")
        }
        // At or below 1.0E-4 nothing is emitted. For example, 0.00005 is dropped, while 0.0003
        // passes but formats as "0 m" because 0.3 rounds to 0.
        if (distance > 1.0E-4f) {
            // For 2.345 this gives " | 2.3 km " followed by the text of the R.string.away
            // resource, which is read through the composer.
            val text: String = " | " + formatDistance(distance) + " " + f2.e_2.a(R.string.away, restartComposer, 0)
            f3_2.b(text, null, no.a_2.j(), u2.t_2.e(12), null, null, null, 0L, null, null, 0L, t2.u.a.b(), false, 1, 0, null, null, restartComposer, 3456, 3120, 120818)
        }
        if (n_2.O()) {
            n_2.Y()
        }
    } else {
        restartComposer.B()
    }
    // If z() returns null, no re-run lambda is registered. Otherwise the lambda calls
    // showDistanceText, which forwards straight back here, with changed given bit 0 before it
    // passes through k1_2.a.
    val scope: q1_2? = restartComposer.z()
    scope?.a { nextComposer: l_2, _: Int ->
        showDistanceText(distance, nextComposer, k1_2.a(changed or 1))
    }
}

/**
 * Each argument has a three-bit slot in changed and one bit in defaults: modifier uses bits 1-3
 * and defaults bit 0, item 4-6 and bit 1, selected 7-9 and bit 2, showDistance 10-12 and bit 3,
 * onClick 13-15 and bit 4. An empty slot is filled from a per-argument check: 4, 32, 256, 2048 or
 * 16384 when the check returns true, and half that when it returns false. A defaulted argument
 * gets 6, 48, 384, 3072 or 24576.
 */
fun trafficListItem(modifier: h_2?, item: TrafficSpot, selected: Boolean, showDistance: Boolean, onClick: () -> Unit, composer: l_2, changed: Int, defaults: Int) {
    var dirty: Int = changed
    val restartComposer: l_2 = composer.r(1957258003)
    val modifierDefault: Int = defaults and 1
    var modifier2: h_2?
    if (modifierDefault != 0) {
        dirty = changed or 6
        modifier2 = modifier
    } else if (changed and 14 == 0) {
        modifier2 = modifier
        dirty = (if (restartComposer.Q(modifier)) 4 else 2) or changed
    } else {
        modifier2 = modifier
    }
    if (defaults and 2 != 0) {
        dirty = dirty or 48
    } else if (changed and 112 == 0) {
        dirty = dirty or if (restartComposer.Q(item)) 32 else 16
    }
    if (defaults and 4 != 0) {
        dirty = dirty or 384
    } else if (changed and 896 == 0) {
        dirty = dirty or if (restartComposer.c(selected)) 256 else 128
    }
    val showDistanceDefault: Int = defaults and 8
    var distanceVisible: Boolean = showDistance
    if (showDistanceDefault != 0) {
        dirty = dirty or 3072
    } else if (changed and 7168 == 0) {
        dirty = dirty or if (restartComposer.c(showDistance)) 2048 else 1024
    }
    if (defaults and 16 != 0) {
        dirty = dirty or 24576
    } else if (changed and 57344 == 0) {
        dirty = dirty or if (restartComposer.m(onClick)) 16384 else 8192
    }
    // 46811 tests bit 0 plus the lowest and highest bit of every slot. 9362 requires bit 0 clear
    // and each slot showing only its lowest bit, so the slot values 2 and 6 pass and 4 fails. For
    // example, dirty = 2+16+128+1024+8192 = 9362 skips when u() returns true, while any check that
    // returned true forces the body.
    if (dirty and 46811 == 9362 && restartComposer.u()) {
        restartComposer.B()
    } else {
        // Defaults are resolved only when the body runs. Defaults bit 0 swaps in h_2.k and bit 3
        // forces distanceVisible to true, so defaults = 9 sets both.
        if (modifierDefault != 0) {
            modifier2 = h_2.k
        }
        if (showDistanceDefault != 0) {
            distanceVisible = true
        }
        if (n_2.O()) {
            n_2.Z(1957258003, dirty, -1, "de.telbevex.android.app2.view.traffic.TrafficListItem (TrafficListItem.kt:32)")
        }
        // Chooses between no.a_2.m() and e2_2.b.g() by selected. Despite its name, the value is
        // used only as the fourth argument of the a1_2.a icon call in the icon box.
        val containerColor: Long = if (selected) {
            no.a_2.m()
        } else {
            e2_2.b.g()
        }
        // Starts from modifier2, which holds the caller's modifier or h_2.k, and wraps it with
        // y0_2.n and then y0_2.o, the latter taking 60 through u2.h_2.j. The click and spacing
        // wrappers are added on top of this below.
        val sizedModifier: h_2 = y0_2.o(y0_2.n(modifier2, 0.0f, 1, null), u2.h_2.j(60))
        // Remembered click handler, recreated only when onClick changes
        restartComposer.e(1157296644)
        // The lambda read by g() is kept unless Q(onClick) returns true or g() returned the very
        // object from l_2.a.a(). A newly built lambda is handed to I(). The cast further down
        // relies on g() holding a () -> Unit.
        val onClickChanged: Boolean = restartComposer.Q(onClick)
        var clickHandler: Any? = restartComposer.g()
        if (onClickChanged || clickHandler === l_2.a.a()) {
            clickHandler = { onClick.invoke() }
            restartComposer.I(clickHandler)
        }
        restartComposer.M()
        val rowModifier: h_2 = l0_2.m(
            f0.n_2.e(sizedModifier, false, null, null, clickHandler as () -> Unit, 7, null),
            u2.h_2.j(5),
            0.0f,
            u2.h_2.j(20),
            0.0f,
            10,
            null
        )
        val alignment = i1.b_2.a
        val verticalCenter = alignment.i()

        // Outer row
        restartComposer.e(693286680)
        val arrangement = i0.c_2.a
        // Every layout block below follows one pattern. It opens keyed groups with e(...), builds
        // its policy, reads three values through C(d1_2...), calls t(), passes the factory to v()
        // when o() is true or calls G() otherwise, pushes the four values with o2_2.b, and then
        // invokes the content lambda. Each block is later closed by one M() per e(...) it opened
        // and one N() for its t().
        val rowPolicy: i0_2 = u0_2.a(arrangement.f(), verticalCenter, restartComposer, 48)
        restartComposer.e(-1323940314)
        val rowDensity: u2.e_2 = restartComposer.C(d1_2.e())
        val rowLayoutDirection: u2.r_2 = restartComposer.C(d1_2.j())
        val rowViewConfiguration: g4_2 = restartComposer.C(d1_2.n())
        val nodeFactory = c2.g_2.d_4
        val rowFactory = nodeFactory.a()
        val rowContent = a2.x_2.a(rowModifier)
        // The same check of x() against x0.f_2 comes before t() in every block.
        if (restartComposer.x() !is x0.f_2) {
            x0.i_2.c()
        }
        restartComposer.t()
        if (restartComposer.o()) {
            restartComposer.v(rowFactory)
        } else {
            restartComposer.G()
        }
        restartComposer.w()
        val rowUpdater: l_2 = o2_2.a(restartComposer)
        o2_2.b(rowUpdater, rowPolicy, nodeFactory.d())
        o2_2.b(rowUpdater, rowDensity, nodeFactory.b())
        o2_2.b(rowUpdater, rowLayoutDirection, nodeFactory.c())
        o2_2.b(rowUpdater, rowViewConfiguration, nodeFactory.f())
        restartComposer.i()
        // Children then follow in source order inside this row: the icon box first, then the text
        // column.
        rowContent.K(s1_2.a(s1_2.b(restartComposer)), restartComposer, 0)
        restartComposer.e(2058660585)
        val rowScope = x0_2.a
        restartComposer.e(682853423)

        // Icon box
        val plainModifier = h_2.k
        val iconBoxModifier: h_2 = l0_2.i(y0_2.j(plainModifier, 0.0f, 1, null), u2.h_2.j(10))
        restartComposer.e(733328855)
        val boxPolicy: i0_2 = i0.i_2.h(alignment.o(), false, restartComposer, 0)
        restartComposer.e(-1323940314)
        val boxDensity: u2.e_2 = restartComposer.C(d1_2.e())
        val boxLayoutDirection: u2.r_2 = restartComposer.C(d1_2.j())
        val boxViewConfiguration: g4_2 = restartComposer.C(d1_2.n())
        val boxFactory = nodeFactory.a()
        val boxContent = a2.x_2.a(iconBoxModifier)
        if (restartComposer.x() !is x0.f_2) {
            x0.i_2.c()
        }
        restartComposer.t()
        if (restartComposer.o()) {
            restartComposer.v(boxFactory)
        } else {
            restartComposer.G()
        }
        restartComposer.w()
        val boxUpdater: l_2 = o2_2.a(restartComposer)
        o2_2.b(boxUpdater, boxPolicy, nodeFactory.d())
        o2_2.b(boxUpdater, boxDensity, nodeFactory.b())
        o2_2.b(boxUpdater, boxLayoutDirection, nodeFactory.c())
        o2_2.b(boxUpdater, boxViewConfiguration, nodeFactory.f())
        restartComposer.i()
        boxContent.K(s1_2.a(s1_2.b(restartComposer)), restartComposer, 0)
        restartComposer.e(2058660585)
        val boxScope = i0.k_2.a
        restartComposer.e(-155661847)
        // The icon resource comes from item.listIcon through f2.c_2.d and is placed with
        // boxScope.b and alignment.e().
        a1_2.a(f2.c_2.d(item.listIcon, restartComposer, 0), null, boxScope.b(plainModifier, alignment.e()), containerColor, restartComposer, 56, 0)
        // Closes the icon box with four M() for its four e(...) groups and N() for its t(). From
        // here on, calls land back inside the outer row.
        restartComposer.M()
        restartComposer.M()
        restartComposer.N()
        restartComposer.M()
        restartComposer.M()

        // Text column
        val columnModifier: h_2 = y0_2.l(plainModifier, 0.0f, 1, null)
        val verticalArrangement = arrangement.b()
        restartComposer.e(-483455358)
        val columnPolicy: i0_2 = i0.o_2.a(verticalArrangement, alignment.k(), restartComposer, 6)
        restartComposer.e(-1323940314)
        val columnDensity: u2.e_2 = restartComposer.C(d1_2.e())
        val columnLayoutDirection: u2.r_2 = restartComposer.C(d1_2.j())
        val columnViewConfiguration: g4_2 = restartComposer.C(d1_2.n())
        val columnFactory = nodeFactory.a()
        val columnContent = a2.x_2.a(columnModifier)
        if (restartComposer.x() !is x0.f_2) {
            x0.i_2.c()
        }
        restartComposer.t()
        if (restartComposer.o()) {
            restartComposer.v(columnFactory)
        } else {
            restartComposer.G()
        }
        restartComposer.w()
        val columnUpdater: l_2 = o2_2.a(restartComposer)
        o2_2.b(columnUpdater, columnPolicy, nodeFactory.d())
        o2_2.b(columnUpdater, columnDensity, nodeFactory.b())
        o2_2.b(columnUpdater, columnLayoutDirection, nodeFactory.c())
        o2_2.b(columnUpdater, columnViewConfiguration, nodeFactory.f())
        restartComposer.i()
        columnContent.K(s1_2.a(s1_2.b(restartComposer)), restartComposer, 0)
        restartComposer.e(2058660585)
        restartComposer.e(749673337)

        // Title row with optional distance
        val titleRowModifier: h_2 = y0_2.n(plainModifier, 0.0f, 1, null)
        restartComposer.e(693286680)
        val titleRowPolicy: i0_2 = u0_2.a(arrangement.f(), alignment.l(), restartComposer, 0)
        restartComposer.e(-1323940314)
        val titleDensity: u2.e_2 = restartComposer.C(d1_2.e())
        val titleLayoutDirection: u2.r_2 = restartComposer.C(d1_2.j())
        val titleViewConfiguration: g4_2 = restartComposer.C(d1_2.n())
        val titleFactory = nodeFactory.a()
        val titleContent = a2.x_2.a(titleRowModifier)
        if (restartComposer.x() !is x0.f_2) {
            x0.i_2.c()
        }
        restartComposer.t()
        if (restartComposer.o()) {
            restartComposer.v(titleFactory)
        } else {
            restartComposer.G()
        }
        restartComposer.w()
        val titleUpdater: l_2 = o2_2.a(restartComposer)
        o2_2.b(titleUpdater, titleRowPolicy, nodeFactory.d())
        o2_2.b(titleUpdater, titleDensity, nodeFactory.b())
        o2_2.b(titleUpdater, titleLayoutDirection, nodeFactory.c())
        o2_2.b(titleUpdater, titleViewConfiguration, nodeFactory.f())
        restartComposer.i()
        titleContent.K(s1_2.a(s1_2.b(restartComposer)), restartComposer, 0)
        restartComposer.e(2058660585)
        restartComposer.e(1808209301)
        // Built from the outer rowScope with 1.0f. The optional distance text follows it in the
        // same title row.
        val titleModifier: h_2 = v0_2.a(rowScope, plainModifier, 1.0f, false, 2, null)
        f3_2.b(item.listTitle, titleModifier, 0L, u2.t_2.e(14), null, null, null, 0L, null, null, 0L, t2.u.a.b(), false, 1, 0, null, null, restartComposer, 3072, 3120, 120820)
        // The conditional distance gets its own e(1710313935) and M() pair, so whether
        // distanceText runs does not shift the groups around it. Passing changed 0 makes
        // distanceText fill its own slot from h(distance).
        restartComposer.e(1710313935)
        if (distanceVisible) {
            distanceText(item.distanceKm, restartComposer, 0)
        }
        // The first M() closes the distance group. The rest close the title row: four M() for its
        // four e(...) groups and N() for its t().
        restartComposer.M()
        restartComposer.M()
        restartComposer.M()
        restartComposer.N()
        restartComposer.M()
        restartComposer.M()
        // The detail line is picked by runtime type, and each branch has its own keyed group. An
        // item of any other type opens and closes an empty group and shows no detail line.
        if (item is ParkingItem) {
            restartComposer.e(1710314162)
            restartComposer.e(693286680)
            val statusRowPolicy: i0_2 = u0_2.a(arrangement.f(), alignment.l(), restartComposer, 0)
            restartComposer.e(-1323940314)
            val statusDensity: u2.e_2 = restartComposer.C(d1_2.e())
            val statusLayoutDirection: u2.r_2 = restartComposer.C(d1_2.j())
            val statusViewConfiguration: g4_2 = restartComposer.C(d1_2.n())
            val statusFactory = nodeFactory.a()
            val statusContent = a2.x_2.a(plainModifier)
            if (restartComposer.x() !is x0.f_2) {
                x0.i_2.c()
            }
            restartComposer.t()
            if (restartComposer.o()) {
                restartComposer.v(statusFactory)
            } else {
                restartComposer.G()
            }
            restartComposer.w()
            val statusUpdater: l_2 = o2_2.a(restartComposer)
            o2_2.b(statusUpdater, statusRowPolicy, nodeFactory.d())
            o2_2.b(statusUpdater, statusDensity, nodeFactory.b())
            o2_2.b(statusUpdater, statusLayoutDirection, nodeFactory.c())
            o2_2.b(statusUpdater, statusViewConfiguration, nodeFactory.f())
            restartComposer.i()
            statusContent.K(s1_2.a(s1_2.b(restartComposer)), restartComposer, 0)
            restartComposer.e(2058660585)
            restartComposer.e(1390807837)
            val parkingItem: ParkingItem = item
            val parkingFreeStatus: ParkingFreeStatus = parkingItem.parkingFreeStatus
            // FULL, ALMOST_FULL and FREE show their status resource with a trailing space, which
            // separates it from parkingStatusText, colored by no.a_2.m(), n() and f()
            // respectively. NONE and any other value (the else branch) show nothing but still open
            // and close a keyed group of their own.
            when (parkingFreeStatus) {
                ParkingFreeStatus.FULL -> {
                    restartComposer.e(564739933)
                    f3_2.b(f2.e_2.a(R.string.status_voll, restartComposer, 0) + " ", null, no.a_2.m(), u2.t_2.e(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartComposer, 3456, 0, 131058)
                    restartComposer.M()
                }
                ParkingFreeStatus.ALMOST_FULL -> {
                    restartComposer.e(564740288)
                    f3_2.b(f2.e_2.a(R.string.status_knapp, restartComposer, 0) + " ", null, no.a_2.n(), u2.t_2.e(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartComposer, 3456, 0, 131058)
                    restartComposer.M()
                }
                ParkingFreeStatus.FREE -> {
                    restartComposer.e(564740640)
                    f3_2.b(f2.e_2.a(R.string.status_frei, restartComposer, 0) + " ", null, no.a_2.f(), u2.t_2.e(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartComposer, 3456, 0, 131058)
                    restartComposer.M()
                }
                ParkingFreeStatus.NONE -> {
                    restartComposer.e(564740990)
                    restartComposer.M()
                }
                else -> {
                    restartComposer.e(564741018)
                    restartComposer.M()
                }
            }
            // parkingStatusText is shown for every parking item, whatever the status branch
            // emitted.
            f3_2.b(parkingItem.parkingStatusText, null, 0L, u2.t_2.e(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartComposer, 3072, 0, 131062)
            // Closes the status row, with four M() and one N() for its t(), and then the parking
            // branch group 1710314162.
            restartComposer.M()
            restartComposer.M()
            restartComposer.N()
            restartComposer.M()
            restartComposer.M()
            restartComposer.M()
        } else if (item is ReportItem) {
            restartComposer.e(1710315621)
            // Report and speed camera items each get one text line, taken from description or
            // directionOrOther, with otherwise identical arguments.
            f3_2.b(item.description, null, 0L, u2.t_2.e(12), null, null, null, 0L, null, null, 0L, t2.u.a.b(), false, 1, 0, null, null, restartComposer, 3072, 3120, 120822)
            restartComposer.M()
        } else if (item is SpeedCameraItem) {
            restartComposer.e(1710315914)
            f3_2.b(item.directionOrOther, null, 0L, u2.t_2.e(12), null, null, null, 0L, null, null, 0L, t2.u.a.b(), false, 1, 0, null, null, restartComposer, 3072, 3120, 120822)
            restartComposer.M()
        } else {
            restartComposer.e(1710316187)
            restartComposer.M()
        }
        // Closes the text column with four M() and one N(). The next run of calls closes the outer
        // row in the same pattern, mirroring the order in which they were opened.
        restartComposer.M()
        restartComposer.M()
        restartComposer.N()
        restartComposer.M()
        restartComposer.M()
        restartComposer.M()
        restartComposer.M()
        restartComposer.N()
        restartComposer.M()
        restartComposer.M()
        if (n_2.O()) {
            n_2.Y()
        }
    }
    // The re-run lambda passes modifier2 and distanceVisible. When the body ran, these already
    // hold the defaulted values. It also passes the original changed with bit 0 set and the
    // unchanged defaults.
    val scope: q1_2? = restartComposer.z()
    scope?.a { nextComposer: l_2, _: Int ->
        trafficListItem(modifier2, item, selected, distanceVisible, onClick, nextComposer, k1_2.a(changed or 1), defaults)
    }
}

fun showDistanceText(distance: Float, composer: l_2, changed: Int) {
    distanceText(distance, composer, changed)
}

/**
 * Has no skip check and registers no re-run lambda. Its e(369873089) is matched by the M() before
 * the return. Defaults bit 0 replaces id with 0. The result is whatever toParkingItem returns for
 * this Meldung, and it may be null.
 */
fun createTestParkingItem(id: Int, composer: l_2, changed: Int, defaults: Int): ParkingItem? {
    composer.e(369873089)
    var id: Int = id
    if (defaults and 1 != 0) {
        id = 0
    }
    if (n_2.O()) {
        n_2.Z(369873089, changed, -1, "de.telbevex.android.app2.view.traffic.createTestParkingItem (TrafficListItem.kt:355)")
    }
    // The Context is read from the composer with C(l0_2.g()) and serves only to build the
    // TrafficItemsAdapter.
    val context: Context = composer.C(androidx.compose.ui.platform.l0_2.g())
    val meldung: Meldung = Meldung()
    meldung.id = id.toLong()
    meldung.setType("Parkplatz mit Dach")
    meldung.setDistance(1.5215734E06f)
    meldung.name = "Königsplatz"
    meldung.street = "Alte Torgasse"
    meldung.working_time = "Montag-Freitag: 06:30 - 02:00 Uhr \nSamstag: 06:30 - 02:00 Uhr \nSonntag: 10:00 - 02:00 Uhr \n"
    meldung.setEntered(Date())
    meldung.house_no = "10"
    meldung.city = "Paderborn"
    // frei and kap are fixed at 196 and 527, so every call yields the same counts and differs only
    // by id and the entered date.
    meldung.frei = 196
    meldung.kap = 527
    val parkingItem: ParkingItem? = TrafficItemsAdapter(context).toParkingItem(meldung)
    if (n_2.O()) {
        n_2.Y()
    }
    composer.M()
    return parkingItem
}

/**
 * Builds one fixed Meldung with road, direction, text, type, coordinates and an end date,
 * converted by toRoadItem. The e(691914099) opened here is matched by the M() before the return,
 * and the result may be null.
 */
fun createTestReportItem(id: Int, composer: l_2, changed: Int, defaults: Int): ReportItem? {
    composer.e(691914099)
    if (n_2.O()) {
        n_2.Z(691914099, changed, -1, "de.telbevex.android.app2.view.traffic.createTestReportItem (TrafficListItem.kt:374)")
    }
    val context: Context = composer.C(androidx.compose.ui.platform.l0_2.g())
    val meldung: Meldung = Meldung()
    meldung.setDirection("Frankfurt - Köln")
    meldung.setRoad("A3")
    meldung.setText("A3 Frankfurt Richtung Köln Ausfahrt Lohmar Fahrbahnerneuerung, bis 20.12.2024 15:00 Uhr Einengung der Ausfahrt von der A3 in Richtung Köln , Restbreite 3,25 m, Einengung der Einfahrt auf die A3 in Richtung Köln , Restbreite 3,25 m")
    meldung.setType("gesperrt")
    meldung.setDistance(1.6381312E06f)
    meldung.setLatitude(50.822305)
    meldung.setLongitude(7.20651)
    meldung.setDateTo("20.12.2024")
    meldung.setEntered(Date())
    val reportItem: ReportItem? = TrafficItemsAdapter(context).toRoadItem(meldung)
    if (n_2.O()) {
        n_2.Y()
    }
    composer.M()
    return reportItem
}

/**
 * Defaults bit 0 sets id to 0. The id becomes the Event id and part of the location, so id 3 gives
 * "Quelle(3)". Sender, distance, road, direction and the 50.0/50.0 coordinates are the same on
 * every call.
 */
fun createTestSpeedCameraItem(id: Int, composer: l_2, changed: Int, defaults: Int): SpeedCameraItem? {
    composer.e(-195919079)
    var id: Int = id
    if (defaults and 1 != 0) {
        id = 0
    }
    if (n_2.O()) {
        n_2.Z(-195919079, changed, -1, "de.telbevex.android.app2.view.traffic.createTestSpeedCameraItem (TrafficListItem.kt:316)")
    }
    val context: Context = composer.C(androidx.compose.ui.platform.l0_2.g())
    val event: Event = Event()
    event.setId(id)
    event.setSender("ExampleFM")
    event.setDistance(10)
    event.setLocation("Quelle(" + id + ")")
    event.setRoad("Carl-Severing-Straße")
    event.setDirection("Richtung: Bielefeld")
    event.setLastSeenDate(Date())
    val coordinates: Coordinates = Coordinates()
    coordinates.setLatitude(50.0)
    coordinates.setLongitude(50.0)
    event.setCoordinates(coordinates)
    val speedCameraItem: SpeedCameraItem? = TrafficItemsAdapter(context).toEventItem(event)
    if (n_2.O()) {
        n_2.Y()
    }
    composer.M()
    return speedCameraItem
}

/**
 * The input is treated as kilometres. From 1 up it is rounded to one decimal place and labelled
 * km: 2.345 becomes 23.45, then 23, then "2.3 km", and 12.0 gives "12.0 km" because the Double
 * keeps its ".0". Smaller values are scaled by 1000 and rounded to whole metres: 0.4567 gives "457
 * m", and 0.9996 gives "1000 m". roundToInt throws IllegalArgumentException for NaN.
 */
fun formatDistance(distance: Float): String {
    return if (distance >= 1.0f) {
        ((distance * 10).roundToInt() / 10.0).toString() + " km"
    } else {
        (distance * 1000).roundToInt().toString() + " m"
    }
}
