/*
 * Compose test that launches SendDalnoZaActivity through its rule, fills the form with an address
 * lacking @ and sends on the UI thread, then checks that the error text is displayed and that
 * StandInServer received no message.
 */
package de.telbevex.android.app2.view.studio_ixvatra

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import standin.StudioRoutes

@RunWith(RobolectricTestRunner::class)
class SendDalnoZaScreenTest {
    /**
     * The rule launches the activity before the test body runs, so rule.activity is usable at
     * once.
     */
    @get:Rule
    val rule = createAndroidComposeRule<SendDalnoZaActivity>()

    /** Sending with a wrong e-mail address sends nothing and shows the error under the field. */
    @Test
    fun wrongEmailShowsTheErrorText() {
        StandInServer.start()
        StandInServer.clearPosted()
        val activity = rule.activity
        rule.runOnUiThread {
            NameChangeHandler(activity)("Erika Muster")
            EmailChangeHandler(activity)("erika.example.org")
            MessageChangeHandler(activity)("Hallo")
            FinishSendAction(activity)()
        }
        val error = "Die E-Mail-Adresse hat kein gültiges Format."
        // The error may lie below the visible area, so the scrollable node scrolls to it first;
        // assertIsDisplayed would fail for an off-screen node.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(error))
        rule.onNodeWithText(error).assertIsDisplayed()
        assertTrue(StandInServer.posted(StudioRoutes.MESSAGE_PATH).isEmpty())
    }
}
