/*
 * Carries the dashboard payload that Gson parses: two lists of Form records for the top viewed and
 * top submitted forms, and three int counters for today's views, today's submissions and overall
 * submissions. The getters and setters only store and return references, so a caller gets back the
 * same list objects this class holds.
 */
package com.pritania.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DashboardResponse {

    /**
     * A list key missing from the JSON leaves its field null rather than empty, so check for null
     * before iterating.
     */
    @Expose
    @SerializedName("top_viewed")
    private List<Form> topViewed;
    @Expose
    @SerializedName("top_submitted")
    private List<Form> topSubmitted;
    /**
     * The counters are primitives, so a missing key reads as 0.
     */
    @Expose
    @SerializedName("todays_views")
    private int todaysViews;
    @Expose
    @SerializedName("todays_submissions")
    private int todaysSubmissions;
    @Expose
    @SerializedName("overall_submissions")
    private int overallSubmissions;

    public List<Form> getTopViewed() {
        return topViewed;
    }

    public void setTopViewed(List<Form> topViewed) {
        this.topViewed = topViewed;
    }

    public List<Form> getTopSubmitted() {
        return topSubmitted;
    }

    public void setTopSubmitted(List<Form> topSubmitted) {
        this.topSubmitted = topSubmitted;
    }

    public int getTodaysViews() {
        return todaysViews;
    }

    public void setTodaysViews(int todaysViews) {
        this.todaysViews = todaysViews;
    }

    public int getTodaysSubmissions() {
        return todaysSubmissions;
    }

    public void setTodaysSubmissions(int todaysSubmissions) {
        this.todaysSubmissions = todaysSubmissions;
    }

    public int getOverallSubmissions() {
        return overallSubmissions;
    }

    public void setOverallSubmissions(int overallSubmissions) {
        this.overallSubmissions = overallSubmissions;
    }

}
