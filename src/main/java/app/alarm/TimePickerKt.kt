/*
 * Builds a 24-hour time picker out of two Android NumberPicker views, one for hours 0 to 23 and
 * one for minutes 0 to 59, each showing two digits. timePicker sets up an outer box, calls
 * nativeTimePicker to place the two views, and then adds a ":" label and a canvas that shades the
 * picker outside a rounded band and outlines that band. nativeTimePicker creates each NumberPicker
 * once and keeps it through composer.g and composer.I. On later runs it only pushes a new value
 * when hours or minutes differ from what the view shows. User changes leave only through
 * onHoursChanged and onMinutesChanged.
 */
package app.alarm

import android.content.Context
import androidx.compose.ui.platform.d1_2
import androidx.compose.ui.platform.g4_2
import androidx.compose.ui.platform.l0_2
import c2.g_2
import n1.d2_2
import n1.e2_2
import n1.t0_2
import n1.v2_2
import n2.z_2
import android.widget.NumberPicker
import p1.d_2
import r0.f1_2
import r0.f3_2
import c2.*
import i0.*
import i1.*
import n1.*
import n2.*
import p1.*
import r0.*
import x0.*

fun nativeTimePickerOverload(
    modifier: i1.h_2,
    hours: Int,
    minutes: Int,
    onHoursChanged: Function1<Int, Unit>,
    onMinutesChanged: Function1<Int, Unit>,
    composer: x0.l_2,
    changed: Int,
    defaultFlags: Int
) {
    // Passes every argument through unchanged; composer.z() schedules this function to run
    // nativeTimePicker again.
    nativeTimePicker(modifier, hours, minutes, onHoursChanged, onMinutesChanged, composer, changed, defaultFlags)
}

