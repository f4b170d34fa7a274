/*
 * Renders a contact form as a callable Compose object: the constructor captures every value, flag
 * and callback, and invoke lays them out top to bottom in one Column. Values come in only through
 * the constructor, and edits leave only through the on… callbacks. To show new text, a caller has
 * to build a new instance with the updated values. The shared enabled flag gates the four text
 * fields and both consent switches. Send has its own enabled and busy flags, and cancel is not
 * gated at all.
 */
package app.dalnoza

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.invokeComposable
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.innomos.android.ams.R
import de.telbevex.android.app2.view.studio_ixvatra.MediaAttachmentsState
import de.telbevex.android.app2.view.studio_ixvatra.DirectCallButtonContent
import de.telbevex.android.app2.view.studio_ixvatra.EmailLabel
import de.telbevex.android.app2.view.studio_ixvatra.HomeLabel
import de.telbevex.android.app2.view.studio_ixvatra.NameLabel
import de.telbevex.android.app2.view.studio_ixvatra.TelephoneLabel
import de.telbevex.android.app2.view.studio_ixvatra.WrongEmailFormatError
import theme.requiredColor

/**
 * Holds the form's state and callbacks as immutable properties, so each instance describes one
 * frame of the form.
 */
class DalnoZaScreenContent2(
    private val state: MediaAttachmentsState,
    private val subject: String,
    private val onSubjectChange: (String) -> Unit,
    private val enabled: Boolean,
    private val onAttachmentsChanged: () -> Unit,
    private val email: EmailState,
    private val onEmailChange: (String) -> Unit,
    private val message: String,
    private val onMessageChange: (String) -> Unit,
    private val reply: String,
    private val onReplyChange: (String) -> Unit,
    private val termsChecked: Boolean,
    private val onTermsChecked: (Boolean) -> Unit,
    private val policyChecked: Boolean,
    private val onPolicyChecked: (Boolean) -> Unit,
    private val sendEnabled: Boolean,
    private val sendBusy: Boolean,
    private val onSendClick: () -> Unit,
    private val onCancel: () -> Unit
) : (k0.q_2, Composer, Int) -> Unit {

    /**
     * Emits the whole form through invokeComposable. The suppression covers the casts of the
     * shared label and content objects to composable lambda types below.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(column: k0.q_2, composer: Composer, changed: Int) = invokeComposable(composer, 0) {
        Column {
            // With no attached media the subject field sits at the very top; with at least one
            // item it gets 20 dp of space above it.
            if (state.attachedMedia.isNotEmpty()) {
                Spacer(modifier = Modifier.height(20.dp))
            }
            // The subject field is single-line and capitalises words. Like every field here, its
            // IME action is Next, so the keyboard offers to advance instead of submitting.
            TextField(
                value = subject,
                onValueChange = onSubjectChange,
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled,
                label = NameLabel as @Composable () -> Unit,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    imeAction = ImeAction.Next
                ),
                singleLine = true
            )
            Spacer(modifier = Modifier.height(10.dp))

            // Tracks the focus of the e-mail field for the focus callback
            val isSubjectFocused = remember { mutableStateOf(false) }
            TextField(
                value = email.email,
                onValueChange = onEmailChange,
                modifier = Modifier.fillMaxWidth().onFocusChanged(
                    remember(isSubjectFocused, onAttachmentsChanged) {
                        ToggleStateLambda(onAttachmentsChanged, isSubjectFocused)
                    }
                ),
                enabled = enabled,
                label = EmailLabel as @Composable () -> Unit,
                isError = email.wasValidated,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next
                ),
                singleLine = true
            )
            AnimatedVisibility(
                visible = email.wasValidated,
                content = WrongEmailFormatError as @Composable AnimatedVisibilityScope.() -> Unit
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Holds the message value with a phone keypad.
            TextField(
                value = message,
                onValueChange = onMessageChange,
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled,
                label = TelephoneLabel as @Composable () -> Unit,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Next
                ),
                singleLine = true
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Holds the reply value, capitalising sentences.
            TextField(
                value = reply,
                onValueChange = onReplyChange,
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled,
                label = HomeLabel as @Composable () -> Unit,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Next
                ),
                singleLine = true
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Terms consent row: the flag and callback pass straight through, and the row is
            // disabled along with the text fields when enabled is false.
            TextWithLinkSwitch(
                R.string.send_message_terms_of_use,
                R.string.terms_of_use,
                R.string.terms_of_use_url,
                termsChecked,
                enabled,
                onTermsChecked
            )
            Spacer(modifier = Modifier.height(5.dp))
            // Data-policy consent row, wired the same way as the terms row but to its own flag and
            // callback.
            TextWithLinkSwitch(
                R.string.send_message_data_policy,
                R.string.data_policy,
                R.string.data_policy_url,
                policyChecked,
                enabled,
                onPolicyChecked
            )
            Spacer(modifier = Modifier.height(5.dp))
            Text(
                text = stringResource(R.string.required),
                modifier = Modifier.padding(start = 10.dp),
                color = requiredColor,
                fontSize = 15.sp
            )
            Spacer(modifier = Modifier.height(5.dp))
            // Right-aligned inside the Column. Whether it can be pressed depends only on
            // sendEnabled and sendBusy, never on enabled.
            SendButton(
                Modifier.align(Alignment.End),
                stringResource(R.string.send),
                sendEnabled,
                sendBusy,
                onSendClick
            )
            Spacer(modifier = Modifier.height(20.dp))
            Divider()
            Spacer(modifier = Modifier.height(20.dp))
            // No enabled argument is passed, so Button's default keeps cancel clickable even while
            // the form is disabled. It is outlined with a 1 dp border in the theme's primary
            // colour.
            Button(
                onClick = onCancel,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                elevation = ButtonDefaults.elevation(),
                shape = RoundedCornerShape(20.dp),
                border = BorderStroke(1.dp, MaterialTheme.colors.primary),
                content = DirectCallButtonContent as @Composable RowScope.() -> Unit
            )
            Spacer(modifier = Modifier.height(20.dp))
        }
    }

    companion object {
        /**
         * Static helper that returns the current value of a Boolean state holder.
         */
        @JvmStatic
        internal fun readState(state: MutableState<Boolean>): Boolean = state.value

        /**
         * Static helper that writes a Boolean state holder. The write triggers recomposition of
         * any reader of that state.
         */
        @JvmStatic
        internal fun writeState(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }
    }
}
