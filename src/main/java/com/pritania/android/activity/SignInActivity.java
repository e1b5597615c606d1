/*
 * Signs the user in by email and password or by Google account, then saves the returned User and
 * opens MainActivity. A password sign-in sends the fields to the auth service behind a progress
 * dialog, and on refusal it shows the server's error description. Google sign-in starts the
 * sign-in intent with request code 9001. onActivityResult then takes the ID token from a
 * successful result and exchanges it with the auth service. Both paths end the same way: save the
 * user, start MainActivity and finish this screen.
 */
package com.pritania.android.activity;

import android.app.ProgressDialog;
import android.arch.lifecycle.Lifecycle;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritania.android.R;
import com.pritania.android.model.User;
import com.pritania.android.services.ApiClient;
import com.pritania.android.services.AuthService;
import com.pritania.android.ui.FsEditText;
import com.pritania.android.util.FsUtils;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignInActivity extends FragmentActivity implements GoogleApiClient.OnConnectionFailedListener {

  /**
   * The log tag, used for the Google token response message.
   */
  private final String tag = SignInActivity.class.getSimpleName();

  @BindView(R.id.email_field)
  FsEditText emailField;

  @BindView(R.id.password_field)
  FsEditText passwordField;

  @BindView(R.id.sign_in_google_button)
  SignInButton mGoogleSignInButton;

  /**
   * enableAutoManage in onCreate ties this client's connect and disconnect to this activity's
   * lifecycle.
   */
  GoogleApiClient googleApiClient;

  private AuthService authService;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setTheme(R.style.LoginTheme);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_signin);
    ButterKnife.bind(this);

    // Set the dimensions of the sign-in button.
    mGoogleSignInButton.setSize(1);

    // Sign-in options based on the default sign-in configuration.
    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
      .requestEmail()
      .build();

    // Build a GoogleApiClient with access to the Google Auth API and the
    // options specified by gso.
    googleApiClient = new GoogleApiClient.Builder(this)
      .enableAutoManage(this, this)
      .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
      .build();

    // Both sign-in paths enqueue calls on this service, which exists once onCreate has run.
    authService = ApiClient.createApiService(AuthService.class);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 9001 must match the request code passed in googleSignInButtonPressed. Results for other
    // codes are handled only by the superclass call above.
    if (requestCode == 9001) {
      GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
      // A failed or cancelled Google sign-in shows no message and leaves the user on this screen.
      if (result.isSuccess()) {
        // Send token to server for backend authentication
        authenticateWithGoogle(result.getSignInAccount().getIdToken());
      }
    }
  }

  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {
    // Connection failures are ignored.
  }

  @OnClick(R.id.start_free_trial_button)
  void startFreeTrialButtonPressed() {
    Intent webIntent = new Intent(Intent.ACTION_VIEW,
      Uri.parse("https://www.app.example/mobile/signup?referring_type=s-ma-m"));

    startActivity(webIntent);
  }

  @OnClick(R.id.forgot_password_button)
  void forgotPasswordButtonPressed() {
    Intent forgotPasswordIntent = new Intent(this, ForgotPasswordActivity.class);
    startActivity(forgotPasswordIntent);
    overridePendingTransition(R.anim.enter, R.anim.exit);
  }

  @OnClick(R.id.sign_in_button)
  void signInButtonPressed() {
    // The builder is made up front so that the error branch of the callback can show a dialog from
    // it.
    final AlertDialog.Builder alertDialog =
      new AlertDialog.Builder(this, R.style.DialogTheme);

    // An empty email or password does nothing: no dialog and no request.
    if (emailField.getText().toString().isEmpty()
      || passwordField.getText().toString().isEmpty())
      return;

    final ProgressDialog progressDialog =
      FsUtils.createProgressDialog(this, null, getString(R.string.loading));
    // The dialog is dismissed in both callbacks, except when onResponse returns early for a
    // destroyed activity.
    progressDialog.show();

    // Sends the email, the password, the grant type 'password' and the client credentials from
    // FsUtils. Retrofit's enqueue runs the call off the main thread and delivers the callbacks
    // back on it.
    authService.requestPasswordToken(emailField.getText().toString(),
      passwordField.getText().toString(),
      "password",
      FsUtils.getClientId(SignInActivity.this),
      FsUtils.getClientSecret(SignInActivity.this)
    ).enqueue(new Callback<User>() {
      @Override
      public void onResponse(Call<User> call, Response<User> response) {
        // A reply to a screen that is gone (made anew as the device turned) shows nothing.
        if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) { return; }
        progressDialog.dismiss();
        // Success means a 2xx status. The body is then taken as the User and stored before
        // MainActivity starts.
        if (response.isSuccessful()) {
          User user = response.body();
          FsUtils.saveUser(SignInActivity.this, user);

          // Login successful, go to main screen
          Intent mainActivity = new Intent(SignInActivity.this, MainActivity.class);
          startActivity(mainActivity);
          // finish removes the sign-in screen, so back from MainActivity does not return here.
          finish();
        } else {
          try {
            // The error body is read as JSON, and its "error_description" string becomes the
            // dialog message. A body that is not such JSON shows nothing, as a network failure.
            String jsonString = response.errorBody().string();
            // For example, a body of {"error_description":"Bad credentials"} shows that text under
            // the invalid-login title.
            JsonObject jsonObject = new JsonParser().parse(jsonString).getAsJsonObject();

            alertDialog.setTitle(R.string.invalid_login)
              .setMessage(jsonObject.get("error_description").getAsString())
              .setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
                }
              })
              .create();

            alertDialog.show();
          } catch (IOException | RuntimeException e) {
            // A body without error_description throws when it is read, and that exception lands
            // here too. It is only printed.
            e.printStackTrace();
          }
        }
      }

      @Override
      public void onFailure(Call<User> call, Throwable t) {
        // A network failure dismisses the dialog but shows the user no message.
        progressDialog.dismiss();
        t.printStackTrace();
      }
    });
  }

  @OnClick(R.id.sign_in_google_button)
  void googleSignInButtonPressed() {
    Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
    // The result comes back to onActivityResult under the same request code.
    startActivityForResult(signInIntent, 9001);
  }

  /**
   * Exchanges a Google ID token for a User through the auth service, using a fixed grant-type
   * string and the same client credentials as the password path.
   */
  private void authenticateWithGoogle(String authToken) {
    authService.requestGoogleToken("urn:pritania:google_auth",
      FsUtils.getClientId(SignInActivity.this),
      FsUtils.getClientSecret(SignInActivity.this),
      authToken).enqueue(new Callback<User>() {
      @Override
      public void onResponse(Call<User> call, Response<User> response) {
        // The status message is logged for every response, successful or not.
        Log.d(tag, response.message());
        // A refused token only logs. No dialog is shown, and this path has no progress dialog to
        // dismiss.
        if (response.isSuccessful()) {
          // Successfully logged in: the same as a password sign-in from here on
          FsUtils.saveUser(SignInActivity.this, response.body());
          startActivity(new Intent(SignInActivity.this, MainActivity.class));
          finish();
        }
      }

      @Override
      public void onFailure(Call<User> call, Throwable t) {
        // Failures are printed only, and the user stays on this screen.
        t.printStackTrace();
      }
    });
  }
}
