/*
 * Builds the sign-in screen under Robolectric, without ServerTestBase and so with no server, and
 * checks the hints and labels of its fields and buttons and that its two other buttons are shown.
 */
package com.pritania.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import com.pritania.android.activity.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void signInScreenResumesWithItsFieldsAndButtons() {
        // setup() runs create, start, postCreate, resume and visible, so the window is attached
        // and isShown can be true.
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();

        assertEquals("Email", ((EditText) activity.findViewById(R.id.email_field)).getHint().toString());
        assertEquals("Password", ((EditText) activity.findViewById(R.id.password_field)).getHint().toString());
        assertEquals("Sign In", ((Button) activity.findViewById(R.id.sign_in_button)).getText().toString());
        assertEquals("Sign in with Google", ((Button) activity.findViewById(R.id.sign_in_google_button)).getText().toString());
        // isShown needs this view and every ancestor to be visible and attached.
        assertTrue(activity.findViewById(R.id.forgot_password_button).isShown());
        assertTrue(activity.findViewById(R.id.start_free_trial_button).isShown());
    }
}
