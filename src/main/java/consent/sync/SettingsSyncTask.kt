/*
 * Holds the same HTTP client, resolver and parser as the basic sync task, plus a settings
 * orchestrator, and adds no behaviour.
 */
package consent.sync

import http.HttpClient
import json.JsonParser
import network.NetworkResolver
import settings.SettingsOrchestrator

internal class SettingsSyncTask(
    val requests: HttpClient,
    val networkResolver: NetworkResolver,
    val jsonParser: JsonParser,
    val settingsOrchestrator: SettingsOrchestrator
) : ConsentSyncTask