fun nativeTimePicker(
    modifier: i1.h_2,
    hours: Int,
    minutes: Int,
    onHoursChanged: Function1<Int, Unit>,
    onMinutesChanged: Function1<Int, Unit>,
    composer: x0.l_2,
    changed: Int,
    defaultFlags: Int
) {
    var dirty = changed
    val composer: x0.l_2 = composer.r(877166630)
    // The 1 bit of defaultFlags marks the modifier as defaulted: its field in dirty is set to 6,
    // and modifier4 later becomes i1.h_2.k whatever was passed.
    val defaultModifier: Int = defaultFlags and 1
    if (defaultModifier != 0) {
        dirty = dirty or 6
    } else {
        if ((changed and 14) == 0) {
            // The modifier owns the field masked by 14; composer.Q is consulted only when changed
            // leaves that field empty, and it picks 4 or 2.
            dirty = dirty or if (composer.Q(modifier)) 4 else 2
        }
    }
    // Each later parameter repeats this pattern three bits higher: hours in 112 with 48, 32 or 16,
    // minutes in 896, onHoursChanged in 7168 and onMinutesChanged in 57344. The defaultFlags bits
    // 2, 4, 8 and 16 force the field to 6 shifted into place, e.g. 48 = 6 shl 3 and 24576 = 6 shl
    // 12.
    if ((defaultFlags and 2) != 0) {
        dirty = dirty or 48
    } else if ((changed and 112) == 0) {
        dirty = dirty or if (composer.j(hours)) 32 else 16
    }
    if ((defaultFlags and 4) != 0) {
        dirty = dirty or 384
    } else if ((changed and 896) == 0) {
        dirty = dirty or if (composer.j(minutes)) 256 else 128
    }
    if ((defaultFlags and 8) != 0) {
        dirty = dirty or 3072
    } else if ((changed and 7168) == 0) {
        dirty = dirty or if (composer.m(onHoursChanged)) 2048 else 1024
    }
    if ((defaultFlags and 16) != 0) {
        dirty = dirty or 24576
    } else if ((changed and 57344) == 0) {
        dirty = dirty or if (composer.m(onMinutesChanged)) 16384 else 8192
    }
    var modifier4: i1.h_2 = modifier
    // 9362 puts 2 in each of the five fields (2 + 16 + 128 + 1024 + 8192). When dirty masked by
    // 46811 equals it, as it does for dirty = 9362, and composer.u() returns true, the whole body
    // is replaced by composer.B().
    if ((46811 and dirty) != 9362 || !composer.u()) {
        if (defaultModifier != 0) {
            modifier4 = i1.h_2.k
        }
        if (x0.n_2.O()) {
            x0.n_2.Z(
                877166630,
                dirty,
                -1,
                "de.telbevex.android.app2.view.alarm.NativeTimePicker (TimePicker.kt:96)"
            )
        }
        // Context is needed only when a picker has to be created, but it is read on every run.
        val context: Context = composer.C(l0_2.g()) as Context
        composer.e(-492369756)
        // composer.g yields companion.a() only while nothing is stored under this group; in that
        // case the hours picker is built and stored with composer.I, and its listener keeps the
        // onHoursChanged from that run, not from later ones.
        var value = composer.g()
        val companion = x0.l_2.a
        if (value === companion.a()) {
            value = NumberPicker(context)
            value.setMaxValue(23)
            value.setMinValue(0)
            value.setValue(hours)
            value.setFocusable(true)
            value.setFocusableInTouchMode(true)
            value.setFormatter(TwoDigitFormatter())
            value.setOnValueChangedListener { picker, oldVal, newVal -> onHoursChanged.invoke(newVal) }
            composer.I(value)
        }
        composer.M()
        val hoursPicker: NumberPicker = value as NumberPicker
        // Comparing first avoids calling setValue when the view already shows hours, e.g. right
        // after the user scrolled to that value and the caller passed it back.
        if (hoursPicker.getValue() != hours) {
            hoursPicker.setValue(hours)
        }
        composer.e(-492369756)
        var minutesValue = composer.g()
        // Same create-once step for minutes, with onMinutesChanged captured from the run that
        // builds the picker.
        if (minutesValue === companion.a()) {
            val newPicker: NumberPicker = NumberPicker(context)
            newPicker.getSolidColor()
            newPicker.setMaxValue(60 - 1)
            newPicker.setMinValue(0)
            newPicker.setValue(minutes)
            newPicker.setFocusable(true)
            newPicker.setFocusableInTouchMode(true)
            newPicker.setFormatter(TwoDigitFormatter())
            newPicker.setOnValueChangedListener { picker, oldVal, newVal ->
                onMinutesChanged.invoke(
                    newVal
                )
            }
            composer.I(newPicker)
            minutesValue = newPicker
        }
        composer.M()
        val minutesPicker: NumberPicker = minutesValue as NumberPicker
        if (minutesPicker.getValue() != minutes) {
            minutesPicker.setValue(minutes)
        }
        // Only the modifier's field of dirty is kept, so the value is at most 14.
        val modifierFlags: Int = dirty and 14
        composer.e(693286680)
        val arrangement: i0.c_2.d_2 = i0.c_2.a.f()
        val verticalAlignment = i1.b_2.a.l()
        // Since modifierFlags is at most 14, rowFlags is 0 or 1, and the flags passed to i0.u0_2.a
        // are 0 in every case, e.g. 14 shr 3 = 1 and 1 and 14 = 0.
        val rowFlags: Int = modifierFlags shr 3
        val rowMeasurePolicy: a2.i0_2 = i0.u0_2.a(
            arrangement,
            verticalAlignment,
            composer,
            (rowFlags and 112) or (rowFlags and 14)
        )
        composer.e(-1323940314)
        val density: u2.e_2 = composer.C(d1_2.e()) as u2.e_2
        val layoutDirection2: u2.r_2 = composer.C(d1_2.j()) as u2.r_2
        val viewConfiguration2: g4_2 =
            composer.C(d1_2.n()) as g4_2
        val companion2 = g_2.d_4
        val nodeFactory = companion2.a()
        val materialize2 =
            a2.x_2.a(modifier4)
        // This always comes out as 6: modifierFlags shl 3 is at most 112, shifting that by 9 lands
        // at bit 13 or above, and masking with 7168 clears it. So materialize2 below gets 6 shr 3
        // and 112 = 0.
        val materializeFlags: Int = ((modifierFlags shl 3 and 112) shl 9 and 7168) or 6
        if (composer.x() !is x0.f_2) {
            x0.i_2.c()
        }
        // composer.o() decides whether a node is created from nodeFactory through v or whether G
        // is called instead. Both paths then pass through w, and the four o2_2.b calls pair the
        // measure policy, density, layout direction and view configuration with keys from
        // companion2.
        composer.t()
        if (composer.o()) {
            composer.v(nodeFactory)
        } else {
            composer.G()
        }
        composer.w()
        val nodeComposer: x0.l_2 = x0.o2_2.a(composer)
        x0.o2_2.b(nodeComposer, rowMeasurePolicy, companion2.d())
        x0.o2_2.b(nodeComposer, density, companion2.b())
        x0.o2_2.b(nodeComposer, layoutDirection2, companion2.c())
        x0.o2_2.b(nodeComposer, viewConfiguration2, companion2.f())
        composer.i()
        materialize2.invoke(
            x0.s1_2.a(x0.s1_2.b(composer)),
            composer,
            materializeFlags shr 3 and 112
        )
        composer.e(2058660585)
        val rowScope = i0.x0_2.a
        composer.e(-2037360318)
        if ((modifierFlags shr 6 and 112 or 6 and 81) != 16 || !composer.u()) {
            // Each factory ignores its Context and returns the picker held above, so every run
            // hands over the same two views, hours before minutes.
            w2.e_2.a({ _: Context -> hoursPicker }, null, null, composer, 0, 6)
            w2.e_2.a({ _: Context -> minutesPicker }, null, null, composer, 0, 6)
        } else {
            composer.B()
        }
        // These four M calls and the N call mirror, in reverse, the e calls for -2037360318,
        // 2058660585, -1323940314 and 693286680 and the t call; keep them in step when adding or
        // removing a group.
        composer.M()
        composer.M()
        composer.N()
        composer.M()
        composer.M()
        if (x0.n_2.O()) {
            x0.n_2.Y()
        }
    } else {
        composer.B()
    }
    // composer.z() can return null, and then nothing is registered. Otherwise the lambda re-runs
    // this picker through nativeTimePickerOverload, with modifier4 as resolved here and changed or
    // 1 passed through x0.k1_2.a.
    composer.z()?.a { composer2: x0.l_2, _: Int ->
        nativeTimePickerOverload(
            modifier4,
            hours,
            minutes,
            onHoursChanged,
            onMinutesChanged,
            composer2,
            x0.k1_2.a(changed or 1),
            defaultFlags
        )
    }
}

