/*
 * Declares the Retrofit calls for forms, folders, dashboard, charts and submissions, each
 * answering with a Gson-decoded model or a raw body. Every method sends the same two fixed
 * headers. Credentials travel two ways: the chart calls put an oauth_token in the query, and the
 * others pass an Authorization header value supplied by the caller.
 */
package com.pritania.android.services;

import com.pritania.android.model.DashboardResponse;
import com.pritania.android.model.Field;
import com.pritania.android.model.FolderResponse;
import com.pritania.android.model.FormsResponse;
import com.pritania.android.model.Submission;
import com.pritania.android.model.SubmissionResponse;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService
{
    @Headers({
             "X-Pritania-Android: 1", "Content-Type: application/x-www-form-urlencoded"
            })
    @GET("overviewChart.php")
    Call<FolderResponse> getOverviewChart(@Query("id") String formId,
                                          @Query("oauth_token") String token,
                                          @Query("v") String v);

    /**
     * The answer stays a raw body for the caller to parse.
     */
    @Headers({
             "X-Pritania-Android: 1", "Content-Type: application/x-www-form-urlencoded"
            })
    @GET("fieldChart.php")
    Call<ResponseBody> getFieldChart(@Query("id") String fieldId,
                                          @Query("oauth_token") String token,
                                          @Query("password") String password);


    /**
     * The id fills the {id} segment, URL-encoded by Retrofit. Page and sort go as strings, so the
     * caller formats numbers itself.
     */
    @Headers({
             "X-Pritania-Android: 1", "Content-Type: application/x-www-form-urlencoded"
            })

    @GET("form/{id}/submission")
    Call<SubmissionResponse> getSubmissions(@Path("id") String formId,
                                            @Header("Authorization") String authToken,
                                            @Query("page") String page,
                                            @Query("pretty_name") String pretty_name,
                                            @Query("sort") String sort,
                                            @Query("encryption_password") String password);

    /**
     * Same endpoint as getSubmissions plus a keyword query; with keyword null, the request is the
     * same as getSubmissions.
     */
    @Headers({
             "X-Pritania-Android: 1", "Content-Type: application/x-www-form-urlencoded"
            })

    @GET("form/{id}/submission")
    Call<SubmissionResponse> getFilteredSubmissions(@Path("id") String formId,
                                                    @Header("Authorization") String authToken,
                                                    @Query("page") String page,
                                                    @Query("pretty_name") String pretty_name,
                                                    @Query("keyword") String keyword,
                                                    @Query("sort") String sort,
                                                    @Query("encryption_password") String password);

    /**
     * Fetches one submission by its own id rather than a form id, passing expand_data as given.
     */
    @Headers({
             "X-Pritania-Android: 1", "Content-Type: application/x-www-form-urlencoded"
            })

    @GET("submission/{id}")
    Call<Submission> getSubmission(@Path("id") String subId,
                                   @Header("Authorization") String authToken,
                                   @Query("encryption_password") String password,
                                   @Query("expand_data") String expandData);

    /**
     * Deletion gives back a raw body, whose content is left to the caller.
     */
    @Headers({
             "X-Pritania-Android: 1", "Content-Type: application/x-www-form-urlencoded"
            })

    @DELETE("submission/{id}")
    Call<ResponseBody> deleteSubmission(@Path("id") String subId,
                                   @Header("Authorization") String authToken,
                                   @Query("encryption_password") String password);

    @Headers({
             "X-Pritania-Android: 1", "Content-Type: application/x-www-form-urlencoded"
            })

    @GET("form/dashboard")
    Call<DashboardResponse> getDashboard(@Header("Authorization") String authToken);

    /**
     * The folders=1 query is fixed inside the relative path, and Retrofit keeps it when resolving
     * against the base URL.
     */
    @Headers({
             "X-Pritania-Android: 1", "Content-Type: application/x-www-form-urlencoded"
            })

    @GET("form?folders=1")
    Call<FormsResponse> getForms(@Header("Authorization") String authToken);

    /**
     * Gson decodes a JSON array straight into the list of Field.
     */
    @Headers({
             "X-Pritania-Android: 1", "Content-Type: application/x-www-form-urlencoded"
            })
    @GET("form/{id}/field")
    Call<List<Field>> getFormFields(@Path("id") String formId, @Header("Authorization") String authToken);
}
