/*
 * Stand-in for Google sign-in (Play services auth), a sign-in service that is not rebuilt here:
 * the members this app calls, under their real names. The stand-in never fails to connect, so no
 * result is ever made.
 */
package com.google.android.gms.common;

public final class ConnectionResult {
}
