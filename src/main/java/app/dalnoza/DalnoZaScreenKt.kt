/*
 * Builds the message-to-studio screen and its parts: a switch row whose label holds one tappable
 * link, a TextView host for spanned text, and a send button with a progress state. DalnoZaScreen
 * keeps no state of its own. Every value comes in as a parameter and every edit leaves through a
 * callback, so the caller owns form, attachment and recording state. It wraps three content blocks
 * in a Scaffold and hands them to DalnoZaGridLayout.
 */
package app.dalnoza

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.innomos.android.ams.R
import de.telbevex.android.app2.view.studio_ixvatra.MediaAttachmentsState
import de.telbevex.android.app2.view.studio_ixvatra.MediaPickerResult
import de.telbevex.android.app2.view.studio_ixvatra.RecordingState
import java.util.Locale
import studio.ixvatra.widgets.DalnoZaGridLayout
import theme.TextColor
import app.ads.BasicTopBar
import tracking.ScreenTracker

/**
 * The screen never changes its inputs, so each field shows only what the caller passes back after
 * the paired change callback.
 */
@Composable
fun DalnoZaScreen(
    isLandscape: Boolean,
    messageInputEnabled: Boolean,
    userName: String,
    onUserNameChange: (String) -> Unit,
    email: EmailState,
    onEmailChange: (String) -> Unit,
    onEmailFocusLost: () -> Unit,
    phone: String,
    onPhoneChange: (String) -> Unit,
    homeAddress: String,
    onHomeAddressChange: (String) -> Unit,
    messageToStudio: String,
    onMessageToStudioChange: (String) -> Unit,
    termsOfUseAccepted: Boolean,
    onTermsOfUseAcceptChange: (Boolean) -> Unit,
    dataPolicyAccepted: Boolean,
    onDataPolicyAcceptChange: (Boolean) -> Unit,
    onSendMessage: () -> Unit,
    onCallToStudio: () -> Unit,
    sending: Boolean,
    mediaAttachmentsState: MediaAttachmentsState,
    onAddAttachment: () -> Unit,
    onAttachmentRemove: (MediaPickerResult) -> Unit,
    audioRecordingState: RecordingState,
    onAudioRecordingClick: () -> Unit,
    onStartAudioRecording: () -> Unit,
    onFinishAudioRecording: () -> Unit,
    onPlayStateChange: (Boolean) -> Unit,
    onRemoveAudioRecording: () -> Unit,
    onClose: () -> Unit,
) {
    // Reports this screen to ScreenTracker under a fixed name that does not depend on the device
    // locale.
    ScreenTracker.Track("Nachricht")
    // System back goes to onClose, the same callback as the top bar's close action, so both exits
    // behave alike.
    BackHandler(onBack = onClose)
    val isPortrait = !isLandscape
    // The canAttachMore flag is the value the first content block receives as hasAttachments.
    val hasAttachments = mediaAttachmentsState.canAttachMore
    Scaffold(
        topBar = {
            BasicTopBar(R.string.message_to_studio, true, onClose = onClose)
        },
    ) { contentPadding ->
        val focusManager = LocalFocusManager.current
        // The layout gets three blocks: the message and recording controls, the attachment grid,
        // and the contact, consent and send section. All three receive the orientation flag. The
        // Scaffold padding keeps them clear of the top bar.
        DalnoZaGridLayout(
            Modifier.padding(contentPadding),
            DalnoZaScreenContent(
                messageInputEnabled,
                messageToStudio,
                onMessageToStudioChange,
                isPortrait,
                hasAttachments,
                onAddAttachment,
                onStartAudioRecording,
                onAudioRecordingClick,
                onFinishAudioRecording,
                onPlayStateChange,
                onRemoveAudioRecording,
                audioRecordingState,
                focusManager,
            ),
            GridContentLambda(mediaAttachmentsState, isPortrait, onAttachmentRemove),
            DalnoZaScreenContent2(
                mediaAttachmentsState,
                userName,
                onUserNameChange,
                isPortrait,
                onEmailFocusLost,
                email,
                onEmailChange,
                phone,
                onPhoneChange,
                homeAddress,
                onHomeAddressChange,
                termsOfUseAccepted,
                onTermsOfUseAcceptChange,
                dataPolicyAccepted,
                onDataPolicyAcceptChange,
                isLandscape,
                sending,
                onSendMessage,
                onCallToStudio,
            ),
            currentComposer,
            0,
            0,
        )
    }
}

