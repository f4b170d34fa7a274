/*
 * Hosts the traffic report form as a Compose ReportTrafficScreen that reads its values from
 * ReportTrafficViewModel and forwards user events back to it. Submission results arrive through
 * the view model's submitState LiveData, are turned into alert dialogs, and the state is then
 * cleared. The map pin and address suggestions depend on consent statuses read once in onCreate,
 * and location permission is re-read on every resume. Closing asks for confirmation when the form
 * holds input.
 */
package de.telbevex.android.app2.view.traffic.report

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog

import com.innomos.android.ams.R

import app.consent.UsercentricsHelper

import de.telbevex.android.app2.view.common.BaseActivity

import theme.AppTheme

import app.traffic.map.ReportTrafficScreen

import app.traffic.showActivateDialog
import app.traffic.showSettingsDialog

class ReportTrafficActivity : BaseActivity() {
    /**
     * Scoped to this activity by viewModels(), so the form state survives configuration changes
     * while the activity lives.
     */
    internal val viewModel: ReportTrafficViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each non-null result shows one dialog, and clearSubmitState runs after every delivery,
        // including null ones.
        viewModel.submitState.observe(this) { state ->
            if (state != null) showResultDialog(state)
            viewModel.clearSubmitState()
        }

        // Consent is read only here, so a change made while the screen is open applies only once
        // the activity is created again.
        val showMap = UsercentricsHelper.googleMapsStatus == UsercentricsHelper.ConsentStatus.APPROVED
        val useGooglePlaces = UsercentricsHelper.googlePlacesStatus == UsercentricsHelper.ConsentStatus.APPROVED

        setContent {
            AppTheme {
                // showDropdown, onDirectionOpen and isPinned are fixed to true. Send taps are
                // ignored unless submittable is true, null map events are dropped before they
                // reach the view model, and close passes isFormComplete to decide whether
                // confirmation is needed.
                ReportTrafficScreen(
                    isLoading = viewModel.locationEnabled,
                    showPin = showMap,
                    showSuggestions = useGooglePlaces,
                    showDropdown = true,
                    onSpeedOpen = viewModel.speedCameraSelected.value,
                    onDirectionOpen = true,
                    pinned = viewModel.readyToConfirm.value,
                    reportTypes = viewModel.reportTypes,
                    reportSelectedType = viewModel.selectedType,
                    addressText = viewModel.addressText,
                    autoSuggestions = viewModel.addressSuggestions,
                    isPinned = true,
                    allowedSpeed = viewModel.allowedSpeed,
                    inWhatDirection = viewModel.description,
                    description = viewModel.note,
                    reportPinLocation = viewModel.selectedLocation,
                    newTrafficReport = viewModel.mapEvent,
                    onMapEventProcessed = { it?.let { event -> viewModel.onMapEventProcessed(event) } },
                    onTypeSelected = { viewModel.onReportTypeSelected(it) },
                    onAddressChange = { viewModel.onAddressTextChangeByUser(it) },
                    onAddressItemSelected = { viewModel.onAddressItemSelected(it) },
                    onAddressInputConfirmed = { viewModel.onAddressConfirmedByUser() },
                    onLocateMeClicked = { submitOrLogin() },
                    onPinOnMapPlaced = { viewModel.onPinMoved(it) },
                    onInWhatDirectionChange = { viewModel.onDescriptionChanged(it) },
                    onDescriptionChanged = { viewModel.onNoteChanged(it) },
                    onAllowedSpeedChanged = { viewModel.onAllowedSpeedChanged(it) },
                    onSendReport = { if (viewModel.submittable.value) viewModel.sendTrafficReport() },
                    onClose = { confirmBeforeExit(viewModel.isFormComplete()) }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads permission on each resume, so a grant or revocation made in system settings
        // while away is seen on return.
        viewModel.refreshPermission()
    }

    /**
     * Maps each submit result to its dialog; any other state shows nothing.
     */
    internal fun showResultDialog(state: ReportTrafficViewModel.ReportSubmitState) {
        when (state) {
            // The dismiss listener fires however the dialog is closed, so after a success the
            // activity always finishes.
            ReportTrafficViewModel.ReportSubmitState.SEND_REPORT_SUCCESS -> {
                AlertDialog.Builder(this)
                    .setMessage(R.string.dlg_meldung_sent)
                    .setPositiveButton(R.string.ok, null)
                    .setOnDismissListener { finish() }
                    .show()
            }
            // The limit and failure dialogs leave the activity open, so the filled form stays
            // available for another try.
            ReportTrafficViewModel.ReportSubmitState.SEND_REPORT_LIMIT_5_MIN -> {
                AlertDialog.Builder(this)
                    .setMessage(R.string.send_traffic_fail_5_min_limit)
                    .setPositiveButton(R.string.ok, null)
                    .show()
            }
            ReportTrafficViewModel.ReportSubmitState.SEND_REPORT_FAIL -> {
                AlertDialog.Builder(this)
                    .setTitle(R.string.failure)
                    .setMessage(R.string.message_sent_failure)
                    .setPositiveButton(R.string.ok, null)
                    .show()
            }
            else -> Unit
        }
    }

    // Refreshes the location when allowed, otherwise asks for activation or points to the settings
    internal fun submitOrLogin() {
        // Checked first, so neither dialog appears while readyToConfirm is true.
        if (viewModel.readyToConfirm.value) {
            viewModel.refreshLocation()
        } else if (viewModel.submitEnabled && viewModel.locationPermissionGranted) {
            showActivateDialog(this)
        } else {
            // Reached when submitEnabled or locationPermissionGranted is false.
            showSettingsDialog(this)
        }
    }

    internal fun confirmBeforeExit(hasContent: Boolean) {
        // OK finishes the activity and discards the input, while Cancel closes only the dialog and
        // keeps the form.
        if (hasContent) {
            AlertDialog.Builder(this)
                .setMessage(R.string.report_traffic_fields_will_be_erased)
                .setPositiveButton(R.string.ok) { _, _ -> finish() }
                .setNegativeButton(R.string.cancel, null)
                .show()
        } else {
            // Nothing has been entered, so the activity closes without asking.
            finish()
        }
    }
}
