package app.alarm

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.innomos.android.ams.R

/** The editor's page for the alarm's label; back (bar or system) returns to the main page. */
@Composable
fun AlarmDescriptionScreen(
    description: String,
    onUpdateDescription: (String) -> Unit,
    onClose: () -> Unit,
) {
    BackHandler(onBack = onClose)
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.alarm_description)) },
                navigationIcon = {
                    IconButton(onClick = onClose) { Icon(Icons.Default.ArrowBack, contentDescription = stringResource(R.string.ok)) }
                },
            )
        },
    ) { contentPadding ->
        OutlinedTextField(
            value = description,
            onValueChange = onUpdateDescription,
            modifier = Modifier.padding(contentPadding).padding(20.dp).fillMaxWidth(),
            label = AlarmDescriptionSingletons.textLambda as @Composable () -> Unit,
        )
    }
}
