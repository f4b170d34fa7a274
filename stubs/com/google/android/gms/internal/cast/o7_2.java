/*
 * Stand-in for the Cast SDK's analytics log message (obfuscated com.google.android.gms.internal.cast
 * o7_2; play-services-cast is not served): a protobuf-lite message.
 */
package com.google.android.gms.internal.cast;

public abstract class o7_2 implements nd_2 {
}
