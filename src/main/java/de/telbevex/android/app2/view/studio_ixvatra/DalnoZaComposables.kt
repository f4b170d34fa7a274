/*
 * Holds composable lambdas as object properties, so callers can pass ready-made content slots
 * without building them inline. Most slots render one Text from a string resource. The rest
 * delegate to AnimatedProgressBarContent, to ContactCardPreview, or to DalnoZaScreen filled with
 * fixed sample values and no-op callbacks. The lambdas share no state. Each one resolves its
 * string through stringResource when it is composed, so the text follows the current locale and
 * configuration.
 */
package de.telbevex.android.app2.view.studio_ixvatra

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.innomos.android.ams.R
import app.dalnoza.EmailState as EmailInput
import androidx.compose.runtime.currentComposer
import app.dalnoza.DalnoZaScreen
import studio.ixvatra.widgets.sampleAttachments

object DalnoZaComposables {
    /**
     * Only this slot adds padding, 10dp left and right and 8dp top and bottom; the other text
     * slots render a bare Text.
     */
    val notSentMessage: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.message_was_not_send_message),
            modifier = Modifier.padding(
                horizontal = 10.dp,
                vertical = 8.dp
            )
        )
    }

    /**
     * Shows AnimatedProgressBarContent; the receiver type a0.d_2 is only available inside that
     * scope.
     */
    val sendingOverlay: @Composable a0.d_2.() -> Unit = { AnimatedProgressBarContent(this, currentComposer, 0) }

    val messageTitle: @Composable () -> Unit = { Text(stringResource(R.string.what_you_want_to_say_label)) }

    val messageSubtitle: @Composable () -> Unit = { Text(stringResource(R.string.name_label)) }

    val messageFooter: @Composable () -> Unit = { Text(stringResource(R.string.email_label)) }

    /**
     * It is declared with an a0.d_2 receiver, so it can be invoked only where such a receiver is
     * in scope, although the body never reads it.
     */
    val messageActions: @Composable a0.d_2.() -> Unit = { Text(stringResource(R.string.wrong_email_format_error)) }

    val attachmentsHeader: @Composable () -> Unit = { Text(stringResource(R.string.telephone_label)) }

    val attachmentsFooter: @Composable () -> Unit = { Text(stringResource(R.string.home_label)) }

    /**
     * The caller must supply an i0.w0_2 receiver to invoke this slot, even though the body leaves
     * that receiver unused.
     */
    val detailsScope: @Composable i0.w0_2.() -> Unit = { Text(stringResource(R.string.direct_call_button_content)) }

    /**
     * Arguments are positional, so reordering the DalnoZaScreen parameters silently shifts
     * these sample values.
     */
    val messageDetails: @Composable () -> Unit = {
        DalnoZaScreen(
            false,
            true,
            "Jane Doe",
            {},
            EmailInput("jane.doe@mail.example", true),
            {},
            {},
            "+0000000000000",
            {},
            "Sample City, Example Street, 1",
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
            MediaAttachmentsState(sampleAttachments.subList(0, 2), 3),
            {},
            {},
            RecordingState.IdleRecording,
            {},
            {},
            {},
            {},
            {},
            {}
        )
    }

    /**
     * It hands currentComposer and 0 straight to ContactCardPreview, the same way sendingOverlay
     * calls AnimatedProgressBarContent.
     */
    val messageReply: @Composable () -> Unit = {
        ContactCardPreview(currentComposer, 0)
    }
}
