/*
 * Holds composable lambdas for the traffic report form. One renders ReportTrafficScreen with fixed
 * sample state and callbacks that do nothing. The others render a single text label from a string
 * resource, or one icon. Each value is a stateless lambda stored on the object, so callers can
 * pass it as slot content or invoke it inside a composition.
 */
package app.traffic.map

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import model.IncidentType
import com.google.accompanist.pager.ExperimentalPagerApi
import com.innomos.android.ams.R

object ReportTrafficComposables {

  /**
   * Opts into the experimental pager and material APIs for this call. Every callback is empty, so
   * typing, selecting a type or sending a report leaves the shown values unchanged.
   */
  @OptIn(ExperimentalPagerApi::class, ExperimentalMaterialApi::class)
  val reportForm: @Composable (() -> Unit) = {

    ReportTrafficScreen(isLoading = false,
      showPin = false,
      showSuggestions = false,
      showDropdown = true,
      onSpeedOpen = true,
      onDirectionOpen = true,
      pinned = true,
      reportTypes = IncidentType.values().toList(),
      reportSelectedType = IncidentType.SPEED_CAMERA,
      addressText = "Sampletown, Example str. 1",
      autoSuggestions = emptyList(),
      isPinned = true,
      allowedSpeed = "50",
      inWhatDirection = "",
      description = "",
      reportPinLocation = null,
      newTrafficReport = null,
      onMapEventProcessed = {

      },
      onTypeSelected = {

      },
      onAddressChange = {

      },
      onAddressItemSelected = {

      },
      onAddressInputConfirmed = {

      },
      onLocateMeClicked = {

      },
      onPinOnMapPlaced = {

      },
      onInWhatDirectionChange = {

      },
      onDescriptionChanged = {

      },
      onAllowedSpeedChanged = {

      },
      onSendReport = {

      },
      onClose = {

      })
  }

  /**
   * Each label resolves its string resource at composition time, so the text follows the current
   * locale.
   */
  val locationLabel: @Composable (() -> Unit) = {
    Text(text = stringResource(id = R.string.location))
  }

  /**
   * A null contentDescription makes accessibility services treat the icon as decorative.
   */
  val directionIcon: @Composable (() -> Unit) = {
    Icon(imageVector = t0.d_2.a(Icons.Filled), contentDescription = null)
  }

  val directionLabel: @Composable (() -> Unit) = {
    Text(text = stringResource(id = R.string.richtung))
  }

  val descriptionLabel: @Composable (() -> Unit) = {
    Text(text = stringResource(id = R.string.description))
  }

  val speedLimitLabel: @Composable (() -> Unit) = {
    Text(text = stringResource(id = R.string.allowed_speed_in_km))
  }
}
