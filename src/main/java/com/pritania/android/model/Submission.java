/*
 * Holds one form submission as Gson maps it from the server's JSON, with each key named in
 * @SerializedName. When Gson is set to require @Expose, only the marked fields are read. Every
 * value stays a string, including read, latitude and longitude.
 */
package com.pritania.android.model;

import com.pritania.android.util.FsUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One submission of a form; data is only filled when it is fetched on its own.
 */
public class Submission implements Serializable {

    @Expose @SerializedName("id") private String id;
    @Expose @SerializedName("timestamp") private String timestamp;
    @Expose @SerializedName("pretty_name") private String prettyName;
    @Expose @SerializedName("read") private String read;
    @Expose @SerializedName("remote_addr") private String remoteAddr;
    @Expose @SerializedName("user_agent") private String userAgent;
    @Expose @SerializedName("latitude") private String latitude;
    @Expose @SerializedName("longitude") private String longitude;
    /**
     * Gson leaves this null when the JSON has no "data" key, and getData hands the list back as it
     * is.
     */
    @Expose @SerializedName("data") private List<SubmissionDatum> data;

    public String getId() {
        return id;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * The timestamp as a date, for example "Mar 04, 2017".
     */
    public String getFormattedTimestamp() {
        // The work is done by FsUtils.formatTimestamp, so text not in the server's "yyyy-MM-dd
        // HH:mm:ss" form comes back unchanged instead of throwing.
        return FsUtils.formatTimestamp(timestamp, "MMM dd, yyyy");
    }

    public String getPrettyName() {
        return prettyName;
    }

    public String getRead() {
        return read;
    }

    public String getRemoteAddr() {
        return remoteAddr;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public List<SubmissionDatum> getData() {
        return data;
    }
}
