/*
 * Pairs a field label with its value flattened to one string. Gson fills it from "label" and
 * "flat_value", or the constructor builds it directly.
 */
package com.pritania.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One labelled value of a submission.
 */
public class SubmissionDatum implements Serializable {

    @Expose @SerializedName("label") private String label;
    @Expose @SerializedName("flat_value") private String flatValue;

    public SubmissionDatum(String label, String flatValue) {
        this.label = label;
        this.flatValue = flatValue;
    }

    public String getLabel() {
        return label;
    }

    public String getFlatValue() {
        return flatValue;
    }
}
