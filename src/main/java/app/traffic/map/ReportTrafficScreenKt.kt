/*
 * Builds the traffic report form as a Compose screen that takes all its data as parameters and
 * sends every edit out through callbacks. It keeps only three pieces of its own state: whether the
 * type menu is open, whether the address field has focus, and the height cap for the suggestion
 * list. While isLoading is true, the inputs, map pin placement and send button are disabled. The
 * address field's focus picks its trailing icon and decides whether suggestions show. Choosing a
 * suggestion or confirming clears focus before the callback runs. The type dropdown, speed,
 * direction and map sections each appear only when their flag is set, and reportTypeName supplies
 * the dropdown labels.
 */
package app.traffic.map

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.maps.model.LatLng
import com.innomos.android.ams.R
import de.telbevex.android.app2.view.traffic.report.TrafficReport
import icons.LocateMe
import model.AddressSuggestion
import model.IncidentType
import app.ads.BasicTopBar
import tracking.ScreenTracker

/**
 * Used both for the column's vertical padding and for the space above the map.
 */
val DefaultPadding = 20.dp

/**
 * Looks up the localized label for an incident type through the given context. The when is an
 * expression over the enum with no else branch, so adding a new IncidentType constant stops
 * compilation until a label is mapped here.
 */
fun reportTypeName(context: Context, reportType: IncidentType): String {
    val resId = when (reportType) {
        IncidentType.ACCIDENT -> R.string.accident
        IncidentType.SPEED_CAMERA -> R.string.speed_camera
        IncidentType.CONSTRUCTION -> R.string.construction
        IncidentType.TRAFFIC_JAMS -> R.string.traffic_jam
        IncidentType.ICY_ROAD -> R.string.icy_road
        IncidentType.FOG -> R.string.fog
        IncidentType.TRAFFIC_BLOCK -> R.string.traffic_block
        IncidentType.DANGER -> R.string.danger
    }
    return context.getString(resId)
}

