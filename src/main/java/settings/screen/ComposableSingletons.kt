/*
 * Holds five reusable composable lambdas as fields of one object, each created once and wrapped
 * under a fixed integer key. The first three resolve a string resource through the composer and
 * hand it to TextKt.b. The last two call MyDataScreen with fixed sample values, a resource id and
 * five no-op callbacks. Every lambda runs the same steps in order: it decides from the changed
 * mask and composer state whether to run, opens a trace event if tracing is active, does its work
 * and then closes the trace, or else it skips to the group end. The fields are var, so callers can
 * replace a lambda.
 */
package settings.screen

import com.innomos.android.ams.R
import f2.StringResources_androidKt
import r0.TextKt
import x0.Composer
import x0.ComposerKt

// Each lambda skips its body when its inputs are unchanged and the composer may skip.
object ComposableSingletons {
    /**
     * The key -1463762499 given to composableLambdaInstance is also passed to traceEventStart
     * below, so trace events carry the same id as this lambda. The false argument is the tracked
     * flag.
     */
    var firstNameLabel: (Composer, Int) -> Unit = e1.ComposableLambdaKt.composableLambdaInstance(-1463762499, false) { composer, changed ->
        if ((changed and 0xB) != 2 || !composer.skipping) {
            // The start call happens only while a trace is active, and the end call below checks
            // the same condition, so each start has a matching end.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1463762499,
                    changed,
                    -1,
                    "de.telbevex.android.app2.view.settings.ComposableSingletons\$MyDataScreenKt.lambda-1.<anonymous> (MyDataScreen.kt:67)"
                )
            }
            // Only the resource looked up here differs between the three label lambdas. Every
            // other argument, including the trailing 131070, is identical across them.
            TextKt.b(
                StringResources_androidKt.stringResource(R.string.first_name, composer, 0),
                null,
                0,
                0,
                null,
                null,
                null,
                0,
                null,
                null,
                0,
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
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // In this branch nothing is emitted and no trace event is opened, so no end call is
            // needed.
            composer.skipToGroupEnd()
        }
    }
    /**
     * This lambda has the same structure as firstNameLabel. Its own key, -513657882, again doubles
     * as the trace id.
     */
    var lastNameLabel: (Composer, Int) -> Unit = e1.ComposableLambdaKt.composableLambdaInstance(-513657882, false) { composer, changed ->
        if ((changed and 0xB) != 2 || !composer.skipping) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -513657882,
                    changed,
                    -1,
                    "de.telbevex.android.app2.view.settings.ComposableSingletons\$MyDataScreenKt.lambda-2.<anonymous> (MyDataScreen.kt:79)"
                )
            }
            TextKt.b(
                StringResources_androidKt.stringResource(R.string.last_name, composer, 0),
                null,
                0,
                0,
                null,
                null,
                null,
                0,
                null,
                null,
                0,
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
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
    /**
     * This lambda follows the same pattern with key -997052508. It resolves
     * R.string.telefon_for_inquiries instead of a name resource.
     */
    var phoneLabel: (Composer, Int) -> Unit = e1.ComposableLambdaKt.composableLambdaInstance(-997052508, false) { composer, changed ->
        if ((changed and 0xB) != 2 || !composer.skipping) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -997052508,
                    changed,
                    -1,
                    "de.telbevex.android.app2.view.settings.ComposableSingletons\$MyDataScreenKt.lambda-3.<anonymous> (MyDataScreen.kt:103)"
                )
            }
            TextKt.b(
                StringResources_androidKt.stringResource(R.string.telefon_for_inquiries, composer, 0),
                null,
                0,
                0,
                null,
                null,
                null,
                0,
                null,
                null,
                0,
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
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
    /**
     * Despite its name, this lambda does not call TextKt.b. It calls MyDataScreen with filled-in
     * sample values and R.string.home_address.
     */
    var homeAddressLabel: (Composer, Int) -> Unit =
        e1.ComposableLambdaKt.composableLambdaInstance(-261316792, false) { composer, changed ->
            if ((changed and 0xB) != 2 || !composer.skipping) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -261316792,
                        changed,
                        -1,
                        "de.telbevex.android.app2.view.settings.ComposableSingletons\$MyDataScreenKt.lambda-4.<anonymous> (MyDataScreen.kt:123)"
                    )
                }
                // The five {} arguments are callbacks that do nothing. The value 920325558 is
                // passed as a fixed constant, not derived from this lambda's own changed value.
                MyDataScreen(
                    "Jane",
                    "Doe",
                    "+15550100000",
                    "Sample Country, Sample City, Example str. 1",
                    R.string.home_address,
                    {},
                    {},
                    {},
                    {},
                    {},
                    composer,
                    920325558
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
    /**
     * This lambda differs from homeAddressLabel only in two ways. It passes empty strings for the
     * first three values, and it passes R.string.home_address_2, so MyDataScreen receives blank
     * fields.
     */
    var homeAddressLabel2: (Composer, Int) -> Unit =
        e1.ComposableLambdaKt.composableLambdaInstance(-1351238451, false) { composer, changed ->
            if ((changed and 0xB) != 2 || !composer.skipping) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -1351238451,
                        changed,
                        -1,
                        "de.telbevex.android.app2.view.settings.ComposableSingletons\$MyDataScreenKt.lambda-5.<anonymous> (MyDataScreen.kt:145)"
                    )
                }
                MyDataScreen(
                    "",
                    "",
                    "",
                    "Sample Country, Sample City, Example str. 1",
                    R.string.home_address_2,
                    {},
                    {},
                    {},
                    {},
                    {},
                    composer,
                    920325558
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                // This is the same skip path as in the other four lambdas, taken when the masked
                // changed value is 2 and the composer is skipping.
                composer.skipToGroupEnd()
            }
        }
}
