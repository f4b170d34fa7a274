/*
 * Holds five composable lambdas, each wrapped by c_2.c with its own fixed integer key and false.
 * Three are content slots: two show fixed text from the save_alarm and delete_alarm string
 * resources, and one shows the string it is given with padding, 15 sp size, the label color and
 * fixed alignment and overflow. The other two draw AlarmOverviewScreen with hard-coded sample
 * values. Every body starts with the same changed-bits test against composer.u(), and it is only
 * when n_2.O() returns true that it is wrapped in an n_2.Z/n_2.Y pair.
 */
package app.alarm

import app.compose.invokeComposable
import com.innomos.android.ams.R
import cq.o_2
import cq.s_2
import e1.c_2
import f2.e_2
import i0.l0_2
import i0.w0_2
import i1.h_2
import r0.f3_2
import t2.j_2
import t2.u
import theme.AppColors
import u2.t_2
import x0.l_2
import x0.n_2
import i1.*
import t2.*
import x0.*

// Each body is skipped when its inputs are unchanged and the composer allows skipping.
object AlarmOverviewComposables {
    // The field is a public var, so any caller can replace it. The getters at the end return
    // whatever the field holds at the time of the call.
    @JvmField
    var `lambda-1`: (w0_2, l_2, Int) -> Unit = c_2.c(
        1391526578,
        false,
        { _: w0_2, composer: l_2, num: Int ->
            if ((num and 81) == 16 && composer.u()) {
                composer.B()
            } else {
                // n_2.Z gets this lambda's own key, the changed bits and a fixed string. The n_2.Y
                // call after the text sits behind the same n_2.O() check, so the two calls stay
                // paired.
                if (n_2.O()) {
                    n_2.Z(
                        1391526578,
                        num,
                        -1,
                        "de.telbevex.android.app2.view.alarm.ComposableSingletons\$AlarmOverviewScreenKt.lambda-1.<anonymous> (AlarmOverviewScreen.kt:52)"
                    )
                }
                // Only the text, taken from R.string.save_alarm through e_2.a, and the composer
                // are given. Every other argument is left at 0, 0L, null or false.
                f3_2.b(
                    e_2.a(R.string.save_alarm, composer, 0),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
                if (n_2.O()) {
                    n_2.Y()
                }
            }
        }
    ) as (w0_2, l_2, Int) -> Unit

    @JvmField
    var `lambda-2`: (String, l_2, Int) -> Unit = c_2.c(
        -571300629,
        false,
        { str: String, composer: l_2, num: Int ->
            var dirty = num
            // The string's bits are filled in only when the caller left bits 14 empty. For
            // example, num = 16 with composer.Q(str) false gives dirty = 18, and with it true
            // gives dirty = 20.
            if ((num and 14) == 0) {
                dirty = num or if (composer.Q(str)) 4 else 2
            }
            // Mask 91 keeps the string bits and bit 16, so the body is skipped only when dirty
            // matches 18. Traced from the example above, 18 may skip and 20 always runs the body.
            if ((dirty and 91) == 18 && composer.u()) {
                composer.B()
            } else {
                if (n_2.O()) {
                    n_2.Z(
                        -571300629,
                        dirty,
                        -1,
                        "de.telbevex.android.app2.view.alarm.ComposableSingletons\$AlarmOverviewScreenKt.lambda-2.<anonymous> (AlarmOverviewScreen.kt:89)"
                    )
                }
                // The modifier is built from h_2.k, padding, 0.0f, 2 and null.
                val modifier: h_2 = l0_2.k(h_2.k, padding, 0.0f, 2, null)
                val fontSize = t_2.e(15)
                // labelColor() is read on every run of the body, and its value is converted to
                // Long for f3_2.b.
                val color = AppColors.labelColor().value.toLong()
                val textAlign = j_2.b.b()
                val overflow = u.a.b()
                // Only the string's own bits from dirty (dirty and 14) are passed on, ORed with
                // the constant 3504. The other two int arguments stay fixed.
                f3_2.b(str, modifier, color, fontSize, null, null, null, 0L, null, j_2.g(textAlign), 0L, overflow, false, 0, 0, null, null, composer, dirty and 14 or 3504, 48, 128496)
                if (n_2.O()) {
                    n_2.Y()
                }
            }
        }
    ) as (String, l_2, Int) -> Unit

    @JvmField
    var `lambda-3`: (w0_2, l_2, Int) -> Unit = c_2.c(
        -2049298054,
        false,
        { _: w0_2, composer: l_2, num: Int ->
            if ((num and 81) == 16 && composer.u()) {
                composer.B()
            } else {
                if (n_2.O()) {
                    n_2.Z(
                        -2049298054,
                        num,
                        -1,
                        "de.telbevex.android.app2.view.alarm.ComposableSingletons\$AlarmOverviewScreenKt.lambda-3.<anonymous> (AlarmOverviewScreen.kt:159)"
                    )
                }
                // This call differs from the save text in three places: it sets the fourth
                // argument to t_2.e(15), and it passes 3072 and 131062 in place of 0 and 131070.
                f3_2.b(
                    e_2.a(R.string.delete_alarm, composer, 0),
                    null,
                    0L,
                    t_2.e(15),
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    3072,
                    0,
                    131062
                )
                if (n_2.O()) {
                    n_2.Y()
                }
            }
        }
    ) as (w0_2, l_2, Int) -> Unit

    // With only the composer and num as parameters, the skip test uses mask 11 against 2 instead
    // of 81 against 16.
    @JvmField
    var `lambda-4`: (l_2, Int) -> Unit = c_2.c(
        933676071,
        false,
        { composer: l_2, num: Int ->
            if ((num and 11) == 2 && composer.u()) {
                composer.B()
            } else {
                if (n_2.O()) {
                    n_2.Z(
                        933676071,
                        num,
                        -1,
                        "de.telbevex.android.app2.view.alarm.ComposableSingletons\$AlarmOverviewScreenKt.lambda-4.<anonymous> (AlarmOverviewScreen.kt:313)"
                    )
                }
                // This sample shows the days list built by s_2.p from SUN and SAT, with both true
                // flags passed.
                val days: List<Weekday> =
                    s_2.p(Weekday.SUN, Weekday.SAT)
                // Every callback passed to the screen is an empty lambda, so its actions do
                // nothing in this sample.
                invokeComposable(composer, 0) {
                    AlarmOverviewScreen(
                        23,
                        5,
                        true,
                        null,
                        {},
                        {},
                        "My holidays Alarm to sleep more",
                        days,
                        true,
                        {},
                        {},
                        {},
                        {},
                        {},
                        {},
                    )
                }
                if (n_2.O()) {
                    n_2.Y()
                }
            }
        }
    ) as (l_2, Int) -> Unit

    @JvmField
    var `lambda-5`: (l_2, Int) -> Unit = c_2.c(
        -355659296,
        false,
        { composer: l_2, num: Int ->
            if ((num and 11) == 2 && composer.u()) {
                composer.B()
            } else {
                if (n_2.O()) {
                    n_2.Z(
                        -355659296,
                        num,
                        -1,
                        "de.telbevex.android.app2.view.alarm.ComposableSingletons\$AlarmOverviewScreenKt.lambda-5.<anonymous> (AlarmOverviewScreen.kt:340)"
                    )
                }
                // Weekday.values() yields every enum constant, so this sample covers all weekdays
                // and passes both flags as false.
                val days: List<Weekday> =
                    o_2.i0(Weekday.values())
                invokeComposable(composer, 0) {
                    AlarmOverviewScreen(
                        5,
                        45,
                        false,
                        null,
                        {},
                        {},
                        "My Alarm for the morning",
                        days,
                        false,
                        {},
                        {},
                        {},
                        {},
                        {},
                        {},
                    )
                }
                if (n_2.O()) {
                    n_2.Y()
                }
            }
        }
    ) as (l_2, Int) -> Unit

    // Only lambda-1 to lambda-3 have getters. lambda-4 and lambda-5 are reached through their
    // @JvmField fields alone.
    fun getLambda1(): (w0_2, l_2, Int) -> Unit = `lambda-1`

    fun getLambda2(): (String, l_2, Int) -> Unit = `lambda-2`

    fun getLambda3(): (w0_2, l_2, Int) -> Unit = `lambda-3`
}