@Composable
fun ReportTrafficScreen(
    isLoading: Boolean,
    showPin: Boolean,
    showSuggestions: Boolean,
    showDropdown: Boolean,
    onSpeedOpen: Boolean,
    onDirectionOpen: Boolean,
    pinned: Boolean,
    reportTypes: List<IncidentType>,
    reportSelectedType: IncidentType?,
    addressText: String,
    autoSuggestions: List<AddressSuggestion>,
    isPinned: Boolean,
    allowedSpeed: String,
    inWhatDirection: String,
    description: String,
    reportPinLocation: LatLng?,
    newTrafficReport: TrafficReport?,
    onMapEventProcessed: (TrafficReport?) -> Unit,
    onTypeSelected: (IncidentType) -> Unit,
    onAddressChange: (String) -> Unit,
    onAddressItemSelected: (AddressSuggestion) -> Unit,
    onAddressInputConfirmed: () -> Unit,
    onLocateMeClicked: () -> Unit,
    onPinOnMapPlaced: (LatLng) -> Unit,
    onInWhatDirectionChange: (String) -> Unit,
    onDescriptionChanged: (String) -> Unit,
    onAllowedSpeedChanged: (String) -> Unit,
    onSendReport: () -> Unit,
    onClose: () -> Unit,
) {
    // Called with a fixed screen name each time this composable body runs.
    ScreenTracker.TrackScreen("Verkehr-Melden")
    val context = LocalContext.current
    // Single switch for loading: when false, it disables every field and the send button, stops
    // pin placement, and keeps the address field from counting as focused.
    val showAdditionalInfo = !isLoading
    // Held with remember rather than rememberSaveable, so an open menu survives recomposition but
    // not recreation of the activity.
    var typeMenuExpanded by remember { mutableStateOf(false) }
    // Starts at 50.dp until the address field is first laid out. After that it holds the screen
    // height minus the field's height, for example 800dp minus 56dp gives 744dp as the suggestion
    // list's maximum height.
    var mLinesHeightDp by remember { mutableStateOf(50.dp) }

    Scaffold(
        topBar = {
            BasicTopBar(
                titleRes = R.string.melden,
                showClose = false,
                onClose = onClose
            )
        },
        content = { contentPadding ->
            Box {
                val focusManager = LocalFocusManager.current
                val density = LocalDensity.current
                // Screen height in dp from the current configuration; only the suggestion list
                // height cap uses it.
                val screenHeight = LocalConfiguration.current.screenHeightDp.dp
                // True only while the address field is focused and not loading. It selects the
                // confirm icon over the locate-me icon and gates the suggestion list.
                var textFieldState by remember { mutableStateOf(false) }

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(contentPadding)
                        .padding(horizontal = 10.dp, vertical = DefaultPadding)
                ) {
                    // The dropdown reads its open state from typeMenuExpanded and writes it back
                    // through onExpandedChange, while the chosen type goes straight to the caller.
                    if (showDropdown) {
                        TrafficDropdown(
                            items = reportTypes,
                            selectedItem = reportSelectedType,
                            itemLabel = { item -> reportTypeName(context, item) },
                            expanded = typeMenuExpanded,
                            onExpandedChange = { typeMenuExpanded = it },
                            onSelected = onTypeSelected,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }

                    // The address text is owned by the caller, so each keystroke must come back as
                    // a new addressText for the field to update.
                    OutlinedTextField(
                        value = addressText,
                        onValueChange = onAddressChange,
                        label = ReportTrafficComposables.locationLabel,
                        enabled = showAdditionalInfo,
                        singleLine = true,
                        // Confirm button while typing, otherwise the locate-me button
                        trailingIcon = {
                            if (textFieldState) {
                                // Focus is cleared before confirming, which lets onFocusChanged
                                // reset textFieldState, hiding the suggestions and swapping back
                                // to the locate-me icon.
                                IconButton(onClick = {
                                    focusManager.clearFocus()
                                    onAddressInputConfirmed()
                                }) {
                                    Icon(Icons.Filled.Check, contentDescription = null)
                                }
                            } else if (isPinned) {
                                IconButton(onClick = onLocateMeClicked) {
                                    // The pinned flag picks the locate-me icon, otherwise the
                                    // no-location drawable; the same flag turns on the map's own
                                    // location layer below.
                                    if (pinned) {
                                        Icon(Icons.Filled.LocateMe, contentDescription = null)
                                    } else {
                                        Image(
                                            painter = painterResource(R.drawable.ic_no_location),
                                            contentDescription = null
                                        )
                                    }
                                }
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 5.dp)
                            .onFocusChanged {
                                // Combining focus with showAdditionalInfo means a focused field
                                // still reads as unfocused while loading, so neither the confirm
                                // icon nor suggestions appear.
                                textFieldState = (it.isFocused && showAdditionalInfo)
                            }
                            .onGloballyPositioned { coordinates ->
                                mLinesHeightDp = screenHeight - with(density) { coordinates.size.height.toDp() }
                            }
                    )

                    // Both the caller's flag and local focus must hold; losing focus hides the
                    // list even when suggestions exist.
                    if (showSuggestions && textFieldState) {
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(max = mLinesHeightDp)
                        ) {
                            // An empty autoSuggestions list renders nothing but still occupies the
                            // composition slot.
                            items(autoSuggestions) { suggestion ->
                                Column(modifier = Modifier.fillMaxWidth()) {
                                    Text(
                                        text = suggestion.text,
                                        modifier = Modifier
                                            .padding(vertical = 10.dp)
                                            .clickable {
                                                // Clearing focus first hides the list before the
                                                // caller updates the address from the chosen
                                                // suggestion.
                                                focusManager.clearFocus()
                                                onAddressItemSelected(suggestion)
                                            },
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                    // Each row, including the last, ends with a divider.
                                    Divider()
                                }
                            }
                        }
                    }

                    // The speed field fades in and out with onSpeedOpen. Its content comes from
                    // ReportTrafficFieldLambda, given the speed value, its change callback, the
                    // enabled flag and two zero arguments.
                    AnimatedVisibility(
                        visible = onSpeedOpen,
                        content = ReportTrafficFieldLambda(allowedSpeed, onAllowedSpeedChanged, showAdditionalInfo, 0, 0) as @Composable AnimatedVisibilityScope.() -> Unit
                    )

                    // Unlike the speed field, the direction field appears and disappears without
                    // animation.
                    if (onDirectionOpen) {
                        OutlinedTextField(
                            value = inWhatDirection,
                            onValueChange = onInWhatDirectionChange,
                            label = ReportTrafficComposables.directionLabel,
                            leadingIcon = ReportTrafficComposables.directionIcon,
                            enabled = showAdditionalInfo,
                            singleLine = true,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 5.dp)
                        )
                    }

                    // Not marked single-line, so the description can grow to several lines.
                    OutlinedTextField(
                        value = description,
                        onValueChange = onDescriptionChanged,
                        label = ReportTrafficComposables.descriptionLabel,
                        enabled = showAdditionalInfo,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 5.dp)
                    )

                    // The map has a fixed height of 400dp. Pin placement follows the loading
                    // switch, map movement is ignored, and the processed-event and pin callbacks
                    // go straight to the caller.
                    if (showPin) {
                        mapLayout(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(400.dp)
                                .padding(top = DefaultPadding),
                            location = reportPinLocation,
                            report = newTrafficReport,
                            pinPlacementEnabled = showAdditionalInfo,
                            myLocationEnabled = pinned,
                            onMapMoving = {},
                            onMapEventProcessed = onMapEventProcessed,
                            onPinPlaced = onPinOnMapPlaced
                        )
                    }

                    // Disabled while loading, so a report cannot be sent twice during one request.
                    Button(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 5.dp),
                        enabled = showAdditionalInfo,
                        onClick = onSendReport
                    ) {
                        Text(text = stringResource(R.string.melden))
                    }
                }
            }
        }
    )
}
