/*
 * Declares operations to reset, write and read CCPA data and to set Global Privacy Control.
 */
package ui

import com.usercentrics.ccpa.CCPAData

interface CcpaApi {
    fun reset()
    fun setCcpaStorage(consent: Boolean, noticeGiven: Boolean? = true)
    fun setGlobalPrivacyControl(globalPrivacyControl: Boolean?)
    fun getCcpaData(): CCPAData
}
