/*
 * Checks the main screen after a password sign-in. It covers the dashboard's two sections and
 * today's counts, the switch between the dashboard and folder fragments, the folder list, one
 * folder's forms and the combined All Forms list. Lists are read as the texts of their rows and
 * compared after each search, read-state button or section click. Opening a row must start
 * FormDetailActivity or FormsListActivity with the expected Serializable extra.
 */
package com.pritania.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Filterable;
import android.widget.ImageView;

import com.pritania.android.activity.FormDetailActivity;
import com.pritania.android.activity.FormsListActivity;
import com.pritania.android.activity.MainActivity;
import com.pritania.android.fragment.DashboardFragment;
import com.pritania.android.fragment.FolderFragment;
import com.pritania.android.model.Folder;
import com.pritania.android.model.Form;
import com.pritania.android.model.User;
import com.pritania.android.services.ApiClient;
import com.pritania.android.services.ApiService;
import com.pritania.android.ui.FsRadioButton;
import com.pritania.android.util.FsApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The dashboard, the two navigation buttons, the folders and the form lists, from
 * MainActivity as the app opens it after sign-in.
 */
public class FormListsTest extends ServerTestBase {

    /**
     * The first text found under the view with this id.
     */
    private static String text(Activity activity, int id) {
        return texts(activity.findViewById(id)).get(0);
    }

    /**
     * The search field is the action view of the toolbar's action_search menu item, so the menu
     * must already be inflated.
     */
    private static SearchView search(Activity activity, int toolbar) {
        return (SearchView) ((Toolbar) activity.findViewById(toolbar)).getMenu().findItem(R.id.action_search).getActionView();
    }

    /**
     * Asserts which screen was started next, among those not yet read, and returns its intent so
     * callers can check its extras.
     */
    private static Intent opened(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * On a device a filter works on its own thread and publishes on the main one; Robolectric runs
     * both at once, so the working half is run alone here: the shown list must not change yet.
     */
    private static void assertFilteringAloneLeavesTheList(RecyclerView list, String query) {
        // performFiltering is protected in android.widget.Filter, so it is called by reflection.
        // The item count before and after must match, which shows the list changes only when
        // results are published.
        int shown = list.getAdapter().getItemCount();
        ReflectionHelpers.callInstanceMethod(((Filterable) list.getAdapter()).getFilter(), "performFiltering",
                ReflectionHelpers.ClassParameter.from(CharSequence.class, query));
        assertEquals(shown, list.getAdapter().getItemCount());
    }

    private MainActivity main() throws Exception {
        signIn("demo@example.com", "demo-password");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void dashboardShowsTodayAndBothSectionsAndRefreshesInPlace() throws Exception {
        User user = signIn("demo@example.com", "demo-password");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView sections = main.findViewById(R.id.add_header);
        awaitTexts(sections, "Most Views", "Customer Feedback", "1,234", "Job Application", "560", "Event Signup", "87",
                "Contact Us", "45", "Bug Report", "9", "Recent Submissions", "Customer Feedback", "1", "Job Application", "1");
        // The date label must show today's weekday, month name and day of month in US English.
        assertEquals(new SimpleDateFormat("EEEE, MMMM d", Locale.US).format(new Date()), text(main, R.id.dateLabel));
        assertEquals("20", text(main, R.id.todaysViews));
        assertEquals("2", text(main, R.id.todaysSubmissions));

        // Today's two submissions go; a pull to refresh replaces both sections, and the empty one
        // shows its empty row.
        ApiService api = ApiClient.createApiService(ApiService.class);
        api.deleteSubmission("5001", "Bearer " + user.getAccessToken(), null).execute();
        api.deleteSubmission("5101", "Bearer " + user.getAccessToken(), "secret").execute();
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly. This runs the same code a pull would, without a touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.swipeRefreshLayout))).onRefresh();
        // Most Views keeps its counts while Recent Submissions empties.
        awaitTexts(sections, "Most Views", "Customer Feedback", "1,234", "Job Application", "560", "Event Signup", "87",
                "Contact Us", "45", "Bug Report", "9", "Recent Submissions", "Nothing to show");
        assertEquals("0", text(main, R.id.todaysSubmissions));

