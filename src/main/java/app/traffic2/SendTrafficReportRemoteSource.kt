/*
 * Posts a traffic incident report as a form-encoded POST to a URL read from resources. Sender,
 * device id and a timestamp are added to the caller's fields. The HTTP client is built lazily with
 * fixed timeouts and shared by all calls. The raw Response is returned unchecked, and network
 * exceptions propagate to the caller.
 */
package app.traffic2

import android.content.Context
import android.util.Log
import app.consent.HttpClientFactory
import com.innomos.android.ams.R
import model.IncidentType
import util.NetworkUtils
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendTrafficReportRemoteSource(context: Context) {

    //Const
    private val tag: String = SendTrafficReportRemoteSource::class.java.simpleName

    private val url: String = context.getString(R.string.send_traffic_report_url)
    private val deviceId: String = NetworkUtils.getDeviceId(context)

    //data var
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.getDefault())

    private val appName = context.getString(R.string.app_name)

    /**
     * Built on the first send: 15 seconds to connect, 30 seconds to read or write.
     */
    private val client by lazy {
        HttpClientFactory.createClient()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    //Functions
    private fun IncidentType.toIncidentCode(): Int =
        when (this) {
            IncidentType.ACCIDENT -> 5
            IncidentType.SPEED_CAMERA -> 0
            IncidentType.TRAFFIC_JAMS -> 2
            IncidentType.TRAFFIC_BLOCK -> 3
            IncidentType.ICY_ROAD -> 6
            IncidentType.CONSTRUCTION -> 1
            IncidentType.FOG -> 9
            IncidentType.DANGER -> 10
        }

    suspend fun sendTrafficReport(
        type: IncidentType,
        address: String,
        direction: String,
        description: String,
        speedLimit: String,
        phoneNumber: String,
        firstName: String,
        lastName: String,
        city: String,
        osVersion: String?,
        appVersion: String?,
        phoneModel: String?,
    ): Response = withContext(Dispatchers.IO) {
        Log.d(tag, "sendTrafficReport: start")

        // The timestamp is taken when the request is built, not when the report was started.
        val currentTime = dateFormat.format(Date())

        val formBody = FormBody.Builder()
            .add("Sender", appName)
            .add("DeviceId", deviceId)
            .add("Zeitpunkt", currentTime)
            .add("Vorname", firstName)
            .add("Nachname", lastName)
            .add("Telefon", phoneNumber)
            .add("Wohnort", city)
            .add("Art", type.toIncidentCode().toString())
            .add("Adresse", address)
            .add("Richtung", direction)
            .add("Beschreibung", description)
            .add("Tempolimit", speedLimit)
            .add("os", osVersion ?: "")
            .add("app_version", appVersion ?: "")
            .add("phone_model", phoneModel ?: "")
            .build()

        val request = Request.Builder().url(url).post(formBody).build()

        // Execute
        return@withContext client.newCall(request).execute()
    }
}
