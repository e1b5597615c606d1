/*
 * Builds Retrofit service proxies for the api/v2 and admin paths of one server, chosen by host().
 * Each create call makes a fresh OkHttpClient, sets the shared static builder's base URL from
 * host(), and builds. The URL given in the field initializers is therefore always replaced.
 * Responses are decoded by Gson.
 */
package com.pritania.android.services;

import android.os.Build;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient
{
    /**
     * Static and shared by every call; only the converter set here lasts, since baseUrl and client
     * are set again before each build.
     */
    private static Retrofit.Builder     apiRetrofitBuilder = new Retrofit.Builder()
                                                            .baseUrl("https://www.app.example/api/v2/")
                                                            .addConverterFactory(GsonConverterFactory.create());
    private static Retrofit.Builder     adminRetrofitBuilder = new Retrofit.Builder()
                                                            .baseUrl("https://www.app.example/admin/")
                                                            .addConverterFactory(GsonConverterFactory.create());

    /**
     * The server both base paths sit under. The "pritania.host" setting points the app at another
     * server, such as the local stand-in; the product's own host is the default.
     */
    private static String host()
    {
        // The value must end with a slash, because the path suffix is appended directly and
        // Retrofit rejects a base URL not ending in '/'. For example, a host ending in "x" would
        // yield "xapi/v2/".
        return System.getProperty("pritania.host", "https://www.app.example/");
    }

    public static <T> T createApiService(Class<T> serviceClass)
    {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Requests carry passwords and tokens, so nothing is logged
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient okClient;
        // Devices before Lollipop get an extra client component
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Every limit is three minutes, and callTimeout bounds the whole call, including
            // connecting, redirects and the body. A call therefore ends within three minutes even
            // if no single phase times out. Only on devices older than Lollipop is the socket
            // factory replaced.
            okClient = new OkHttpClient.Builder()
                    .connectTimeout(3, TimeUnit.MINUTES)
                    .readTimeout(3, TimeUnit.MINUTES)
                    .writeTimeout(3, TimeUnit.MINUTES)
                    .callTimeout(3, TimeUnit.MINUTES)
                    .sslSocketFactory(new PreLollipopSupport())
                    .addInterceptor(logging)
                    .build();
        } else {
            okClient = new OkHttpClient.Builder()
                    .connectTimeout(3, TimeUnit.MINUTES)
                    .readTimeout(3, TimeUnit.MINUTES)
                    .writeTimeout(3, TimeUnit.MINUTES)
                    .callTimeout(3, TimeUnit.MINUTES)
                    .addInterceptor(logging)
                    .build();
        }

        Retrofit retrofit = apiRetrofitBuilder
                .baseUrl(host() + "api/v2/")
                .client(okClient)
                .build();

        // A new client, and with it a new connection pool, is made for every service created.
        return retrofit.create(serviceClass);
    }

    /**
     * Same steps as createApiService, but against the admin path.
     */
    public static <T> T createAdminService(Class<T> serviceClass)
    {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Requests carry passwords and tokens, so nothing is logged
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient okClient;
        // Devices before Lollipop get an extra client component
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            okClient = new OkHttpClient.Builder()
                    .connectTimeout(3, TimeUnit.MINUTES)
                    .readTimeout(3, TimeUnit.MINUTES)
                    .writeTimeout(3, TimeUnit.MINUTES)
                    .callTimeout(3, TimeUnit.MINUTES)
                    .sslSocketFactory(new PreLollipopSupport())
                    .addInterceptor(logging)
                    .build();
        } else {
            okClient = new OkHttpClient.Builder()
                    .connectTimeout(3, TimeUnit.MINUTES)
                    .readTimeout(3, TimeUnit.MINUTES)
                    .writeTimeout(3, TimeUnit.MINUTES)
                    .callTimeout(3, TimeUnit.MINUTES)
                    .addInterceptor(logging)
                    .build();
        }

        Retrofit retrofit = adminRetrofitBuilder
                .baseUrl(host() + "admin/")
                .client(okClient)
                .build();

        return retrofit.create(serviceClass);
    }
}
