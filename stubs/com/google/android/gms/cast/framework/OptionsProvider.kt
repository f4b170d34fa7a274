/*
 * Stand-in for the Cast framework's OptionsProvider (play-services-cast-framework is not served):
 * the app's cast configuration, which the CastContext stand-in reads through the manifest
 * meta-data OPTIONS_PROVIDER_CLASS_NAME.
 */
package com.google.android.gms.cast.framework

import android.content.Context

interface OptionsProvider {
    fun getCastOptions(context: Context): CastOptions
    fun getAdditionalSessionProviders(context: Context): List<SessionProvider>?
}
