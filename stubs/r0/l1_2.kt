/*
 * Adapter: Material (M2) OutlinedTextField under its obfuscated name r0.l1_2, handing on to
 * androidx.compose.material 1.7. A set bit in `default` means "use the default" for that parameter.
 */
package r0

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import app.compose.invokeComposable

object l1_2 {
    /** OutlinedTextField(value, onValueChange, modifier, enabled, readOnly, textStyle, label, placeholder, leadingIcon, trailingIcon, isError, visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, interactionSource, shape, colors) */
    fun a(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier?,
        enabled: Boolean,
        readOnly: Boolean,
        textStyle: TextStyle?,
        label: (@Composable () -> Unit)?,
        placeholder: (@Composable () -> Unit)?,
        leadingIcon: (@Composable () -> Unit)?,
        trailingIcon: (@Composable () -> Unit)?,
        isError: Boolean,
        visualTransformation: VisualTransformation?,
        keyboardOptions: KeyboardOptions?,
        keyboardActions: KeyboardActions?,
        singleLine: Boolean,
        maxLines: Int,
        minLines: Int,
        interactionSource: MutableInteractionSource?,
        shape: Shape?,
        colors: TextFieldColors?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        default: Int,
    ) {
        fun given(bit: Int) = default and (1 shl bit) == 0
        // changed and changed1 are never read here, and the composer goes on with 0, while
        // Compose's compiled composables use these masks to learn which arguments are unchanged
        // and so may skip work.
        invokeComposable(composer, 0) {
            OutlinedTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = if (given(2)) modifier ?: Modifier else Modifier,
                enabled = if (given(3)) enabled else true,
                readOnly = if (given(4)) readOnly else false,
                textStyle = if (given(5)) textStyle ?: LocalTextStyle.current else LocalTextStyle.current,
                label = if (given(6)) label else null,
                placeholder = if (given(7)) placeholder else null,
                leadingIcon = if (given(8)) leadingIcon else null,
                trailingIcon = if (given(9)) trailingIcon else null,
                isError = if (given(10)) isError else false,
                visualTransformation = if (given(11)) visualTransformation ?: VisualTransformation.None else VisualTransformation.None,
                keyboardOptions = if (given(12)) keyboardOptions ?: KeyboardOptions.Default else KeyboardOptions.Default,
                keyboardActions = if (given(13)) keyboardActions ?: KeyboardActions.Default else KeyboardActions.Default,
                singleLine = if (given(14)) singleLine else false,
                maxLines = if (given(15)) maxLines else if (singleLine) 1 else Int.MAX_VALUE,
                minLines = if (given(16)) minLines else 1,
                interactionSource = if (given(17)) interactionSource else null,
                shape = if (given(18)) shape ?: MaterialTheme.shapes.small else MaterialTheme.shapes.small,
                colors = if (given(19)) colors ?: TextFieldDefaults.outlinedTextFieldColors() else TextFieldDefaults.outlinedTextFieldColors(),
            )
        }
    }
}
