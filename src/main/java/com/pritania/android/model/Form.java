/*
 * Holds one form record parsed from JSON by Gson, with each field bound to the key named in its
 * @SerializedName and plain getters and setters that check nothing. Views, total and unread
 * submissions and the last submission id arrive as strings, while the id, today's submissions and
 * value are ints, so callers parse the string counts themselves. Forms are ordered by name, either
 * through compareTo for natural sorting or by using any instance as a Comparator.
 */
package com.pritania.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Comparable and Comparator both look at the name alone, so two forms with the same name rank as
 * equal even when their ids differ, and a sorted set would keep only one of them.
 */
public class Form implements Serializable, Comparable<Form>, Comparator<Form> {

	@Expose @SerializedName("url") private String URL;
	@Expose @SerializedName("encrypted") private boolean encrypted;
	@Expose @SerializedName("data_url") private String dataURL;
	@Expose @SerializedName("summary_url") private String summaryURL;
	@Expose @SerializedName("rss_url") private String rssURL;
	@Expose @SerializedName("created") private String created;
	@Expose @SerializedName("db") private String db;
	@Expose @SerializedName("deleted") private String deleted;
	@Expose @SerializedName("folder") private String folder;
    @SerializedName("submissions") private String submissions;
    @Expose @SerializedName("last_submission_id") private String lastSubmissionID;
    @Expose @SerializedName("last_submission_time") private String lastSubmissionTime;
	/**
	 * Because this field is primitive, a missing "id" key leaves 0 rather than null.
	 */
	@Expose @SerializedName("id") private int ID;
	@Expose @SerializedName("language") private String language;
	@Expose @SerializedName("name") private String name;
    @SerializedName("submissions_unread") private String unreadSubmissions;
	@Expose @SerializedName("updated") private String updated;
	@Expose @SerializedName("viewkey") private String viewKey;
	@Expose @SerializedName("views") private String views;
	@Expose @SerializedName("submissions_today") private int submissionsToday;
	@Expose @SerializedName("thumbnail_url") private String thumbnailURL;
	@Expose @SerializedName("submit_button_title") private String submitButtonTitle;
	@Expose @SerializedName("inactive") private boolean inactive;
	@Expose @SerializedName("timezone") private String timezone;
	@Expose @SerializedName("permissions") private String permissions;
	@Expose @SerializedName("value") private int value;

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getDb() {
        return db;
    }

    public void setDb(String db) {
        this.db = db;
    }

    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubmissions() {
        return submissions;
    }

    public void setSubmissions(String submissions) {
        this.submissions = submissions;
    }

    public String getUnreadSubmissions() {
        return unreadSubmissions;
    }

    public void setUnreadSubmissions(String unreadSubmissions) {
        this.unreadSubmissions = unreadSubmissions;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public String getViewKey() {
        return viewKey;
    }

    public void setViewKey(String viewKey) {
        this.viewKey = viewKey;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

	public int getSubmissionsToday() {
		return submissionsToday;
	}

	public void setSubmissionsToday(int submissionsToday) {
		this.submissionsToday = submissionsToday;
	}

    public String getLastSubmissionID() {
        return lastSubmissionID;
    }

    public void setLastSubmissionID(String lastSubmissionID) {
        this.lastSubmissionID = lastSubmissionID;
    }

    public String getLastSubmissionTime() {
        return lastSubmissionTime;
    }

    public void setLastSubmissionTime(String lastSubmissionTime) {
        this.lastSubmissionTime = lastSubmissionTime;
    }

	public String getURL() {
		return URL;
	}

	public void setURL(String URL) {
		this.URL = URL;
	}

	public String getDataURL() {
		return dataURL;
	}

	public void setDataURL(String dataURL) {
		this.dataURL = dataURL;
	}

	public String getSummaryURL() {
		return summaryURL;
	}

	public void setSummaryURL(String summaryURL) {
		this.summaryURL = summaryURL;
	}

	public String getRssURL() {
		return rssURL;
	}

	public void setRssURL(String rssURL) {
		this.rssURL = rssURL;
	}

	public boolean isEncrypted() {
		return encrypted;
	}

	public void setEncrypted(boolean encrypted) {
		this.encrypted = encrypted;
	}

	public String getThumbnailURL() {
		return thumbnailURL;
	}

	public void setThumbnailURL(String thumbnailURL) {
		this.thumbnailURL = thumbnailURL;
	}

	public String getSubmitButtonTitle() {
		return submitButtonTitle;
	}

	public void setSubmitButtonTitle(String submitButtonTitle) {
		this.submitButtonTitle = submitButtonTitle;
	}

	public boolean isInactive() {
		return inactive;
	}

	public void setInactive(boolean inactive) {
		this.inactive = inactive;
	}

	public String getTimezone() {
		return timezone;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public String getPermissions() {
		return permissions;
	}

	public void setPermissions(String permissions) {
		this.permissions = permissions;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	/**
	 * Reads only its two arguments and never this instance's fields, so any Form can serve as the
	 * Comparator. A null name on either side throws NullPointerException. Ordering follows
	 * String.compareTo, which compares UTF-16 code units and is case-sensitive: "Zeta" (Z = 90)
	 * sorts before "alpha" (a = 97), and "Form" sorts before "Form 2" because a prefix comes
	 * first.
	 */
	@Override
	public int compare(Form form1, Form form2) {
		return form1.getName().compareTo(form2.getName());
	}

	/**
	 * Applies the same rule as compare, with this form on the left, so natural order and a Form
	 * used as Comparator always sort a list identically.
	 */
	@Override
	public int compareTo(Form form) {
		return name.compareTo(form.getName());
	}

}
