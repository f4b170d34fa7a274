/* Stand-in for OneSignal's API response handler (com.onesignal.z3_2, an R8 name): receives the answer of a push-service request. */
package com.onesignal

interface z3_2 {
    fun onSuccess(response: String?)
    fun onFailure(statusCode: Int, response: String?, throwable: Throwable?)
}
