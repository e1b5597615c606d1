package com.pritania.android.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.c;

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

/**
 * Asks for an email address and posts a password-reset request for it.
 */
public class ForgotPasswordActivity extends c
{
    @BindView
    FsEditText  emailField;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
    }

    /**
     * Plays the reverse slide animation when leaving this screen.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    /**
     * Goes through onBackPressed so the back button and this button use the same animation.
     */
    @OnClick
    void goBackButtonPressed()
    {
        onBackPressed();
    }

    /**
     * The only check before posting is that the field is not empty. The address format is never
     * validated.
     */
    @OnClick
    void forgotPasswordButtonPressed()
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(ForgotPasswordActivity.this, R.style.DialogTheme);
        final ProgressDialog progressDialog = FsUtils.createProgressDialog(ForgotPasswordActivity.this, null,
                getString(R.string.loading));

        // An empty field shows the error dialog without making a network call.
        if (emailField.getText().length() > 0) {
            progressDialog.show();
            // A new HTTP client is built on every tap.
            AuthService service = ApiClient.createApiService(AuthService.class);
            Call<ResponseBody> call = service.requestPasswordReset(emailField.getText().toString());
            call.enqueue(new retrofit2.Callback<ResponseBody>()
            {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
                {
                    // The spinner is dismissed before any branch runs. A non-2xx reply then shows
                    // nothing at all.
                    progressDialog.dismiss();
                    if (response.isSuccessful()) {
                        try {
                            // string() consumes the body, so it is read only once. The body must
                            // be a JSON object with a boolean "success" field.
                            JsonObject jsonResponse = new JsonParser().parse(response.body()
                                    .string()).getAsJsonObject();
                            if (jsonResponse != null) {
                                // true shows the confirmation dialog. false shows the declined
                                // message.
                                if (jsonResponse.get("success").getAsBoolean()) {
                                    builder.a(R.string.password_reset_initialized)
                                            .b(R.string.password_reset_confirmation)
                                            .a(R.string.okay, new DialogInterface.OnClickListener()
                                            {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which)
                                                {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .b();
                                    builder.c();
                                } else {
                                    builder.a(R.string.invalid_login)
                                            .b(R.string.password_reset_declined)
                                            .a(R.string.okay, new DialogInterface.OnClickListener()
                                            {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which)
                                                {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .b();
                                    builder.c();
                                }
                            }
                        } catch (IOException e) {
                            // A failed body read is only logged, and the user sees no dialog.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t)
                {
                    // A network failure closes the spinner without showing any message.
                    progressDialog.dismiss();
                    t.printStackTrace();
                }
            });
        } else {
            builder.a(R.string.password_reset_error)
                    .b(R.string.password_reset_invalid)
                    .a(R.string.okay, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                        }
                    })
                    .b();
            builder.c();
        }
    }
}