        // A click on a form row must open FormDetailActivity with that Form in the "form" extra.
        row(sections, "Job Application").performClick();
        Form form = (Form) opened(main, FormDetailActivity.class).getSerializableExtra("form");
        assertEquals("Job Application", form.getName());
    }

    @Test
    public void dashboardAndFormsButtonsSwitchTheFragments() throws Exception {
        MainActivity main = main();
        click(main.findViewById(R.id.forms_button));
        // The fragments are looked up by the tags fragmentForms and fragmentDashboard in the
        // platform fragment manager. After its button is clicked, each must be present and added.
        assertTrue(main.getFragmentManager().findFragmentByTag("fragmentForms") instanceof FolderFragment);
        assertTrue(main.getFragmentManager().findFragmentByTag("fragmentForms").isAdded());
        click(main.findViewById(R.id.dashboard_button));
        assertTrue(main.getFragmentManager().findFragmentByTag("fragmentDashboard") instanceof DashboardFragment);
        assertTrue(main.getFragmentManager().findFragmentByTag("fragmentDashboard").isAdded());
    }

    @Test
    public void aRadioButtonShowsItsInlineImageAtItsOriginWithoutATypeface() {
        // The attribute set gives drawableCheckLeft an icon. After setText, the first character
        // must carry exactly one ImageSpan.
        FsRadioButton button = new FsRadioButton(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.drawableCheckLeft, "@mipmap/ic_folder").build());
        button.setText("Forms");
        ImageSpan[] images = ((Spanned) button.getText()).getSpans(0, 1, ImageSpan.class);
        assertEquals(1, images.length);
        Drawable image = images[0].getDrawable();
        // The drawable's bounds must start at 0,0 and match its intrinsic size; a 24 by 24 icon
        // gives Rect(0, 0, 24, 24).
        assertEquals(new Rect(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight()), image.getBounds());
    }

    /** Opens the Forms tab and the folder with the given name. */
    private Intent openFolder(String name) throws Exception {
        MainActivity main = main();
        click(main.findViewById(R.id.forms_button));
        RecyclerView folders = main.findViewById(R.id.folderRecyclerView);
        // The four rows are All Forms, Uncategorized and the two named folders, the same four the
        // next test checks by name.
        await(() -> texts(folders).size() == 4);
        row(folders, name).performClick();
        return opened(main, FormsListActivity.class);
    }

    @Test
    public void foldersAreListedSortedAndSearchable() throws Exception {
        MainActivity main = main();
        click(main.findViewById(R.id.forms_button));
        RecyclerView folders = main.findViewById(R.id.folderRecyclerView);
        awaitTexts(folders, "All Forms", "Uncategorized", "HR", "Marketing");
        assertTrue(main.findViewById(R.id.your_folders).isShown());

        SearchView searchView = search(main, R.id.main_toolbar);
        View logo = main.findViewById(R.id.pritania_logo);
        searchView.setIconified(false);
        // Opening the search hides the logo as INVISIBLE, not GONE, and closing it shows the logo
        // again.
        assertEquals(View.INVISIBLE, logo.getVisibility());
        // Checked before any query is typed: the filter's working half alone must leave all four
        // rows.
        assertFilteringAloneLeavesTheList(folders, "mark");
        // The query is typed in capitals and still matches Marketing, so the search ignores case.
        searchView.setQuery("MARK", false);
        awaitTexts(folders, "Marketing");
        View empty = main.findViewById(R.id.foldersEmptyText);
        // The empty text stays GONE while a match exists and shows for "zzz". Clearing the query
        // brings back all four folders.
        assertEquals(View.GONE, empty.getVisibility());
        searchView.setQuery("zzz", false);
        await(empty::isShown);
        searchView.setQuery("", false);
        awaitTexts(folders, "All Forms", "Uncategorized", "HR", "Marketing");
        searchView.setIconified(true);
        assertEquals(View.VISIBLE, logo.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());

        row(folders, "Uncategorized").performClick();
        Folder folder = (Folder) opened(main, FormsListActivity.class).getSerializableExtra("folder");
        assertEquals("Uncategorized", folder.getName());
        // Uncategorized travels as a Folder in the "folder" extra and carries its two forms inside
        // the intent itself.
        assertEquals(2, folder.getFormsInFolder().size());
    }

    @Test
    public void aFoldersFormsAreSortedBadgedSearchedAndFiltered() throws Exception {
        FormsListActivity activity = Robolectric.buildActivity(FormsListActivity.class, openFolder("Marketing")).setup().get();
        assertEquals("Marketing", activity.getSupportActionBar().getTitle());
        RecyclerView forms = activity.findViewById(R.id.formsRecyclerView);
        // The 3 after Customer Feedback is its badge; Event Signup shows none, and the two come in
        // sorted order.
        awaitTexts(forms, "Customer Feedback", "3", "Event Signup");

        SearchView searchView = search(activity, R.id.forms_toolbar);
        assertFilteringAloneLeavesTheList(forms, "event");
        searchView.setQuery("EVENT", false);
        awaitTexts(forms, "Event Signup");
        searchView.setQuery("zzz", false);
        await(activity.findViewById(R.id.formsEmptyText)::isShown);
        searchView.setQuery("", false);
        awaitTexts(forms, "Customer Feedback", "3", "Event Signup");
        assertTrue(!activity.findViewById(R.id.formsEmptyText).isShown());

        // Unread keeps only the badged form, Read keeps only the other, and All restores both.
        // Each button replaces the previous filter rather than adding to it.
        click(activity.findViewById(R.id.unread_button));
        awaitTexts(forms, "Customer Feedback", "3");
        click(activity.findViewById(R.id.read_button));
        awaitTexts(forms, "Event Signup");
        click(activity.findViewById(R.id.all_button));
        awaitTexts(forms, "Customer Feedback", "3", "Event Signup");

        row(forms, "Event Signup").performClick();
        assertEquals("Event Signup", ((Form) opened(activity, FormDetailActivity.class).getSerializableExtra("form")).getName());
    }

    @Test
    public void allFormsHasACollapsibleSectionPerFolderSearchedAndFilteredTogether() throws Exception {
        // All Forms travels differently: the intent carries only the allForms flag, and the folder
        // map is read from the application object.
        Intent intent = openFolder("All Forms");
        assertTrue(intent.getBooleanExtra("allForms", false));
        assertNotNull(((FsApp) RuntimeEnvironment.getApplication()).getFolders());
        FormsListActivity activity = Robolectric.buildActivity(FormsListActivity.class, intent).setup().get();
        RecyclerView sections = activity.findViewById(R.id.formsRecyclerView);
        // Sections start collapsed, so only the headers HR and Marketing and a row reading none
        // appear.
        awaitTexts(sections, "HR", "Marketing", "none");

        View header = row(sections, "Marketing");
        // A header click expands its section in place, listing its forms under it, and its caret
        // switches to ic_caret_open.
        click(header);
        awaitTexts(sections, "HR", "Marketing", "Customer Feedback", "1", "Event Signup", "none");
        ImageView caret = header.findViewById(R.id.down_icon);
        assertEquals(R.mipmap.ic_caret_open, shadowOf(caret.getDrawable()).getCreatedFromResId());

        // Search narrows all sections at once. Only Marketing with Event Signup remains, and HR
        // and the none row drop out.
        search(activity, R.id.forms_toolbar).setQuery("event", false);
        awaitTexts(sections, "Marketing", "Event Signup");
        search(activity, R.id.forms_toolbar).setQuery("", false);
        // The Unread filter applies inside the still-open Marketing section, leaving Customer
        // Feedback with its 1.
        click(activity.findViewById(R.id.unread_button));
        awaitTexts(sections, "HR", "Marketing", "Customer Feedback", "1", "none");

        // A second header click collapses the section again, and the caret returns to
        // ic_caret_closed.
        click(row(sections, "Marketing"));
        awaitTexts(sections, "HR", "Marketing", "none");
        assertEquals(R.mipmap.ic_caret_closed, shadowOf(((ImageView) row(sections, "Marketing").findViewById(R.id.down_icon)).getDrawable()).getCreatedFromResId());
    }
}
