package com.pritania.android;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pritania.android.activity.MainActivity;
import com.pritania.android.activity.SignInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * Starts the app as its launcher does, under Robolectric and against the server stand-in, and
 * prints what the sign-in screen shows; then signs the demo user in and prints the dashboard.
 * Run it with the command in the README; its name keeps it out of the plain test run.
 */
public class StartApp extends ServerTestBase {

    @Test
    public void start() throws Exception {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        print(signIn);

        ((EditText) signIn.findViewById(R.id.email_field)).setText("demo@example.com");
        ((EditText) signIn.findViewById(R.id.password_field)).setText("demo-password");
        click(signIn.findViewById(R.id.sign_in_button));
        await(signIn::isFinishing);

        Intent next = Shadows.shadowOf(signIn).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        await(() -> ((TextView) main.findViewById(R.id.todaysViews)).length() > 0);
        print(main);
    }

    private static void print(Activity activity) {
        System.out.println("Resumed " + activity.getLocalClassName() + ":");
        for (String text : texts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
