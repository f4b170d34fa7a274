/*
 * Stand-in for Firebase's ktx entry point `com.google.firebase.ktx.Firebase` (Firebase is not
 * served): the object the ktx extensions (e.g. `Firebase.database`) hang on.
 */
package com.google.firebase.ktx

object Firebase
