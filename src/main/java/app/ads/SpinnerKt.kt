/*
 * Provides a generic dropdown selector: an outlined button shows the chosen item's text or a
 * label, and tapping it opens a menu listing every item in dataList. Spinner keeps two pieces of
 * local state: whether the menu is open, and the button's measured size, which the menu reuses so
 * it matches the button's width. Each row is drawn by SpinnerItem, whose click reports the item to
 * the caller and closes the menu. The selection itself is not stored here, so the caller must pass
 * the new value back as selectedItem.
 */
package app.ads

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import app.theme.SpinnerIconTint
import com.innomos.android.ams.R

@JvmField
val coolingOptions: ArrayList<String> = arrayListOf("K\u00fchlung aus", "K\u00fchlung an Diesel", "K\u00fchlung an Strom")

@Composable
public fun <ItemType> Spinner(
  modifier: Modifier = Modifier,
  dataList: List<ItemType>,
  selectedItem: ItemType? = null,
  label: String? = null,
  enabled: Boolean = true,
  elevation: ButtonElevation? = null,
  itemText: (ItemType) -> String,
  onItemSelected: (ItemType) -> Unit
) {
  // Kept across recompositions; set true by the button click and false by dismissal or by choosing
  // an item.
  val isMenuExpanded = remember { mutableStateOf(false) }
  // Starts at zero, so before the first layout pass the menu width is zero dp; it is updated each
  // time the button is placed.
  val buttonSize = remember { mutableStateOf(Size.Zero) }
  // Flips the arrow upside down while the menu is open
  val iconScale by animateFloatAsState(
    targetValue = if (isMenuExpanded.value) -1f else 1f
  )
  // Null when nothing is selected, which makes the button fall back to the label text.
  val valueToDisplay = if (selectedItem != null) itemText(selectedItem) else null
  // With no label given, a localized default prompt string is shown instead.
  val labelToDisplay = if (label != null) label else stringResource(R.string.please_select)

  Box {

    OutlinedButton(
      onClick = {
        isMenuExpanded.value = true
      },
      enabled = enabled,
      elevation = elevation,
      border = BorderStroke(1.dp, MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)),
      colors = ButtonDefaults.outlinedButtonColors(
        backgroundColor = MaterialTheme.colors.background,
        contentColor = MaterialTheme.colors.onBackground,
        disabledContentColor = MaterialTheme.colors.onBackground.copy(alpha = ContentAlpha.disabled)
      ),
      modifier = modifier
        .fillMaxWidth()
        .requiredHeight(60.dp)
        .onGloballyPositioned {
          // Size is in pixels; the menu converts it to dp with the current density.
          buttonSize.value = it.size.toSize()
        }
    ) {
      // Placeholder text is drawn at medium alpha, while a real value follows the ambient content
      // alpha, so it dims along with a disabled button.
      val selectedValueColor = if (valueToDisplay == null) Color.Black.copy(alpha = ContentAlpha.medium)
      else Color.Black.copy(alpha = LocalContentAlpha.current)

      Text(
        modifier = Modifier.weight(1f),
        text = valueToDisplay ?: labelToDisplay,
        color = selectedValueColor,
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        style = MaterialTheme.typography.body1
      )
      Spacer(modifier = Modifier.width(4.dp))

      Icon(
        painter = painterResource(id = R.drawable.ic_down),
        contentDescription = null,
        modifier = Modifier
          .scale(1f, iconScale),
        tint = SpinnerIconTint.copy(alpha = LocalContentAlpha.current)
      )

      Spacer(modifier = Modifier.width(4.dp))
    }

    // Placed in the same Box as the button, so the menu opens anchored to it.
    DropdownMenu(
      modifier = Modifier.width(with(LocalDensity.current) { buttonSize.value.width.toDp() }),
      expanded = isMenuExpanded.value,
      onDismissRequest = {
        isMenuExpanded.value = false
      }
    ) {
      // Items appear in list order, and the highlighted row is the one equal to selectedItem.
      dataList.forEach { item ->
        SpinnerItem(
          selected = item == selectedItem,
          item = item,
          itemLabel = itemText,
          onItemSelected = {
            onItemSelected(item)
            isMenuExpanded.value = false
          }
        )

        // Compares by equality, so any item equal to the last one also gets no divider; an empty
        // list draws no rows at all.
        if (item != dataList.last())
          Divider(modifier = Modifier.fillMaxWidth())
      }
    }
  }
}

/**
 * Renders one menu row at a fixed 48dp height, tinted when selected and white otherwise; a click
 * passes the row's own item to onItemSelected.
 */
@Composable
fun <ItemType> SpinnerItem(
  selected: Boolean,
  item: ItemType,
  onItemSelected: (ItemType) -> Unit,
  itemLabel: (ItemType) -> String,
) {
  val background = if (selected) Color(0xFFD1F3F9) else {
    Color.White
  }

  DropdownMenuItem(
    onClick = {
      onItemSelected(item)
    },
    modifier = Modifier
      .background(background)
      .requiredHeight(48.dp)
      .fillMaxWidth()
  ) {
    Text(
      modifier = Modifier.weight(1f),
      text = itemLabel(item),
      fontSize = 15.sp
    )
  }
}
