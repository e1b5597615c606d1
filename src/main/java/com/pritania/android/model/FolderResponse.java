/*
 * Wraps the "folders" array of a Gson-parsed reply as a list of Folder objects, which stays null
 * when the key is absent.
 */
package com.pritania.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FolderResponse {

    @Expose
    @SerializedName("folders")
    private List<Folder> mFolders;

    public List<Folder> getFolders() {
        return mFolders;
    }

    public void setFolders(List<Folder> mFolders) {
        this.mFolders = mFolders;
    }

}
