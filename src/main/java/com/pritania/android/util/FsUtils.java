package com.pritania.android.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.pritania.android.R;
import com.pritania.android.model.User;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shared helpers: progress dialogs, the app's client credentials, the signed-in user and
 * timestamp formatting.
 */
public class FsUtils {

    private static final String PREFERENCES = "pritania";
    private static final String USER_KEY = "user";

    /**
     * Builds the dialog without showing it; callers decide when to show and dismiss it.
     */
    public static ProgressDialog createProgressDialog(Context context, String title, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    public static String getClientId(Context context) {
        return context.getString(R.string.client_id);
    }

    public static String getClientSecret(Context context) {
        return context.getString(R.string.client_secret);
    }

    /**
     * Stores the user as JSON in the app's preferences; null signs the user out.
     */
    public static void saveUser(Context context, User user) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit();
        if (user == null) {
            editor.remove(USER_KEY);
        } else {
            editor.putString(USER_KEY, new Gson().toJson(user));
        }
        editor.apply();
    }

    /**
     * The user saved at sign-in, or null when nobody is signed in.
     */
    public static User getCurrentUser(Context context) {
        String json = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(USER_KEY, null);
        return json == null ? null : new Gson().fromJson(json, User.class);
    }

    /**
     * Reformats a server timestamp ("2017-03-04 14:05:09") with the given pattern; text that does
     * not parse is returned as it is.
     */
    public static String formatTimestamp(String timestamp, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US)
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(timestamp));
        } catch (ParseException e) {
            return timestamp;
        }
    }
}
