/*
 * Models button arrangements as a column, a row, or a grid of nested button lists, each empty by
 * default.
 */
package app.ui.firstlayer

sealed class ButtonLayout {
    data class Column(val buttons: List<ButtonSettings> = listOf()) : ButtonLayout()
    data class Row(val buttons: List<ButtonSettings> = listOf()) : ButtonLayout()
    data class Grid(val buttons: List<List<ButtonSettings>> = listOf()) : ButtonLayout()
}
