/*
 * Renders DalnoZaScreen once with fixed positional values and an empty lambda for every callback,
 * so the screen can be shown without a view model. The sample attachments go in through a
 * MediaAttachmentsState, and recording starts as IdleRecording.
 */
package de.telbevex.android.app2.view.studio_ixvatra

import app.dalnoza.EmailState as EmailInput
import app.compose.invokeComposable
import x0.B
import x0.u
import app.dalnoza.DalnoZaScreen
import studio.ixvatra.widgets.sampleAttachments
import x0.l_2
import x0.n_2

/**
 * Preview of [DalnoZaScreen] filled with sample contact data and attachments.
 */
object ContactCardPreview : (l_2, Int) -> Unit {
    override fun invoke(composer: l_2, changed: Int) {
        // When changed masked with 0xB equals 2 and composer.u() returns true, only composer.B()
        // runs. For example, changed = 2 masks to 2 and may take that path, while changed = 3
        // masks to 3 and always renders.
        if ((changed and 0x0000000B) == 0x00000002 && composer.u()) {
            composer.B()
        } else {
            // Each n_2.O() check guards one side of the n_2.Z and n_2.Y pair that wraps the screen
            // call.
            if (n_2.O()) {
                n_2.Z(
                    -1359488793,
                    changed,
                    -1,
                    "de.telbevex.android.app2.view.studio_ixvatra.ComposableSingletons\$DalnoZaScreenKt.lambda-11.<anonymous> (DalnoZaScreen.kt:488)"
                )
            }
            // The arguments are positional, so their order must match DalnoZaScreen's parameter
            // list exactly.
            invokeComposable(composer, 0) { DalnoZaScreen(
                true,
                false,
                "Max Sample",
                {},
                EmailInput("max.sample@mail.example", false),
                {},
                {},
                "+0000123456789",
                {},
                "Sampletown, Example Street, 1",
                {},
                "Hello, guys, I just want to ask to play Elliot Moss's Slip song, I like it very much. Thanks!",
                {},
                true,
                {},
                false,
                {},
                {},
                {},
                true,
                MediaAttachmentsState(
                    attachedMedia = sampleAttachments,
                    maxAttachmentSize = 3
                ),
                {},
                {},
                RecordingState.IdleRecording,
                {},
                {},
                {},
                {},
                {},
                {}) }
            if (n_2.O()) {
                n_2.Y()
            }
        }
    }
}
