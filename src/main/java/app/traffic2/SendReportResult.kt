/*
 * Outcomes of sending a traffic report, as returned by ReportTrafficIncidentRepo.
 */
package app.traffic2

enum class SendReportResult {
    Added, Limit5Min, Fail
}
