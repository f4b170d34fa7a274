/*
 * Builds and sends a traffic incident report and maps the outcome to a SendReportResult. User
 * profile fields come from ConnectivityMonitor and device details from DeviceInfo, and both are
 * passed to SendTrafficReportRemoteSource. Every exception, from gathering data, the network call
 * or reading the response, is reported and becomes Fail, so sendReport never throws.
 */
package app.traffic2

import android.content.Context
import app.audio.DeviceInfo
import app.consent.CrashReporter
import model.IncidentType
import app.repo.ConnectivityMonitor

class ReportTrafficIncidentRepo(private val context: Context) {

    //Variables
    private val dataProvider = ConnectivityMonitor(context)
    private val remoteSource = SendTrafficReportRemoteSource(context)

    //Functions
    suspend fun sendReport(
        type: IncidentType,
        address: String,
        direction: String,
        description: String,
        speedLimit: String
    ): SendReportResult =
        try {
            // Missing profile values are sent as empty strings rather than omitted.
            val firstName = (dataProvider.firstName ?: "")
            val lastName = (dataProvider.lastName ?: "")
            val phoneNumber = (dataProvider.telephoneForInfo ?: "")
            val city = (dataProvider.userResidence ?: "")

            // Device info sent with the report
            val osVersion = DeviceInfo.getOsVersion()
            val appVersion = DeviceInfo.getAppVersion()
            val phoneModel = DeviceInfo.getDeviceModel()

            val response = remoteSource.sendTrafficReport(
                type,
                address,
                direction,
                description,
                speedLimit,
                phoneNumber,
                firstName,
                lastName,
                city,
                osVersion,
                appVersion,
                phoneModel,
            )
            //result check
            try {
                if (response.isSuccessful)
                    SendReportResult.Added
                else {
                    // For example, code 406 yields Limit5Min, while 500 or any other non-success
                    // code yields Fail.
                    if (response.code == 406) SendReportResult.Limit5Min else SendReportResult.Fail
                }
            } catch (e: Exception) {
                val exception = IllegalStateException(e)
                CrashReporter.recordException(exception)
                SendReportResult.Fail
            }
        } catch (e: Exception) {
            val exception = IllegalStateException(e)
            CrashReporter.recordException(exception)
            SendReportResult.Fail
        }

}