/**
 * Uses the same dirty and skip bookkeeping as nativeTimePicker, then stacks the picker, a ":"
 * label and a full-size canvas in one box aligned by alignmentCompanion.e().
 */
fun timePicker(
    modifier: i1.h_2,
    hours: Int,
    minutes: Int,
    onHoursChanged: Function1<Int, Unit>,
    onMinutesChanged: Function1<Int, Unit>,
    composer: x0.l_2,
    changed: Int,
    defaultFlags: Int
) {
    var dirty = changed
    val composer: x0.l_2 = composer.r(1476014895)
    val defaultModifier: Int = defaultFlags and 1
    if (defaultModifier != 0) {
        dirty = dirty or 6
    } else {
        if ((changed and 14) == 0) {
            dirty = dirty or if (composer.Q(modifier)) 4 else 2
        }
    }
    if ((defaultFlags and 2) != 0) {
        dirty = dirty or 48
    } else if ((changed and 112) == 0) {
        dirty = dirty or if (composer.j(hours)) 32 else 16
    }
    if ((defaultFlags and 4) != 0) {
        dirty = dirty or 384
    } else if ((changed and 896) == 0) {
        dirty = dirty or if (composer.j(minutes)) 256 else 128
    }
    if ((defaultFlags and 8) != 0) {
        dirty = dirty or 3072
    } else if ((changed and 7168) == 0) {
        dirty = dirty or if (composer.m(onHoursChanged)) 2048 else 1024
    }
    if ((defaultFlags and 16) != 0) {
        dirty = dirty or 24576
    } else if ((changed and 57344) == 0) {
        dirty = dirty or if (composer.m(onMinutesChanged)) 16384 else 8192
    }
    var modifier4: i1.h_2 = modifier
    if ((dirty and 46811) != 9362 || !composer.u()) {
        if (defaultModifier != 0) {
            modifier4 = i1.h_2.k
        }
        if (x0.n_2.O()) {
            x0.n_2.Z(
                1476014895,
                dirty,
                -1,
                "de.telbevex.android.app2.view.alarm.TimePicker (TimePicker.kt:29)"
            )
        }
        val alignmentCompanion = i1.b_2.a
        val alignment = alignmentCompanion.e()
        val sizeMode: i0.y_2 = i0.y_2.Min
        // i0.y_2.Min is applied twice around modifier4, first through i0.w_2.a and then through
        // i0.w_2.b.
        val boxModifier: i1.h_2 =
            i0.w_2.b(i0.w_2.a(modifier4, sizeMode), sizeMode)
        composer.e(733328855)
        val boxMeasurePolicy: a2.i0_2 = i0.i_2.h(alignment, false, composer, 6)
        composer.e(-1323940314)
        val density: u2.e_2 = composer.C(d1_2.e()) as u2.e_2
        val layoutDirection2: u2.r_2 = composer.C(d1_2.j()) as u2.r_2
        val viewConfiguration2: g4_2 =
            composer.C(d1_2.n()) as g4_2
        val companion2 = g_2.d_4
        val nodeFactory = companion2.a()
        val materialize2 =
            a2.x_2.a(boxModifier)
        if (composer.x() !is x0.f_2) {
            x0.i_2.c()
        }
        composer.t()
        if (composer.o()) {
            composer.v(nodeFactory)
        } else {
            composer.G()
        }
        composer.w()
        val nodeComposer: x0.l_2 = x0.o2_2.a(composer)
        x0.o2_2.b(nodeComposer, boxMeasurePolicy, companion2.d())
        x0.o2_2.b(nodeComposer, density, companion2.b())
        x0.o2_2.b(nodeComposer, layoutDirection2, companion2.c())
        x0.o2_2.b(nodeComposer, viewConfiguration2, companion2.f())
        composer.i()
        materialize2.invoke(x0.s1_2.a(x0.s1_2.b(composer)), composer, 0)
        composer.e(2058660585)
        val boxScope: i0.j_2 = i0.k_2.a
        composer.e(-1080150551)
        val companionModifier = i1.h_2.k
        // The flags keep the hours, minutes and both callback fields of dirty and set the modifier
        // field to 6, since a fresh modifier from i0.l0_2.k with 10 dp is passed; for dirty = 9362
        // this gives 9366. defaultFlags 0 means no parameter is defaulted.
        nativeTimePicker(
            i0.l0_2.k(companionModifier, u2.h_2.j(10f), 0.0f, 2, null),
            hours,
            minutes,
            onHoursChanged,
            onMinutesChanged,
            composer,
            (dirty and 112) or 6 or (dirty and 896) or (dirty and 7168) or (57344 and dirty),
            0
        )
        // The ":" is drawn at size 24 with z_2.q.a() and placed with the same alignment as the
        // box.
        f3_2.b(
            ":",
            boxScope.b(companionModifier, alignmentCompanion.e()),
            0L,
            u2.t_2.e(24),
            null,
            z_2.q.a(),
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
            199686,
            0,
            131028
        )
        // The overlay depends on this color. With density 3 on a 300 by 200 px canvas, the frame
        // starts at x = 5 dp = 15 px and y = 0.35 × 200 = 70. It is 300 − 30 = 270 px wide and 0.3
        // × 200 = 60 px tall, which leaves 15 px on each side and spans y 70 to 130. The shade is
        // this color passed through e2_2.n with 0.6, and the outline uses frameColor with 2 dp
        // given to p1.l_2.
        val color: Long = f1_2.a.a(composer, f1_2.b).c()
        val canvasModifier: i1.h_2 =
            i0.y0_2.l(companionModifier, 0.0f, 1, null)
        val boxedColor: e2_2 = e2_2.j(color)
        composer.e(1157296644)
        val changed3: Boolean = composer.Q(boxedColor)
        var value2 = composer.g()
        // The draw lambda is rebuilt and stored only on the first run or when composer.Q reports a
        // change in the boxed color; otherwise the stored lambda, which captured the earlier
        // color, is reused.
        if (changed3 || value2 === x0.l_2.a.a()) {
            // Dims everything outside a rounded frame around the selected time, then outlines that frame.
            val value: Function1<p1.f_2, Unit> = { drawScope ->
                val cornerDp = 10f
                val cornerRadius: Long =
                    m1.b_2.a(
                        drawScope.n0(u2.h_2.j(cornerDp)),
                        drawScope.n0(u2.h_2.j(cornerDp))
                    )
                val topLeft: Long =
                    m1.g_2.a(drawScope.n0(u2.h_2.j(5f)), m1.l_2.g(drawScope.c()) * 0.35f)
                val rectSize: Long =
                    m1.m_2.a(
                        m1.l_2.i(drawScope.c()) - drawScope.n0(u2.h_2.j(cornerDp)),
                        m1.l_2.g(drawScope.c()) * 0.3f
                    )
                val path: v2_2 = t0_2.a()
                path.f(
                    m1.k_2.a(
                        m1.f_2.o(topLeft),
                        m1.f_2.p(topLeft),
                        m1.l_2.i(rectSize) + m1.f_2.o(topLeft),
                        m1.l_2.g(rectSize) + m1.f_2.p(topLeft),
                        m1.a_2.d(cornerRadius),
                        m1.a_2.e(cornerRadius)
                    )
                )
                val clipOp: Int = d2_2.a.a()
                val drawParams: d_2 = drawScope.s0()
                val previousSize: Long = drawParams.c()
                drawParams.d().g()
                drawParams.a().c(path, clipOp)
                p1.e_2.o(
                    drawScope,
                    e2_2.n(color, 0.6f, 0.0f, 0.0f, 0.0f, 14, null),
                    0L,
                    drawScope.c(),
                    0.0f,
                    null,
                    null,
                    0,
                    122,
                    null
                )
                drawParams.d().r()
                drawParams.b(previousSize)
                p1.e_2.q(
                    drawScope,
                    theme.ThemeColors.frameColor(),
                    topLeft,
                    rectSize,
                    cornerRadius,
                    p1.l_2(drawScope.n0(u2.h_2.j(2f)), 0.0f, 0, 0, null, 30, null),
                    0.0f,
                    null,
                    0,
                    224,
                    null
                )
            }
            // Stored so that composer.g returns it on the next run; value2 then holds it for the
            // canvas call below.
            composer.I(value)
            value2 = value
        }
        composer.M()
        // value2 comes back from the slot untyped, hence the cast to the draw-lambda type.
        f0.l_2.a(
            canvasModifier,
            value2 as Function1<p1.f_2, Unit>,
            composer,
            6
        )
        // Closes, in reverse, the e calls for -1080150551, 2058660585, -1323940314 and 733328855
        // and the t call, matching the sequence in nativeTimePicker.
        composer.M()
        composer.M()
        composer.N()
        composer.M()
        composer.M()
        if (x0.n_2.O()) {
            x0.n_2.Y()
        }
    } else {
        composer.B()
    }
    // Same re-run registration as in nativeTimePicker, pointed back at timePicker itself.
    composer.z()?.a { composer2: x0.l_2, _: Int ->
        timePicker(
            modifier4,
            hours,
            minutes,
            onHoursChanged,
            onMinutesChanged,
            composer2,
            x0.k1_2.a(changed or 1),
            defaultFlags
        )
    }
}
