/*
 * Shows an editable personal-data form inside a scaffold, with a second entry point that runs it
 * through a given composer. The screen holds no state: each field shows the value passed in and
 * reports edits through its callback, so the caller must pass the new text back for typing to
 * appear.
 */
package settings.screen

import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ads.BasicTopBar
import app.compose.invokeComposable
import com.innomos.android.ams.R

/**
 * "Meine Daten": first and last name, phone and home address, which the studio messages carry.
 * Each field reports what is typed; [onBack] (top bar or system back) leaves the page.
 */
@Composable
fun MyDataScreen(
    firstName: String,
    lastName: String,
    phone: String,
    address: String,
    @StringRes addressLabel: Int,
    onFirstNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    onPhoneChange: (String) -> Unit,
    onAddressChange: (String) -> Unit,
    onBack: () -> Unit,
) {
    // The top bar's close action and the enabled BackHandler both call onBack, so a system back
    // press is taken by this screen rather than passed on.
    Scaffold(topBar = { BasicTopBar(R.string.my_data, false, onClose = onBack) }) { padding ->
        BackHandler(true, onBack)
        // Scaffold padding comes first, then scrolling, then 20 dp inner padding, so the content
        // scrolls below the bar with a margin; the fields sit 10 dp apart.
        Column(
            modifier = Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The first three fields are single-line and take their labels from the prebuilt
            // singletons; only the address field below allows several lines.
            OutlinedTextField(firstName, onFirstNameChange, Modifier.fillMaxWidth(), singleLine = true,
                label = ComposableSingletons.firstNameLabel as @Composable () -> Unit)
            OutlinedTextField(lastName, onLastNameChange, Modifier.fillMaxWidth(), singleLine = true,
                label = ComposableSingletons.lastNameLabel as @Composable () -> Unit)
            // Opens the phone keyboard, but the text is not filtered, so any characters typed
            // still reach onPhoneChange.
            OutlinedTextField(phone, onPhoneChange, Modifier.fillMaxWidth(), singleLine = true,
                label = ComposableSingletons.phoneLabel as @Composable () -> Unit,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone))
            // The address label comes from the caller's string resource, so it can differ per use.
            OutlinedTextField(address, onAddressChange, Modifier.fillMaxWidth(),
                label = { Text(stringResource(addressLabel)) })
        }
    }
}

/** MyDataScreen as the decompiled callers call it, with the composer passed. */
@JvmName("MyDataScreenWithComposer")
fun MyDataScreen(
    firstName: String, lastName: String, phone: String, address: String, @StringRes addressLabel: Int,
    onFirstNameChange: (String) -> Unit, onLastNameChange: (String) -> Unit, onPhoneChange: (String) -> Unit,
    onAddressChange: (String) -> Unit, onBack: () -> Unit, composer: Composer?, changed: Int,
) = invokeComposable(composer!!, 0) {
    // Arguments pass through in the same order; changed is not used, and 0 goes to
    // invokeComposable.
    MyDataScreen(firstName, lastName, phone, address, addressLabel, onFirstNameChange, onLastNameChange, onPhoneChange, onAddressChange, onBack)
}
