/*
 * Builds the Compose form for reporting a traffic incident. It shows an incident type picker and a
 * location field, then either an address suggestion list or a map followed by description,
 * direction, optional extra info and a submit button. Every value and callback comes in through
 * the constructor, so the caller owns the data and this class only lays it out and forwards edits.
 * Two MutableState objects are shared with the caller: the map's movement callback writes
 * mapTouched, which is read to freeze scrolling, and the header's measured size writes
 * suggestionsHeight, which is read to size the suggestion list. A local pinned flag, driven by the
 * location field's focus, picks which of the two lower blocks is shown.
 */
package app.traffic.map

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.sp
import button.PrimaryButton
import dimens.HorizontalPadding
import com.google.android.gms.maps.model.LatLng
import com.innomos.android.ams.R
import de.telbevex.android.app2.view.traffic.report.TrafficReport
import dropdown.DropdownSelector
import model.AddressSuggestion
import model.IncidentType
import theme.RequiredNoteColor

/**
 * Keeps no fields beyond the texts, flags, lists and handlers its caller passes in. buildContent
 * must be called from inside a BoxWithConstraints because it reads that scope's maxHeight.
 */
class ReportTrafficContent(
    private val mapTouched: MutableState<Boolean>,
    private val contentPadding: PaddingValues,
    private val suggestionsHeight: MutableState<Dp>,
    private val descriptionText: String,
    private val onDescriptionChange: (String) -> Unit,
    private val enabled: Boolean,
    private val showAdditionalInfo: Boolean,
    private val directionText: String,
    private val onDirectionChange: (String) -> Unit,
    private val reportEnabled: Boolean,
    private val reportLoading: Boolean,
    private val onReport: () -> Unit,
    private val suggestionsEnabled: Boolean,
    private val locationLabel: String,
    private val onLocationChange: (String) -> Unit,
    private val reportTypes: List<IncidentType>,
    private val selectedType: IncidentType,
    private val onTypeSelected: (IncidentType) -> Unit,
    private val context: Context,
    private val mapEnabled: Boolean,
    private val onMyLocationClick: () -> Unit,
    private val onClearLocation: () -> Unit,
    private val showClearLocation: Boolean,
    private val suggestions: List<AddressSuggestion>,
    private val onSuggestionSelected: (AddressSuggestion) -> Unit,
    private val location: LatLng,
    private val report: TrafficReport,
    private val markerVisible: Boolean,
    private val myLocationVisible: Boolean,
    private val onReportChange: (TrafficReport) -> Unit,
    private val onLocationMoved: (LatLng) -> Unit,
    private val additionalInfo: String,
    private val onAdditionalInfoChange: (String) -> Unit
) {

    // Геттер для pinned
    private fun isPinned(state: MutableState<Boolean>) = state.value

    // Сеттер для pinned
    private fun updatePinned(state: MutableState<Boolean>, value: Boolean) {
        // Writing this state recomposes buildContent, which then switches between the suggestion
        // list and the map block.
        state.value = value
    }

    // =========================
    // BuildContent - строит основной UI
    // =========================
    @Composable
    fun buildContent(boxScope: BoxWithConstraintsScope) {
        // maxHeight is read once per composition and used for both the suggestion list height and
        // the map height cap.
        val maxHeight = boxScope.maxHeight

        // Модификатор для обёртки: прокрутка отключается, пока карта перехватывает касания
        val scrollModifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState(), enabled = !mapTouched.value)

        // =========================
        // Основная структура UI
        // =========================
        Column(modifier = scrollModifier) {
            // Отступы для элементов UI с учётом внешних отступов
            val topPadding = 20.dp + contentPadding.calculateTopPadding()
            // Both add 20dp to the caller's insets, so a 24dp top inset gives a 44dp top spacer.
            // bottomPadding is used twice: under the suggestion list and after the button.
            val bottomPadding = 20.dp + contentPadding.calculateBottomPadding()

            // These are remembered inside the scrolling Column, so pinned starts false on first
            // composition and survives recompositions but resets if this content leaves
            // composition.
            val focusRequester = remember { FocusRequester() }
            val focusManager = LocalFocusManager.current
            val pinned = remember { mutableStateOf(false) }
            val density = LocalDensity.current

            // Высота списка подсказок — оставшееся место под верхним блоком
            Column(
                modifier = Modifier.onGloballyPositioned { coordinates ->
                    suggestionsHeight.value = with(density) { maxHeight - coordinates.size.height.toDp() }
                }
            ) {
                // After each layout pass, the header Column's measured pixel height is converted
                // to dp and subtracted from maxHeight. With maxHeight 800dp and a 310dp header,
                // the list gets 490dp. The suggestion list reads this state, so a change in header
                // size resizes the list on a later recomposition.
                Spacer(modifier = Modifier.height(topPadding))

                Row(modifier = Modifier.padding(horizontal = HorizontalPadding)) {
                    // Item labels are resolved through the constructor's Context on each call,
                    // while the field label uses stringResource.
                    DropdownSelector(
                        items = reportTypes,
                        selected = selectedType,
                        label = stringResource(R.string.what_to_report),
                        enabled = enabled,
                        itemLabel = { type -> context.getString(type.titleRes) },
                        onSelected = onTypeSelected
                    )
                }

                Spacer(modifier = Modifier.height(15.dp))

                // Focus drives pinned. Gaining focus shows the suggestion list only when
                // suggestionsEnabled is true, and losing focus always sets pinned false, which
                // brings the map block back.
                OutlinedTextField(
                    value = locationLabel,
                    onValueChange = onLocationChange,
                    modifier = Modifier
                        .padding(horizontal = HorizontalPadding)
                        .fillMaxWidth()
                        .focusRequester(focusRequester)
                        .onFocusChanged { focusState ->
                            updatePinned(pinned, suggestionsEnabled && focusState.isFocused)
                        },
                    enabled = enabled,
                    label = ReportTrafficComposables.locationLabel,
                    trailingIcon = {
                        if (showClearLocation) {
                            // When both conditions hold, the clear icon wins over the my-location
                            // icon. It sets pinned false directly as well as clearing focus, so
                            // the list closes even if the field was not focused, and only then
                            // calls onClearLocation.
                            IconButton(onClick = {
                                updatePinned(pinned, false)
                                focusManager.clearFocus()
                                onClearLocation()
                            }) {
                                Icon(Icons.Filled.Close, contentDescription = null)
                            }
                        } else if (mapEnabled) {
                            // Shown only when there is nothing to clear and the map is enabled.
                            // Clearing focus first closes any open suggestion list through
                            // onFocusChanged before the caller's handler runs. If neither
                            // condition is true, the field has no trailing icon.
                            IconButton(onClick = {
                                focusManager.clearFocus()
                                onMyLocationClick()
                            }) {
                                Icon(Icons.Filled.MyLocation, contentDescription = null)
                            }
                        }
                    },
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                        imeAction = ImeAction.Next
                    ),
                    singleLine = false,
                    maxLines = 2
                )

                Spacer(modifier = Modifier.height(15.dp))
            }

            // =========================
            // Условный рендеринг в зависимости от состояния pinned
            // =========================
            if (isPinned(pinned)) {
                // Список подсказок адреса
                LazyColumn(
                    modifier = Modifier
                        .height(suggestionsHeight.value)
                        .padding(horizontal = HorizontalPadding)
                        .padding(bottom = bottomPadding)
                ) {
                    // Each row shows suggestion.toString(), so the text the user reads comes from
                    // that type's toString.
                    items(suggestions) { suggestion ->
                        Text(
                            text = suggestion.toString(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // Clearing focus makes the location field report unfocused,
                                    // which sets pinned false and swaps back to the map before the
                                    // selection is passed on.
                                    focusManager.clearFocus()
                                    onSuggestionSelected(suggestion)
                                }
                        )
                    }
                }
            } else {
                Text(
                    text = stringResource(R.string.long_tap_to_set_pin),
                    modifier = Modifier.padding(horizontal = HorizontalPadding),
                    style = MaterialTheme.typography.h6
                )

                Spacer(modifier = Modifier.height(10.dp))

                // Карта занимает треть доступной высоты, но не больше 250dp
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(min(maxHeight / 3, 250.dp))
                ) {
                    // The box height is a third of maxHeight capped at 250dp: 600dp gives 200dp,
                    // and 900dp gives 300dp, which is cut to 250dp. When mapEnabled is false,
                    // location and report are not shown at all, and a static image fills the same
                    // box.
                    if (mapEnabled) {
                        // markerVisible is passed as the permission flag and enabled as the
                        // pin-placement flag. onMapMoving writes the shared mapTouched state,
                        // which turns off the outer verticalScroll while the map is being dragged.
                        // Map events go back through onReportChange, and a placed pin through
                        // onLocationMoved.
                        mapLayoutWithPermissions(
                            location = location,
                            report = report,
                            hasLocationPermission = markerVisible,
                            myLocationEnabled = myLocationVisible,
                            pinPlacementEnabled = enabled,
                            onMapMoving = { touched -> mapTouched.value = touched },
                            onMapEventProcessed = onReportChange,
                            onPinPlaced = onLocationMoved
                        )
                    } else {
                        // Размытая заглушка вместо карты
                        Box(modifier = Modifier.fillMaxSize()) {
                            // FillBounds stretches the image to the box without keeping its aspect
                            // ratio, so it matches whatever height the min rule gives.
                            Image(
                                painter = painterResource(R.drawable.map_blurred),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.FillBounds
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.height(15.dp))

                // Single-line field whose Next action moves on to the direction field.
                OutlinedTextField(
                    value = descriptionText,
                    onValueChange = onDescriptionChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = HorizontalPadding),
                    enabled = enabled,
                    label = ReportTrafficComposables.descriptionLabel,
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Sentences,
                        imeAction = ImeAction.Next
                    ),
                    singleLine = true
                )

                // The keyboard action depends on showAdditionalInfo: Next when the extra field
                // follows, Done when this is the last field.
                OutlinedTextField(
                    value = directionText,
                    onValueChange = onDirectionChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = HorizontalPadding),
                    enabled = enabled,
                    label = ReportTrafficComposables.directionLabel,
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Sentences,
                        imeAction = if (showAdditionalInfo) ImeAction.Next else ImeAction.Done
                    ),
                    singleLine = true
                )

                // The extra field animates in and out with showAdditionalInfo and has no label.
                // Its value stays with the caller, and this code does not clear additionalInfo
                // when the field is hidden.
                AnimatedVisibility(visible = showAdditionalInfo) {
                    OutlinedTextField(
                        value = additionalInfo,
                        onValueChange = onAdditionalInfoChange,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = HorizontalPadding),
                        enabled = enabled,
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Sentences,
                            imeAction = ImeAction.Done
                        ),
                        singleLine = true
                    )
                }

                Spacer(modifier = Modifier.height(10.dp))

                // Note drawn in RequiredNoteColor at a fixed 15sp, independent of the theme
                // typography used for the map hint.
                Text(
                    text = stringResource(R.string.required),
                    modifier = Modifier.padding(horizontal = HorizontalPadding),
                    color = RequiredNoteColor,
                    fontSize = 15.sp
                )

                Spacer(modifier = Modifier.height(20.dp))

                // Arguments are passed by position in the order modifier, label, reportEnabled,
                // reportLoading, onReport, so reordering them here changes which parameter each
                // value fills. align(Alignment.End) places the button on the end side of the
                // Column.
                PrimaryButton(
                    Modifier
                        .align(Alignment.End)
                        .padding(horizontal = HorizontalPadding),
                    stringResource(R.string.melden),
                    reportEnabled,
                    reportLoading,
                    onReport
                )

                // Closing spacer of the caller's bottom inset plus 20dp, so the button can be
                // scrolled clear of that padding.
                Spacer(modifier = Modifier.height(bottomPadding))
            }
        }
    }
}
