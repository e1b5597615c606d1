/*
 * Each test signs the demo user in against the test server that ServerTestBase starts, finds a
 * form by name in the folder listing and builds FormDetailActivity on one of its tabs. The tests
 * then drive the views directly: clicks, the search view, menu items and password dialogs. They
 * wait for the asynchronous replies with await or awaitTexts, then check texts, started intents,
 * loaded WebView pages and, in places, the server's own records. Robolectric records started
 * activities but does not launch them, so the tests take the next started intent and build that
 * activity themselves. The user field is only set once formIntent has run.
 */
package com.pritania.android;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.view.ActionMode;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.pritania.android.activity.FormDetailActivity;
import com.pritania.android.activity.SubmissionActivity;
import com.pritania.android.activity.ViewChartActivity;
import com.pritania.android.activity.ViewFormActivity;
import com.pritania.android.model.Form;
import com.pritania.android.model.User;
import com.pritania.android.services.ApiClient;
import com.pritania.android.services.ApiService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A form's tabs, its overview, submissions, one submission and its charts, from
 * FormDetailActivity as the lists open it.
 */
public class FormScreensTest extends ServerTestBase {

    /**
     * Replaced by every formIntent call. Tests read its access token to build the Bearer header
     * and the expected chart URL.
     */
    private User user;

    /**
     * Signs in first, then walks each folder's form list from getForms and returns an intent for
     * the first form whose name matches exactly, with the Form object as the "form" extra. If no
     * form has that name, the test fails here instead of getting a null intent.
     */
    private Intent formIntent(String name) throws Exception {
        user = signIn("demo@example.com", "demo-password");
        for (List<Form> forms : ApiClient.createApiService(ApiService.class)
                .getForms("Bearer " + user.getAccessToken()).execute().body().getFolders().values()) {
            for (Form form : forms) {
                if (form.getName().equals(name)) {
                    return new Intent(RuntimeEnvironment.getApplication(), FormDetailActivity.class).putExtra("form", form);
                }
            }
        }
        throw new AssertionError("No form " + name);
    }

