/*
 * Maps the "forms" JSON object into Gson's LinkedTreeMap from each string key to its list of Form
 * records, keeping keys in the order they appeared in the JSON.
 */
package com.pritania.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

public class FormsResponse {

    @Expose
    @SerializedName("forms")
    private LinkedTreeMap<String, List<Form>> mFolders;

    public LinkedTreeMap<String, List<Form>> getFolders() {
        return mFolders;
    }

    public void setFolders(LinkedTreeMap<String, List<Form>> mFolders) {
        this.mFolders = mFolders;
    }

}
