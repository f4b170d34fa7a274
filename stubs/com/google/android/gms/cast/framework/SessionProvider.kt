/*
 * Stand-in for the Cast framework's SessionProvider (play-services-cast-framework is not served):
 * only the type, which OptionsProvider names for additional session providers.
 */
package com.google.android.gms.cast.framework

abstract class SessionProvider