    /**
     * setup() runs the activity up to resumed. The pager is then moved to the tab (0 Overview, 1
     * Submissions, 2 Charts, in the order the title test checks), and the main looper is idled so
     * the page change and anything it posts run before the caller looks.
     */
    private FormDetailActivity detail(String name, int tab) throws Exception {
        FormDetailActivity activity = Robolectric.buildActivity(FormDetailActivity.class, formIntent(name)).setup().get();
        activity.getViewPager().setCurrentItem(tab);
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * The shadow WebView only records the URL it was given, so the page is fetched from that URL
     * directly. A WebView that never loaded anything gives a null URL, and new URL then throws.
     */
    private static String page(WebView webView) throws Exception {
        try (InputStream in = new URL(shadowOf(webView).getLastLoadedUrl()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * The date a row shows for a submission made that many days before now, in the default time
     * zone. The L makes the product long: as an int it would overflow from 25 days on (25 ×
     * 86400000 = 2160000000).
     */
    private static String day(int daysAgo) {
        return new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
    }

    /**
     * Expects the newest dialog to be the password prompt. If it has no formPasswordField,
     * findViewById gives null and setText throws a NullPointerException.
     */
    private static AlertDialog passwordDialog(String password) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.formPasswordField)).setText(password);
        return dialog;
    }

    @Test
    public void formScreenHasItsTitleAndThreeTabs() throws Exception {
        FormDetailActivity activity = detail("Customer Feedback", 0);
        assertEquals("Customer Feedback", activity.getSupportActionBar().getTitle());
        List<String> tabs = texts(activity.findViewById(R.id.tabs));
        assertEquals(List.of("Overview", "Submissions", "Charts"), tabs);
        ((Toolbar) activity.findViewById(R.id.forms_toolbar)).getChildAt(1).performClick();
        // The toolbar child at index 1, clicked above, is expected to close the screen. A change
        // in the toolbar's child order would make this click hit something else.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void overviewShowsTheCountsTheChartPageAndOpensTheForm() throws Exception {
        FormDetailActivity activity = detail("Customer Feedback", 0);
        // Form 1001 (the id in the chart URL below) has one submission today, three in all and
        // 1234 views on the server.
        assertEquals("1", texts(activity.findViewById(R.id.today_submissions)).get(0));
        assertEquals("3", texts(activity.findViewById(R.id.total_submissions)).get(0));
        assertEquals("1234", texts(activity.findViewById(R.id.total_views)).get(0));
        WebView chart = activity.findViewById(R.id.overview_webview);
        // endsWith leaves out the host, which comes from the pritania.host property set by
        // ServerTestBase. The id, the user's token and v=2 must all match.
        assertTrue(shadowOf(chart).getLastLoadedUrl().endsWith("admin/overviewChart.php?id=1001&oauth_token=" + user.getAccessToken() + "&v=2"));
        assertTrue(page(chart).contains("<p>Submissions: 3</p>"));

        click(activity.findViewById(R.id.open_form_button));
        // The open button only starts an intent. Its ViewFormActivity is built here from that
        // intent.
        Intent open = shadowOf(activity).getNextStartedActivity();
        ViewFormActivity form = Robolectric.buildActivity(ViewFormActivity.class, open).setup().get();
        assertEquals("Customer Feedback", form.getSupportActionBar().getTitle());
        assertTrue(page(form.findViewById(R.id.formWebview)).contains("<label>Rating</label>"));
    }

    @Test
    public void submissionsAreNewestFirstSearchableAndOpenOneByOne() throws Exception {
        FormDetailActivity activity = detail("Customer Feedback", 1);
        RecyclerView list = activity.findViewById(R.id.submissionsRecyclerView);
        // Newest first means today, one day ago, then three days ago. Each row shows its "name,
        // value" summary followed by its date.
        awaitTexts(list, "Ada Lovelace, Good", day(0), "Alan Turing, Fair", day(1), "Grace Hopper, Good", day(3));
        assertEquals(View.VISIBLE, row(list, "Ada Lovelace, Good").findViewById(R.id.unread_indicator).getVisibility());
        // INVISIBLE, not GONE: a read row keeps the indicator's space.
        assertEquals(View.INVISIBLE, row(list, "Alan Turing, Fair").findViewById(R.id.unread_indicator).getVisibility());

        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.forms_toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        // The view is expanded first, as a tap on the icon would do. setQuery with submit true
        // then sends the query.
        search.setIconified(false);
        search.setQuery("grace", true);
        awaitTexts(list, "Grace Hopper, Good", day(3));
        assertEquals("grace", activity.getSearchQuery());
        // Called twice. In the support SearchView, the first call clears the non-empty query and
        // the second collapses the view, which brings back the full list.
        search.setIconified(true);
        search.setIconified(true);
        awaitTexts(list, "Ada Lovelace, Good", day(0), "Alan Turing, Fair", day(1), "Grace Hopper, Good", day(3));

        Thread.sleep(1000); // taps within a second of the last are ignored
        row(list, "Ada Lovelace, Good").performClick();
        // Opening a row is asynchronous (the next test shows it depends on the server still having
        // the submission), so the intent is polled for rather than read at once.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubmissionActivity.class.getName(), opened.getComponent().getClassName());

        // One submission: its time, values and the metadata that folds open and shut.
        SubmissionActivity submission = Robolectric.buildActivity(SubmissionActivity.class, opened).setup().get();
        // Only the date's shape is matched, since it depends on today. The time of day is fixed at
        // 09:30:00 AM.
        assertTrue(texts(submission.findViewById(R.id.submissionTime)).get(0).matches("\\w{3} \\d\\d, \\d{4} 09:30:00 AM"));
        awaitTexts(submission.findViewById(R.id.submissionsDetailRecyclerView),
                "Name", "Ada Lovelace", "Rating", "Good", "Channels", "Email, Web");
        View metadata = submission.findViewById(R.id.metadataSection);
        float density = submission.getResources().getDisplayMetrics().density;
        // Heights are in pixels: 40dp folded and 240dp open, times the density, within half a
        // pixel. At density 2, for example, that is 80 and 480 px.
        assertEquals(40 * density, metadata.getHeight(), 0.5);
        click(metadata);
        awaitTexts(submission.findViewById(R.id.metadataRecyclerView), "Unique ID", "5001", "IP Address", "203.0.113.7",
                "Browser", "Firefox", "Location", "12.5, -3.25");
        assertEquals(240 * density, metadata.getHeight(), 0.5);
        click(metadata);
        // The folded height is waited for rather than asserted at once. It is compared with
        // Math.round because getHeight gives whole pixels.
        await(() -> metadata.getHeight() == Math.round(40 * density));
    }

    @Test
    public void aSubmissionTheServerNoLongerHasOpensNothing() throws Exception {
        FormDetailActivity activity = detail("Customer Feedback", 1);
        RecyclerView list = activity.findViewById(R.id.submissionsRecyclerView);
        awaitTexts(list, "Ada Lovelace, Good", day(0), "Alan Turing, Fair", day(1), "Grace Hopper, Good", day(3));
        // Submission 5001 is Ada's row (its Unique ID in the test above). Deleting it on the
        // server leaves the row on screen.
        ApiClient.createApiService(ApiService.class).deleteSubmission("5001", "Bearer " + user.getAccessToken(), null).execute();

        Thread.sleep(1000); // taps within a second of the last are ignored
        row(list, "Ada Lovelace, Good").performClick();
        // Nothing can be polled for when no activity should start. The test therefore sleeps 300
        // ms for the reply and idles the looper once before checking that nothing was started.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void editSelectsRowsAndDeleteRemovesThem() throws Exception {
        FormDetailActivity activity = detail("Customer Feedback", 1);
        RecyclerView list = activity.findViewById(R.id.submissionsRecyclerView);
        awaitTexts(list, "Ada Lovelace, Good", day(0), "Alan Turing, Fair", day(1), "Grace Hopper, Good", day(3));
        // In edit mode a tap selects a row instead of opening it.
        shadowOf(activity).clickMenuItem(R.id.edit);
        View ada = row(list, "Ada Lovelace, Good");
        ada.performClick();
        row(list, "Grace Hopper, Good").performClick();
        // The cast needs the selected row's background to be a plain ColorDrawable.
        assertEquals(ContextCompat.getColor(activity, R.color.colorBlue), ((ColorDrawable) ada.getBackground()).getColor());

        // The current action mode is read from the AppCompat delegate's private mActionMode field.
        // If that field is renamed, getDeclaredField throws NoSuchFieldException.
        Field field = activity.getDelegate().getClass().getDeclaredField("mActionMode");
        field.setAccessible(true);
        ActionMode mode = (ActionMode) field.get(activity.getDelegate());
        ((MenuBuilder) mode.getMenu()).performItemAction(mode.getMenu().getItem(0), 0);
        // Item 0 of the action-mode menu deletes both selected rows, so one row is left.
        awaitTexts(list, "Alan Turing, Fair", day(1));
        // Checks that the deletion reached the server, not only the list.
        assertEquals(1, ApiClient.createApiService(ApiService.class).getSubmissions("1001", "Bearer " + user.getAccessToken(),
                "0", "1", "desc", null).execute().body().getSubmissions().size());
    }

    @Test
    public void aFormTheUserMayNotReadShowsThePermissionsText() throws Exception {
        // The demo user may not read "Contact Us", so the submissions tab shows the permissions
        // text instead of rows.
        FormDetailActivity activity = detail("Contact Us", 1);
        View empty = activity.findViewById(R.id.submissionsEmptyText);
        await(empty::isShown);
        assertEquals("You do not have high enough permissions for this form.", texts(empty).get(0));
    }

    @Test
    public void anEncryptedFormAsksItsPasswordAndKeepsTheRightOne() throws Exception {
        FormDetailActivity activity = detail("Job Application", 1);
        // Opening the encrypted form's submissions tab shows the password prompt. Cancelling it
        // sends the pager back to the overview tab.
        click(passwordDialog("").getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(0, activity.getViewPager().getCurrentItem());

        activity.getViewPager().setCurrentItem(1);
        shadowOf(getMainLooper()).idle();
        click(passwordDialog("wrong").getButton(DialogInterface.BUTTON_POSITIVE));
        // The wrong password only fails once the reply is in. The wait ends when the newest dialog
        // no longer has the password field, meaning the error dialog has replaced the prompt.
        await(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.formPasswordField) == null);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("An error occurred while decrypting the submissions", shadowOf(error).getMessage().toString());
        click(error.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, activity.getViewPager().getCurrentItem());
        // After the error, the kept password is empty rather than the rejected one.
        assertEquals("", activity.getPassword());

        activity.getViewPager().setCurrentItem(1);
        shadowOf(getMainLooper()).idle();
        click(passwordDialog("secret").getButton(DialogInterface.BUTTON_POSITIVE));
        awaitTexts(activity.findViewById(R.id.submissionsRecyclerView), "Linus, Engineer", day(0));
        // The accepted password is kept on the activity.
        assertEquals("secret", activity.getPassword());
    }

    @Test
    public void aWrongPasswordAnsweredAfterTheFormIsClosedShowsNoDialog() throws Exception {
        ActivityController<FormDetailActivity> controller = Robolectric.buildActivity(FormDetailActivity.class,
                formIntent("Job Application")).setup();
        controller.get().getViewPager().setCurrentItem(1);
        shadowOf(getMainLooper()).idle();
        AlertDialog asked = passwordDialog("wrong");
        synchronized (server) { // the stand-in answers one request at a time: the reply waits
            click(asked.getButton(DialogInterface.BUTTON_POSITIVE));
            // The screen is destroyed while the server holds its reply, so the reply arrives for a
            // screen that is gone.
            controller.pause().stop().destroy();
        }
        // The sleep lets the held reply arrive and the idle runs its callback. The newest dialog
        // must still be the prompt, so no error dialog was opened.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(asked, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void chartsListTheChoiceFieldsAndOpenTheirChartPage() throws Exception {
        FormDetailActivity activity = detail("Customer Feedback", 2);
        RecyclerView list = activity.findViewById(R.id.chartsRecyclerView);
        // Each row shows a choice field's label, then its type.
        awaitTexts(list, "Rating", "radio", "Channels", "checkbox");
        row(list, "Channels").performClick();
        ViewChartActivity chart = Robolectric.buildActivity(ViewChartActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("Channels", chart.getSupportActionBar().getTitle());
        String html = page(chart.findViewById(R.id.chartWebview));
        // Counts are per option across the three submissions: Email 2, Phone 1, Web 1. The message
        // argument prints the whole page if the check fails.
        assertTrue(html, html.contains("<tr><td>Email</td><td>2</td></tr><tr><td>Phone</td><td>1</td></tr><tr><td>Web</td><td>1</td></tr>"));
    }

    @Test
    public void chartsShowTheEmptyTextOrAskAnEncryptedFormsPassword() throws Exception {
        FormDetailActivity contact = detail("Contact Us", 2);
        // The unreadable form shows the charts empty text.
        await(contact.findViewById(R.id.chartsEmptyText)::isShown);

        FormDetailActivity activity = detail("Job Application", 2);
        RecyclerView list = activity.findViewById(R.id.chartsRecyclerView);
        awaitTexts(list, "Position", "select");
        row(list, "Position").performClick();
        ViewChartActivity chart = Robolectric.buildActivity(ViewChartActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        WebView webView = chart.findViewById(R.id.chartWebview);
        // The encrypted form's chart page loads nothing until the password is given.
        assertEquals(null, shadowOf(webView).getLastLoadedUrl());
        click(passwordDialog("secret").getButton(DialogInterface.BUTTON_POSITIVE));
        // After the password, the page shows the decrypted count: one Engineer.
        assertTrue(page(webView).contains("<tr><td>Engineer</td><td>1</td></tr>"));
    }
}
