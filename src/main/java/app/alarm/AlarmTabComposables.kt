/*
 * Holds four lambdas, each wrapped by c_2.c under its own int key, that produce preview and icon
 * content: two show AlarmScreenPreview with the time "5:34", one with sample alarms and one with a
 * list from ar.a_2.c, and two draw single icons. All four share one shape: they test their int
 * argument and composer.u() to decide between running the body and calling composer.B(), and they
 * bracket the body with x0.n_2.Z and x0.n_2.Y whenever x0.n_2.O() is true, passing Z the same key
 * that was given to c_2.c.
 */
package app.alarm

import e1.c_2
import f0.b0_2
import r0.a1_2
import x0.*

object AlarmTabComposables {
    // Shows the preview with the alarms from getSampleAlarms and no-op handlers for the one plain
    // callback and the two AlarmItem callbacks.
    val timePickerPreviewComposable: Function2<x0.l_2, Int, Unit> =
        c_2.c(-1386012859, false) { composer: x0.l_2, i: Int ->
            if ((i and 11) != 2 || !composer.u()) {
                // Z and Y sit behind the same O() check, so they stay paired only as long as
                // nothing returns between them.
                if (x0.n_2.O()) {
                    x0.n_2.Z(
                        -1386012859,
                        i,
                        -1,
                        "de.telbevex.android.app2.view.alarm.ComposableSingletons\$AlarmTabScreenKt.lambda-3.<anonymous> (AlarmTabScreen.kt:286)"
                    )
                }
                // Arguments are passed as given; this call differs from the one in
                // emptyAlarmsPreviewComposable only in its list and in passing 224688 instead of
                // 224640.
                AlarmScreenPreviewComposables.AlarmScreenPreview(
                    0.0f,
                    AlarmScreenPreviewComposables.getSampleAlarms(),
                    "5:34",
                    {},
                    { _: AlarmItem -> },
                    { _: AlarmItem -> },
                    composer,
                    224688,
                    1
                )
                if (x0.n_2.O()) {
                    x0.n_2.Y()
                }
            } else {
                // Reached only when i and 11 equals 2 and composer.u() returns true, e.g. i = 2 or
                // i = 6 (6 and 11 = 2).
                composer.B()
            }
        } as Function2<x0.l_2, Int, Unit>

    // Same preview, but the alarm list is whatever ar.a_2.c builds from cq.s_2.m().
    val emptyAlarmsPreviewComposable: Function2<x0.l_2, Int, Unit> =
        c_2.c(1765695498, false) { composer: x0.l_2, i: Int ->
            if ((i and 11) != 2 || !composer.u()) {
                if (x0.n_2.O()) {
                    x0.n_2.Z(
                        1765695498,
                        i,
                        -1,
                        "de.telbevex.android.app2.view.alarm.ComposableSingletons\$AlarmTabScreenKt.lambda-4.<anonymous> (AlarmTabScreen.kt:304)"
                    )
                }
                AlarmScreenPreviewComposables.AlarmScreenPreview(
                    0.0f,
                    ar.a_2.c(cq.s_2.m()),
                    "5:34",
                    {},
                    { _: AlarmItem -> },
                    { _: AlarmItem -> },
                    composer,
                    224640,
                    1
                )
                if (x0.n_2.O()) {
                    x0.n_2.Y()
                }
            } else {
                composer.B()
            }
        } as Function2<x0.l_2, Int, Unit>

    // Draws the ic_info drawable, resolved through f2.c_2.d, with b0_2.a and every optional
    // argument left null or 0.
    val infoIconComposable: Function2<x0.l_2, Int, Unit> =
        c_2.c(-562923942, false) { composer: x0.l_2, i: Int ->
            if ((i and 11) != 2 || !composer.u()) {
                if (x0.n_2.O()) {
                    x0.n_2.Z(
                        -562923942,
                        i,
                        -1,
                        "de.telbevex.android.app2.view.alarm.ComposableSingletons\$AlarmTabScreenKt.lambda-1.<anonymous> (AlarmTabScreen.kt:154)"
                    )
                }
                b0_2.a(
                    f2.c_2.d(
                        com.innomos.android.ams.R.drawable.ic_info,
                        composer,
                        0
                    ),
                    null,
                    null,
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    56,
                    124
                )
                if (x0.n_2.O()) {
                    x0.n_2.Y()
                }
            } else {
                composer.B()
            }
        } as Function2<x0.l_2, Int, Unit>

    // Hands a1_2.b the result of t0.a_2.a applied to s0.a_2.a.a(), leaving the other arguments
    // null or 0L.
    val tabIconComposable: Function2<x0.l_2, Int, Unit> =
        c_2.c(-1067407571, false) { composer: x0.l_2, i: Int ->
            if ((i and 11) != 2 || !composer.u()) {
                if (x0.n_2.O()) {
                    x0.n_2.Z(
                        -1067407571,
                        i,
                        -1,
                        "de.telbevex.android.app2.view.alarm.ComposableSingletons\$AlarmTabScreenKt.lambda-2.<anonymous> (AlarmTabScreen.kt:201)"
                    )
                }
                a1_2.b(
                    t0.a_2.a(s0.a_2.a.a()),
                    null,
                    null,
                    0L,
                    composer,
                    48,
                    12
                )
                if (x0.n_2.O()) {
                    x0.n_2.Y()
                }
            } else {
                composer.B()
            }
        } as Function2<x0.l_2, Int, Unit>

}
