/*
 * Implements CcpaApi by keeping the sale opt-out and Global Privacy Control flags in memory and
 * recording a timestamp in Storage. It passes CCPAData, built with a fixed version of 1, to a b_2
 * instance created from storage.getCcpaStorage().
 */
package ui

import com.usercentrics.ccpa.CCPAData
import com.usercentrics.ccpa.b_2
import logging.Logger
import storage.Storage
import time.CurrentTimeProvider

internal class CcpaManager(
    private val storage: Storage,
    private val logger: Logger
) : CcpaApi {

    private var saleOptOut: Boolean? = null
    private var globalPrivacyControl: Boolean? = null

    private val version: Int = 1
    private val dataStore: b_2 =
        b_2(storage.getCcpaStorage()) {
            logger.debug(it)
        }

    override fun reset() {
        saleOptOut = null
        // A zero timestamp marks the reset. globalPrivacyControl is left as it was, unlike
        // saleOptOut.
        storage.setCcpaTimestampInMillis(0L)

        val ccpaData = CCPAData(version, null, null, null)
        dataStore.e(version, ccpaData)
    }

    override fun setCcpaStorage(
        consent: Boolean,
        noticeGiven: Boolean?
    ) {
        saleOptOut = consent
        storage.setCcpaTimestampInMillis(CurrentTimeProvider().timeMillis())

        // globalPrivacyControl is the last value given to setGlobalPrivacyControl, or null if it
        // was never set.
        val ccpaData = CCPAData(version, noticeGiven, consent, globalPrivacyControl)
        dataStore.e(version, ccpaData)
    }

    override fun setGlobalPrivacyControl(
        globalPrivacyControl: Boolean?
    ) {
        // This only changes memory. The new flag reaches dataStore with the next setCcpaStorage
        // call.
        this.globalPrivacyControl = globalPrivacyControl
        saleOptOut = getCcpaData().a()
    }

    override fun getCcpaData(): CCPAData = dataStore.b(version)
}
