/*
 * Draws one sound entry, found by list index, as a lazy list item with a divider under it. An
 * entry counts as selected when it equals the current settings. The play icon shows only on that
 * entry, and only while showRadio is true.
 */
package app.alarm

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

class SoundItemRenderer(
    private val alarms: List<AlarmSettings>,
    private val settings: AlarmSettings?,
    private val showRadio: Boolean,
    private val onClickSound: (AlarmSettings) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        renderItem(lazyItemScope, index)
    }

    @Composable
    fun renderItem(item: LazyItemScope, index: Int) {
        // The index must be within alarms; a value outside it makes the list lookup throw.
        val sound = alarms[index]
        // == uses AlarmSettings equality, and a null settings value selects no row.
        val isCurrent = settings == sound
        val rowModifier = Modifier
            .clickable { onClickSound(sound) }
            .padding(horizontal = itemHorizontalPadding)
        AlarmSoundItem(
            rowModifier,
            sound.entry.displayName,
            FontWeight.Normal,
            selected = isCurrent,
            checked = isCurrent && showRadio,
        )
        Divider(modifier = Modifier.padding(horizontal = itemHorizontalPadding))
    }
}
