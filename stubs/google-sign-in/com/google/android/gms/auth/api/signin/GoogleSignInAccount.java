/*
 * Stand-in for Google sign-in (Play services auth), a sign-in service that is not rebuilt here:
 * the members this app calls, under their real names.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String idToken;

    GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
