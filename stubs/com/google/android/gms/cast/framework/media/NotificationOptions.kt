/*
 * Stand-in for the Cast framework's NotificationOptions (play-services-cast-framework is not
 * served): only the type CastMediaOptions.Builder names; the app switches the cast notification off.
 */
package com.google.android.gms.cast.framework.media

class NotificationOptions private constructor()
