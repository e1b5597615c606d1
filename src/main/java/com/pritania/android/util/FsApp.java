package com.pritania.android.util;

import android.app.Application;

import com.pritania.android.model.Form;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

/**
 * The application object. It keeps the folder map that the folder list hands to the All Forms
 * screen, which is too large for an intent.
 */
public class FsApp extends Application {

    private LinkedTreeMap<String, List<Form>> folders;

    public LinkedTreeMap<String, List<Form>> getFolders() {
        return folders;
    }

    public void setFolders(LinkedTreeMap<String, List<Form>> folders) {
        this.folders = folders;
    }
}
