/*
 * Stand-in for Google sign-in (Play services auth), a sign-in service that is not rebuilt here:
 * the members this app calls, under their real names.
 */
package com.google.android.gms.common.api;

public final class Api<O> {
}
