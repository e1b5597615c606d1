/*
 * Declares the form-encoded POST calls used for signing in: a password reset by email and two
 * OAuth token grants. One grant uses username and password, the other a Google token, and both are
 * decoded into User. Each call sends the fixed platform header, and Retrofit form-encodes the
 * @Field arguments into the body.
 */
package com.pritania.android.services;

import com.pritania.android.model.User;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AuthService
{
    @Headers({
             "X-Pritania-Android: 1"
            })

    @FormUrlEncoded
    @POST("user/passwordreset")
    Call<ResponseBody> requestPasswordReset(@Field("email") String email);

    @Headers({
             "X-Pritania-Android: 1"
            })

    @FormUrlEncoded
    @POST("oauth2/token")
    Call<User> requestPasswordToken(@Field("username") String username,
                                    @Field("password") String password,
                                    @Field("grant_type") String grantType,
                                    @Field("client_id") String clientId,
                                    @Field("client_secret") String clientSecret);

    @Headers({
             "X-Pritania-Android: 1"
            })

    @FormUrlEncoded
    @POST("oauth2/token")
    Call<User> requestGoogleToken(@Field("grant_type") String grantType,
                                    @Field("client_id") String clientId,
                                    @Field("client_secret") String clientSecret,
                                    @Field("google_token") String googleToken);
}
