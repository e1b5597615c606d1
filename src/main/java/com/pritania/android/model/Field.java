package com.pritania.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One field of a form; its type tells whether it has a chart.
 */
public class Field implements Serializable {

    @Expose @SerializedName("id") private String id;
    @Expose @SerializedName("label") private String label;
    @Expose @SerializedName("type") private String type;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }
}
