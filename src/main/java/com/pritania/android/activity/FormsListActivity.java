/*
 * Lists forms in one of two modes, chosen by the boolean "allForms" extra. In one mode it shows
 * the passed folder's forms through a flat FormAdapter; in the other, every folder held by the app
 * object becomes a sorted section of a SectionedRecyclerViewAdapter. The toolbar search and the
 * All, Unread and Read radio buttons feed text into the same filtering. That text goes to the flat
 * adapter's Filter, or in section mode to each SearchFilterable section. Opening search hides the
 * radio group and closing it shows the group again, and tapping a form opens FormDetailActivity
 * with it as the "form" extra.
 */
package com.pritania.android.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.pritania.android.R;
import com.pritania.android.adapter.FormAdapter;
import com.pritania.android.adapter.FormSectionAdapter;
import com.pritania.android.adapter.ItemClickListener;
import com.pritania.android.model.Folder;
import com.pritania.android.model.Form;
import com.pritania.android.ui.FsTextView;
import com.pritania.android.ui.SectionDividerDecoration;
import com.pritania.android.util.FsApp;
import com.pritania.android.util.SearchFilterable;
import com.google.gson.internal.LinkedTreeMap;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FormsListActivity extends ToolbarActivity
        implements SearchView.OnQueryTextListener, SearchView.OnCloseListener, MenuItem.OnActionExpandListener,
        View.OnClickListener
{
    @BindView(R.id.formsRecyclerView)
    RecyclerView    formsRecyclerView;

    @BindView(R.id.forms_filter_group)
    RadioGroup      formsFilterGroup;

    @BindView(R.id.all_button)
    RadioButton     allButton;

    @BindView(R.id.formsEmptyText)
    FsTextView      formsEmptyText;

    /**
     * Only one of these two adapters is created, by mode, and showAllForms decides in every later
     * call which one is used; the other stays null.
     */
    private FormAdapter formsAdapter;
    private SectionedRecyclerViewAdapter sectionsAdapter;
    private Folder          selectedFolder;
    private boolean         showAllForms = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forms_list);
        ButterKnife.bind(this);
        setupBackToolbar(R.id.forms_toolbar);
        getSupportActionBar().setElevation(0F);

        Intent intent = getIntent();
        // Read before any adapter is built, since it picks the mode; a missing extra means
        // single-folder mode.
        showAllForms = intent.getBooleanExtra("allForms", false);

        RecyclerView.LayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        formsRecyclerView.setLayoutManager(manager);
        formsRecyclerView.setHasFixedSize(true);

        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.divider);
        formsRecyclerView.addItemDecoration(new SectionDividerDecoration(drawable));

        // The "folder" extra is needed in both modes, because its name becomes the title even when
        // all folders are listed.
        selectedFolder = (Folder) getIntent().getSerializableExtra("folder");
        getSupportActionBar().setTitle(selectedFolder.getName());

        if (!showAllForms) {
            List<Form> forms = selectedFolder.getFormsInFolder();
            // Sorting uses Form's natural ordering and reorders the given list in place before the
            // adapter gets it.
            Collections.sort(forms);
            formsAdapter = new FormAdapter(forms);
            formsRecyclerView.setAdapter(formsAdapter);
            formsAdapter.setItemClickListener(new ItemClickListener<Form>()
            {
                @Override
                public void onItemClick(View view, Form item)
                {
                    Intent intent = new Intent(FormsListActivity.this, FormDetailActivity.class);
                    intent.putExtra("form", item);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }
            });
        } else {
            sectionsAdapter = new SectionedRecyclerViewAdapter();
            formsRecyclerView.setAdapter(sectionsAdapter);

            FsApp app = (FsApp) getApplication();
            // Keys are section titles and values their forms; Gson's LinkedTreeMap keeps insertion
            // order, so sections appear in the order the map was filled. A null map leaves the
            // list empty.
            LinkedTreeMap<String, List<Form>> sections = app.getFolders();
            if (sections != null) {
                for (Map.Entry<String, List<Form>> entry : sections.entrySet()) {
                    String sectionTitle = entry.getKey();
                    List<Form> forms = entry.getValue();
                    Collections.sort(forms);
                    FormSectionAdapter formsSection = new FormSectionAdapter(sectionTitle, forms,
                            R.drawable.rounded_text_background_green, true);
                    formsSection.setItemClickListener(new ItemClickListener<Form>()
                    {
                        @Override
                        public void onItemClick(View view, Form item)
                        {
                            Intent intent = new Intent(FormsListActivity.this, FormDetailActivity.class);
                            intent.putExtra("form", item);
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                        }
                    });
                    sectionsAdapter.addSection(formsSection);
                    sectionsAdapter.notifyDataSetChanged();
                    formsSection.setToggleListener(sectionsAdapter);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // Hint, icon state and listeners are set each time the menu is inflated, and the view
        // starts collapsed to its icon.
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint("Search Forms");
        searchView.setIconifiedByDefault(true);
        searchView.setIconified(true);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Searchable info for this activity lets SearchView's default submit action send a search
        // intent, since onQueryTextSubmit returns false.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        TextView searchEditText = searchView.findViewById(R.id.search_src_text);
        // The query text uses the HelveticaNeue font from assets, loaded again on each menu
        // inflation.
        searchEditText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeue.ttf"));
        searchView.setOnCloseListener(this);
        searchView.setOnSearchClickListener(this);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result;
        switch (item.getItemId()) {
            // The toolbar's up arrow goes through onBackPressed, so it gets the same reverse
            // animation as the back key.
            case android.R.id.home :
                onBackPressed();
                result = true;
                break;
            default :
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public boolean onQueryTextSubmit(String query)
    {
        // False leaves the default submit action to SearchView; filtering already happens on every
        // text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText)
    {
        // Every keystroke refilters: the flat adapter gets the lowercased text, and section mode
        // goes through applySearchFilter. The empty-text view is managed only in flat mode, so
        // section mode never shows it.
        if (!showAllForms) {
            formsAdapter.getFilter().filter(newText.toLowerCase(), new Filter.FilterListener()
            {
                @Override
                public void onFilterComplete(int count)
                {
                    // Called once the filter has published its result, so the count is this
                    // query's.
                    if (count == 0) {
                        formsEmptyText.setVisibility(View.VISIBLE);
                    } else {
                        formsEmptyText.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            applySearchFilter(newText);
        }

        // True tells SearchView the change was handled here.
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem menuItem)
    {
        // Returning false vetoes expanding or collapsing for any menu item this listener is
        // attached to.
        return false;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem menuItem)
    {
        return false;
    }

    @Override
    public boolean onClose()
    {
        formsFilterGroup.setVisibility(View.VISIBLE);
        formsEmptyText.setVisibility(View.GONE);
        // False keeps SearchView's own close behaviour, which clears the query and collapses to
        // the icon.
        return false;
    }

    @Override
    public void onClick(View v)
    {
        // Reached through setOnSearchClickListener when the search icon opens the field; the group
        // stays hidden until onClose.
        formsFilterGroup.setVisibility(View.GONE);
    }

    @OnCheckedChanged({R.id.all_button, R.id.unread_button, R.id.read_button})
    void filterChanged(CompoundButton compoundButton, boolean isChecked)
    {
        // Checking one radio button unchecks the previous one, and both fire this method. The
        // guard lets only the newly checked button refilter, so each switch filters once.
        if (isChecked) {
            switch (compoundButton.getId()) {
                case R.id.all_button:
                    if (!showAllForms) {
                        // The buttons reuse the text filter with fixed query strings, and the All
                        // button passes the empty string. A search typed later replaces this
                        // filter, and a button press replaces a typed search.
                        formsAdapter.getFilter().filter("");
                    } else {
                        applySearchFilter("");
                    }
                    break;
                case R.id.unread_button:
                    if (!showAllForms) {
                        formsAdapter.getFilter().filter("fs-internal-unread");
                    } else {
                        applySearchFilter("fs-internal-unread");
                    }
                    break;
                case R.id.read_button:
                    if (!showAllForms) {
                        formsAdapter.getFilter().filter("fs-internal-read");
                    } else {
                        applySearchFilter("fs-internal-read");
                    }
                    break;
            }
        }
    }

    /**
     * Lowercases the text and hands it to each section that implements SearchFilterable, skipping
     * the rest, then refreshes the whole adapter once after all sections have filtered.
     */
    private void applySearchFilter(String text)
    {
        for (Section section : sectionsAdapter.getSectionsMap().values()) {
            if (section instanceof SearchFilterable) {
                SearchFilterable searchFilterableSection = (SearchFilterable) section;
                searchFilterableSection.filter(text.toLowerCase());
            }
        }

        sectionsAdapter.notifyDataSetChanged();
    }
}
