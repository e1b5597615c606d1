/*
 * Lets a user ask for a password reset by email. With a non-empty email field, the reset button
 * shows a spinner and posts the email through AuthService. On a 2xx reply, a JSON object with a
 * boolean "success" picks either a confirmation dialog or a declined dialog. An empty field shows
 * an error dialog and sends nothing. The back key and the on-screen back button both leave with
 * the same reverse slide animation.
 */
package com.pritania.android.activity;

import android.app.ProgressDialog;
import android.arch.lifecycle.Lifecycle;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritania.android.R;
import com.pritania.android.services.ApiClient;
import com.pritania.android.services.AuthService;
import com.pritania.android.ui.FsEditText;
import com.pritania.android.util.FsUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity
{
    @BindView(R.id.email_field)
    FsEditText  emailField;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Binding has to follow setContentView, because it looks the views up in the inflated
        // layout and fails on a missing required view. It also attaches both click handlers.
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed()
    {
        // super finishes the screen first, and the override right after it swaps the default exit
        // animation for the slide back.
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @OnClick(R.id.go_back_button)
    void goBackButtonPressed()
    {
        // Going through onBackPressed makes this button and the back key leave with the same
        // animation.
        onBackPressed();
    }

    @OnClick(R.id.reset_password_button)
    void forgotPasswordButtonPressed()
    {
        // One builder, tied to this screen's context, serves both the local error branch and the
        // asynchronous reply, which captures it.
        final AlertDialog.Builder builder = new AlertDialog.Builder(ForgotPasswordActivity.this, R.style.DialogTheme);
        // The spinner is built on every press but shown only when a request is sent.
        final ProgressDialog progressDialog = FsUtils.createProgressDialog(ForgotPasswordActivity.this, null,
                getString(R.string.loading));

        // Only emptiness is checked: a single space passes and is sent, and no email format is
        // checked here.
        if (emailField.getText().length() > 0) {
            progressDialog.show();
            AuthService service = ApiClient.createApiService(AuthService.class);
            // The text goes out untrimmed, as the email form field of a POST to
            // user/passwordreset.
            Call<ResponseBody> call = service.requestPasswordReset(emailField.getText().toString());
            // enqueue returns at once, and Retrofit on Android delivers onResponse or onFailure on
            // the main thread, so dialogs can be shown there.
            call.enqueue(new retrofit2.Callback<ResponseBody>()
            {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
                {
                    // A reply to a screen that is gone (left, or made anew as the device turned)
                    // shows nothing. Otherwise the spinner is dismissed before any branch runs, and
                    // a non-2xx reply then shows nothing at all.
                    if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) { return; }
                    progressDialog.dismiss();
                    if (response.isSuccessful()) {
                        try {
                            // The body can be read only once and must hold a JSON object. For
                            // example, {"success":true} leads to the confirmation and
                            // {"success":false} to the declined dialog.
                            JsonObject jsonResponse = new JsonParser().parse(response.body()
                                    .string()).getAsJsonObject();
                            if (jsonResponse != null) {
                                if (jsonResponse.get("success").getAsBoolean()) {
                                    builder.setTitle(R.string.password_reset_initialized)
                                            .setMessage(R.string.password_reset_confirmation)
                                            .setPositiveButton(R.string.okay, new DialogInterface.OnClickListener()
                                            {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which)
                                                {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .create();
                                    builder.show();
                                } else {
                                    // A false success uses the invalid-login title with the
                                    // declined message. Both branches offer one OK button that
                                    // only closes the dialog.
                                    builder.setTitle(R.string.invalid_login)
                                            .setMessage(R.string.password_reset_declined)
                                            .setPositiveButton(R.string.okay, new DialogInterface.OnClickListener()
                                            {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which)
                                                {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .create();
                                    builder.show();
                                }
                            }
                        } catch (IOException e) {
                            // A body that cannot be read is only logged; the spinner is already
                            // gone and no dialog appears.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t)
                {
                    // Network errors, timeouts included, close the spinner and are only logged, so
                    // the user sees no message.
                    progressDialog.dismiss();
                    t.printStackTrace();
                }
            });
        } else {
            // Empty field: the error dialog appears at once, with no request and no spinner.
            builder.setTitle(R.string.password_reset_error)
                    .setMessage(R.string.password_reset_invalid)
                    .setPositiveButton(R.string.okay, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                        }
                    })
                    .create();
            builder.show();
        }
    }
}
