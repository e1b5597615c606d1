/*
 * Wraps the "submissions" array of a Gson-parsed reply as a list of Submission objects, which
 * stays null when the key is missing.
 */
package com.pritania.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubmissionResponse {

    @Expose
    @SerializedName("submissions")
    private List<Submission> mSubmissions;

    public List<Submission> getSubmissions() {
        return mSubmissions;
    }

    public void setSubmissions(List<Submission> mSubmissions) {
        this.mSubmissions = mSubmissions;
    }

}
