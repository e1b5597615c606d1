/*
 * Stand-in for Google sign-in (Play services auth), a sign-in service that is not rebuilt here:
 * the members this app calls, under their real names. A plain button with its word.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SignInButton extends Button {

    public SignInButton(Context context) {
        this(context, null);
    }

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Sign in with Google");
    }

    /** The stand-in draws one size only. */
    public void setSize(int buttonSize) {
    }
}
