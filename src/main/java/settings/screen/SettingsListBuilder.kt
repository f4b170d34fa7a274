/*
 * Builds the settings screen's lazy list from flags, callbacks and strings captured at
 * construction. An instance is itself a (LazyListScope) -> Unit, so it can be passed straight in
 * as a list content block. invoke hands the scope to buildLazyColumn, which emits the rows in a
 * fixed order. The consent row writes its outcome back into the shared consentState.
 */
package settings.screen

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.consent.UsercentricsHelper
import com.innomos.android.ams.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds no state of its own beyond consentState. itemId and switchStyle are forwarded unchanged to
 * several rows.
 */
class SettingsListBuilder(
    private val showBreakingNewsSection: Boolean,
    private val myDataTitle: String,
    private val onMyDataClick: () -> Unit,
    private val itemId: Int,
    private val showAutoStart: Boolean,
    private val onAutoStartChange: (Boolean) -> Unit,
    private val switchStyle: Int,
    private val showAutoStream: Boolean,
    private val onAutoStreamChange: (Boolean) -> Unit,
    private val showBreakingNews: Boolean,
    private val onBreakingNewsChange: (Boolean) -> Unit,
    private val showLocation: Boolean,
    private val onLocationChange: (Boolean) -> Unit,
    private val onPrivacyClick: () -> Unit,
    private val scope: CoroutineScope,
    private val context: android.content.Context,
    private val consentState: MutableState<Boolean>,
    private val onTermsOfUseClick: () -> Unit,
    private val onAboutUsClick: () -> Unit,
    private val onHelpClick: () -> Unit,
    private val versionText: String,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        buildLazyColumn(lazyListScope)
    }

    /**
     * Emits 10 rows, or 11 when showBreakingNewsSection is true, with breaking news placed after
     * auto-stream. Rows have no keys, so they are tracked by position, and that flag shifts the
     * index of every later row.
     */
    fun buildLazyColumn(lazyListScope: LazyListScope) {
        // Each helper is cast to the item content type. One that does not implement that type
        // throws ClassCastException when the list is built.
        lazyListScope.item(content = MyDataItem(myDataTitle, onMyDataClick, itemId) as @Composable LazyItemScope.() -> Unit)
        lazyListScope.item(content = AutoStartItem(showAutoStart, onAutoStartChange, switchStyle) as @Composable LazyItemScope.() -> Unit)
        lazyListScope.item(content = AutoStreamItem(showAutoStream, onAutoStreamChange, switchStyle) as @Composable LazyItemScope.() -> Unit)
        if (showBreakingNewsSection) {
            lazyListScope.item(content = BreakingNewsItem(showBreakingNews, onBreakingNewsChange, itemId, switchStyle) as @Composable LazyItemScope.() -> Unit)
        }
        lazyListScope.item(content = LocationItem(showLocation, onLocationChange, switchStyle) as @Composable LazyItemScope.() -> Unit)
        lazyListScope.item(content = PrivacyItem(onPrivacyClick, itemId) as @Composable LazyItemScope.() -> Unit)
        lazyListScope.item {
            settingItemArrowForward(
                stringResource(R.string.usercentrics_title),
                stringResource(R.string.usercentrics_description),
                {
                    // Open the consent details; the state reflects whether consent is still required
                    scope.launch {
                        // The result means consent is still required, so the state stores its
                        // negation. The state is written only after the call returns inside the
                        // launched coroutine.
                        val consentStillRequired = UsercentricsHelper.showDetailedIfReady(context)
                        consentState.value = !consentStillRequired
                    }
                }
            )
            settingsDividerForward()
        }
        lazyListScope.item {
            settingItemArrowForward(
                stringResource(R.string.terms_of_use),
                stringResource(R.string.terms_of_use_description),
                onTermsOfUseClick
            )
            settingsDividerForward()
        }
        lazyListScope.item {
            settingItemArrowForward(
                stringResource(R.string.about_us),
                stringResource(R.string.contact_and_imprint),
                onAboutUsClick
            )
            settingsDividerForward()
        }
        // Help and version close the list after the three inline rows that each pair an arrow item
        // with a divider.
        lazyListScope.item(content = HelpSectionItem(onHelpClick, itemId) as @Composable LazyItemScope.() -> Unit)
        lazyListScope.item(content = VersionItem(versionText) as @Composable LazyItemScope.() -> Unit)
    }
}
