/*
 * Groups an HTTP client, network resolver and JSON parser as a consent sync task with no behaviour
 * of its own.
 */
package consent.sync

import http.HttpClient
import json.JsonParser
import network.NetworkResolver

internal class BasicSyncTask(
    val requests: HttpClient,
    val networkResolver: NetworkResolver,
    val jsonParser: JsonParser
) : ConsentSyncTask
