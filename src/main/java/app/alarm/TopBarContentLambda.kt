/*
 * Supplies top-bar row content as a composable lambda, passing the save callback and a prebuilt
 * content lambda on to another composable.
 */
package app.alarm

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Custom Top App Bar content.
 */
class TopBarContentLambda(
    private val onSaveClick: () -> Unit,
    private val changed: Int,
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(barScope: RowScope) {
        r0.n_2.d(onSaveClick, content = AlarmOverviewComposables.`lambda-1`)
    }
}