/**
 * Consent-style row with a label and a switch. The three Int arguments are string resource ids,
 * and the caller owns the checked state.
 */
@Composable
internal fun TextWithLinkSwitch(
    textRes: Int,
    linkTextRes: Int,
    urlRes: Int,
    checked: Boolean,
    enabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    val text = stringResource(textRes)
    val linkText = stringResource(linkTextRes)
    val url = stringResource(urlRes)
    // Makes the first occurrence of the link text open the URL
    val spannableString = derivedStateOf {
        val spannable = SpannableString(text)
        val clickableSpan = UrlClickableSpan(url)
        val start = text.indexOf(linkText)
        // If the link text is absent from the label, the plain string is shown and nothing is
        // tappable.
        if (start != -1) {
            spannable.setSpan(clickableSpan, start, linkText.length + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        spannable
    }
    Row(modifier = Modifier.fillMaxWidth()) {
        // Weight 1 gives the text all the width the switch leaves. Passing maxWidth to the
        // TextView makes long labels wrap instead of pushing the switch aside.
        BoxWithConstraints(Modifier.weight(1f)) {
            NativeTextWithSpans(
                Modifier.width(maxWidth),
                spannableString.value,
                TextColor,
                15.sp,
            )
        }
        // When enabled is false, toggling is blocked even though onCheckedChange stays attached.
        Switch(checked, onCheckedChange, Modifier.wrapContentHeight(), enabled)
    }
}

@Composable
fun NativeTextWithSpans(
    modifier: Modifier = Modifier,
    text: CharSequence,
    textColor: Color = LocalContentColor.current,
    fontSize: TextUnit = LocalTextStyle.current.fontSize,
    linkColor: Color = MaterialTheme.colors.secondary,
) {
    // The factory creates the view once. This block reruns on recomposition and reapplies every
    // property from the current arguments.
    AndroidView(TextViewFactory, modifier) { textView ->
        textView.text = text
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.setSingleLine(false)
        // The TextView size setter takes scaled pixels, so 15.sp becomes 15f and renders as 15sp.
        textView.textSize = fontSize.value
        textView.setTextColor(textColor.toArgb())
        textView.setLinkTextColor(linkColor.toArgb())
        // Without LinkMovementMethod the spans are drawn, but taps on them are ignored.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}

/**
 * isSending and enabled are independent, so the caller decides whether the button stays clickable
 * during a send.
 */
@Composable
fun SendButton(
    modifier: Modifier = Modifier,
    text: String,
    isSending: Boolean,
    enabled: Boolean,
    onSendClick: () -> Unit,
) {
    // While disabled, the button keeps the primary colour at reduced alpha with white content, so
    // it looks faded rather than grey.
    Button(
        onClick = onSendClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(20.dp),
        colors = ButtonDefaults.buttonColors(
            disabledBackgroundColor = MaterialTheme.colors.primary.copy(alpha = ContentAlpha.disabled),
            disabledContentColor = Color.White,
        ),
    ) {
        // Locale.ROOT keeps the uppercasing the same on every device language.
        Text(text.uppercase(Locale.ROOT))
        Spacer(Modifier.width(10.dp))
        // While sending, a 25dp white spinner replaces the 25dp send icon, so the button keeps its
        // size.
        if (isSending) {
            CircularProgressIndicator(Modifier.size(25.dp), Color.White)
        } else {
            Icon(Icons.Filled.Send, null, Modifier.size(25.dp))
        }
    }
}
