package com.pritania.android;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import com.pritania.android.model.User;
import com.pritania.android.services.ApiClient;
import com.pritania.android.services.AuthService;
import com.pritania.android.util.FsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Starts the server stand-in with fresh records for each test and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        System.setProperty("pritania.host", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, as a device would while the replies come in. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("Timed out");
            }
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Taps a view and lets the tap finish, so the next tap is not taken for a double tap. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Signs the user in through the app's own token request and saves the user as sign-in does. */
    protected static User signIn(String email, String password) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        User user = ApiClient.createApiService(AuthService.class).requestPasswordToken(email, password, "password",
                FsUtils.getClientId(context), FsUtils.getClientSecret(context)).execute().body();
        FsUtils.saveUser(context, user);
        return user;
    }
}
