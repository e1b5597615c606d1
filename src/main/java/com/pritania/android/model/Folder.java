package com.pritania.android.model;

import java.io.Serializable;
import java.util.List;

/**
 * A folder name and its forms, passed to FormsListActivity in an intent.
 */
public class Folder implements Serializable {

    private String name;
    private List<Form> formsInFolder;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Form> getFormsInFolder() {
        return formsInFolder;
    }

    public void setFormsInFolder(List<Form> formsInFolder) {
        this.formsInFolder = formsInFolder;
    }
}
