/*
 * Renders one lazy grid item as a plain function object over scope, composer and change flags: a
 * column that stacks spacing, a block that animates in and out with the selected flag, a tall
 * multi-line text field, and the attachment controls row. Every value and callback arrives through
 * the constructor and the class keeps no state of its own, so typed text leaves only through
 * onTextChange, and the field changes only when the caller supplies a new text in a fresh
 * instance.
 */
package app.dalnoza

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.invokeComposable
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import de.telbevex.android.app2.view.studio_ixvatra.RecordingState
import de.telbevex.android.app2.view.studio_ixvatra.AnimatedProgressBarContent
import de.telbevex.android.app2.view.studio_ixvatra.WhatYouWantToSayLabel
import studio.ixvatra.widgets.AddAttachmentRow

/**
 * Composable body for one lazy grid item: the studio message form with text input and attachment
 * controls.
 */
internal class DalnoZaScreenContent(
    private val selected: Boolean,
    private val text: String,
    private val onTextChange: (String) -> Unit,
    private val enabled: Boolean,
    private val showRecording: Boolean,
    private val onAttach: () -> Unit,
    private val onGallery: () -> Unit,
    private val onCamera: () -> Unit,
    private val onRecord: () -> Unit,
    private val onRecordingChanged: (Boolean) -> Unit,
    private val onSend: () -> Unit,
    private val recordingState: RecordingState,
    private val focusManager: FocusManager,
) : (LazyGridItemScope, Composer, Int) -> Unit {
    /**
     * The suppression covers the two casts below, from shared values to composable function types,
     * which the runtime cannot check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: LazyGridItemScope, composer: Composer, changed: Int) = invokeComposable(composer, 0) {
        // The item scope p1 and the changed flags are not used, and invokeComposable always
        // receives 0.
        Column {
            // The vertical gaps are fixed at 20, 15 and 10 dp, from the top down.
            Spacer(Modifier.height(20.dp))
            // The animated block is shown only while selected is true; its content comes from
            // DalnoZaComposables.
            AnimatedVisibility(
                visible = selected,
                content = AnimatedProgressBarContent as @Composable AnimatedVisibilityScope.() -> Unit,
            )
            // Sentence capitalization and singleLine false, at a fixed 140 dp height, make this a
            // wrapping paragraph box. The Done action goes to ContentLambda, which holds the
            // shared focusManager.
            TextField(
                value = text,
                onValueChange = onTextChange,
                modifier = Modifier.fillMaxWidth().height(140.dp),
                enabled = enabled,
                label = WhatYouWantToSayLabel as @Composable () -> Unit,
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                keyboardActions = KeyboardActions(onDone = ContentLambda(focusManager)),
                singleLine = false,
            )
            Spacer(Modifier.height(15.dp))
            // All arguments are positional, and several share the type () -> Unit. Reordering them
            // would still compile but would wire each button to the wrong handler.
            AddAttachmentRow(
                showRecording,
                enabled,
                onAttach,
                onGallery,
                onCamera,
                onRecord,
                onRecordingChanged,
                onSend,
                recordingState,
            )
            Spacer(Modifier.height(10.dp))
        }
    }
}
