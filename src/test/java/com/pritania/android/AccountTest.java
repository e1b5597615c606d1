/*
 * Drives the sign-in, forgot-password and settings screens through Robolectric against the test
 * server. It checks what each screen starts, what its dialogs say and what it saves through
 * FsUtils. Each test builds its activity fresh and clicks its buttons. It then waits, or sleeps
 * and idles the main looper, so the replies posted back from the network have run before it
 * asserts.
 */
package com.pritania.android;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pritania.android.activity.ForgotPasswordActivity;
import com.pritania.android.activity.MainActivity;
import com.pritania.android.activity.SettingsActivity;
import com.pritania.android.activity.SignInActivity;
import com.pritania.android.util.FsUtils;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Signing in and out, and resetting a password, against the server stand-in.
 */
public class AccountTest extends ServerTestBase {

    /**
     * Builds, creates and resumes a SignInActivity through setup() and types in the given email
     * and password without pressing anything.
     */
    private SignInActivity signInScreen(String email, String password) {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.email_field)).setText(email);
        ((EditText) activity.findViewById(R.id.password_field)).setText(password);
        return activity;
    }

    /**
     * Reads a dialog's body through android.R.id.message, the id the AlertDialog layout gives its
     * message text.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Success means the screen finishes, the next activity it started is MainActivity, and a user
     * with an access token has been saved. The wait comes first because the reply arrives after
     * the click returns.
     */
    private static void assertOpensMainAndSavesUser(final Activity activity) throws Exception {
        await(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(FsUtils.getCurrentUser(activity).getAccessToken());
    }

    @Test
    public void passwordSignInSavesTheUserAndOpensTheDashboard() throws Exception {
        SignInActivity activity = signInScreen("demo@example.com", "demo-password");
        click(activity.findViewById(R.id.sign_in_button));
        assertOpensMainAndSavesUser(activity);
    }

    @Test
    public void signInWithAnEmptyFieldSendsNothing() throws Exception {
        // An empty password must stop the request before it starts. After a short sleep and a
        // looper idle no dialog has appeared, the screen is still open and no user is saved.
        SignInActivity activity = signInScreen("demo@example.com", "");
        click(activity.findViewById(R.id.sign_in_button));
        Thread.sleep(200);
        shadowOf(getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
        assertNull(FsUtils.getCurrentUser(activity));
    }

    @Test
    public void refusedSignInShowsTheServersErrorDescription() throws Exception {
        SignInActivity activity = signInScreen("demo@example.com", "wrong");
        click(activity.findViewById(R.id.sign_in_button));
        // The support AlertDialog check waits past a ProgressDialog, which is not of that class,
        // until the error dialog appears.
        await(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        assertEquals("Invalid username and password combination", message(ShadowDialog.getLatestDialog()));
        assertNull(FsUtils.getCurrentUser(activity));
    }

    @Test
    public void aRefusalThatIsNotJsonSignsNobodyIn() throws Exception {
        // Port 0 lets the system pick a free port. This server answers every path with a 502 and
        // an HTML body, so the sign-in reply cannot be read as JSON.
        HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/", exchange -> {
            byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(502, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        gateway.start();
        System.setProperty("pritania.host", "http://127.0.0.1:" + gateway.getAddress().getPort() + "/");
        try {
            SignInActivity activity = signInScreen("demo@example.com", "demo-password");
            click(activity.findViewById(R.id.sign_in_button));
            // There is no success to wait for here, so the test sleeps for the request and then
            // idles the main looper to run whatever the reply posted.
            Thread.sleep(300);
            shadowOf(getMainLooper()).idle();
            assertFalse(activity.isFinishing());
            assertNull(FsUtils.getCurrentUser(activity));
        } finally {
            gateway.stop(0);
        }
    }

    @Test
    public void googleSignInExchangesTheTokenWithTheServer() throws Exception {
        SignInActivity activity = signInScreen("", "");
        click(activity.findViewById(R.id.sign_in_google_button));
        // The Google button must start an activity for result with request code 9001 and the
        // sign-in action. The test then feeds a result back, as the sign-in screen would.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9001, request.requestCode);
        assertEquals(GoogleSignInApi.ACTION_SIGN_IN, request.intent.getAction());

        // An id token in the result extras should be traded with the server for a user, which
        // reaches the same end state as a password sign-in.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra(GoogleSignInApi.EXTRA_ID_TOKEN, "google-id-token-demo"));
        assertOpensMainAndSavesUser(activity);
    }

    @Test
    public void googleTokenWithoutAnAccountSignsNobodyIn() throws Exception {
        SignInActivity activity = signInScreen("", "");
        click(activity.findViewById(R.id.sign_in_google_button));
        // A token the server does not know must leave the screen open and no user saved.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(GoogleSignInApi.EXTRA_ID_TOKEN, "unknown-token"));
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertNull(FsUtils.getCurrentUser(activity));
    }

    @Test
    public void startFreeTrialOpensTheSignupPage() {
        SignInActivity activity = signInScreen("", "");
        click(activity.findViewById(R.id.start_free_trial_button));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Only the path is checked, so the host part of the URL can change without breaking this
        // test.
        assertTrue(intent.getDataString().contains("/mobile/signup"));
    }

    private ForgotPasswordActivity resetPassword(String email) {
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.email_field)).setText(email);
        click(activity.findViewById(R.id.reset_password_button));
        return activity;
    }

    @Test
    public void forgotPasswordConfirmsAKnownEmail() throws Exception {
        resetPassword("demo@example.com");
        await(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        assertEquals("Check your email for a link to reset your password.", message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void forgotPasswordDeclinesAnUnknownEmailAndErrsOnAnEmptyOne() throws Exception {
        resetPassword("nobody@example.com");
        await(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        assertEquals("No account was found for that email address.", message(ShadowDialog.getLatestDialog()));

        // An empty email is caught on the device: the dialog is read right after the click, with
        // no wait.
        ForgotPasswordActivity activity = resetPassword("");
        assertEquals("Please enter your email address.", message(ShadowDialog.getLatestDialog()));
        click(activity.findViewById(R.id.go_back_button));
        assertTrue(activity.isFinishing());
    }

    /** Turning the device makes the screen anew while a request waits; its reply must not reach the old one. */
    private void turnWhileWaiting(ActivityController<? extends Activity> controller, int field, String text, int button)
            throws Exception {
        ((EditText) controller.get().findViewById(field)).setText(text);
        // The click and the recreate both happen inside the lock. The request is therefore still
        // unanswered when the screen is made anew, and the reply only arrives after the lock is
        // released.
        synchronized (server) { // the stand-in answers one request at a time: the reply waits
            click(controller.get().findViewById(button));
            controller.recreate();
        }
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        // A support AlertDialog here would mean the old screen's callback still showed its result.
        assertFalse(ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
    }

    @Test
    public void aReplyToAScreenMadeAnewShowsNoDialog() throws Exception {
        ActivityController<SignInActivity> signIn = Robolectric.buildActivity(SignInActivity.class).setup();
        ((EditText) signIn.get().findViewById(R.id.email_field)).setText("demo@example.com");
        // Sign-in uses a wrong password, so a reply that reached the screen would show an error
        // AlertDialog. The reset uses a known email, which would show a confirmation one.
        turnWhileWaiting(signIn, R.id.password_field, "wrong", R.id.sign_in_button);
        turnWhileWaiting(Robolectric.buildActivity(ForgotPasswordActivity.class).setup(),
                R.id.email_field, "demo@example.com", R.id.reset_password_button);
    }

    @Test
    public void settingsShowsTheVersionAndSignOutReturnsToSignIn() throws Exception {
        signIn("demo@example.com", "demo-password");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.settings);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        assertEquals("App Version: 3.04.4", ((TextView) activity.findViewById(R.id.app_version)).getText().toString());
        // One click must clear the saved user, start SignInActivity and finish the settings
        // screen.
        click(activity.findViewById(R.id.sign_out_button));
        assertNull(FsUtils.getCurrentUser(activity));
        assertEquals(SignInActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
