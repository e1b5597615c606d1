/*
 * Shows a sectioned RecyclerView whose adapter is created empty, plus a radio group of all, unread
 * and read options. Search text is passed to every section that implements SearchFilterable, then
 * the whole list is redrawn. Opening the search hides the radio group and closing it shows the
 * group again. A progress dialog appears when the view is created and is dismissed when the view
 * is destroyed.
 */
package com.pritania.android.fragment;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.pritania.android.R;
import com.pritania.android.ui.SectionDividerDecoration;
import com.pritania.android.util.SearchFilterable;
import com.pritania.android.util.FsUtils;

/**
 * The same instance listens for query changes, search close and the search icon click, and all of
 * them act on the views bound below.
 */
public class FormsFragment extends Fragment implements SearchView.OnQueryTextListener, SearchView.OnCloseListener, MenuItem.OnActionExpandListener, View.OnClickListener {
    private SectionedRecyclerViewAdapter formsAdapter;
    private ProgressDialog progressDialog;

    // Bind Butter Knife
    @BindView(R.id.formsRecyclerView) RecyclerView formsRecyclerView;

    @BindView(R.id.all_button) RadioButton allButton;

    @BindView(R.id.forms_filter_group) RadioGroup formsFilterGroup;

    /**
     * A RadioGroup also reports the button being unchecked, with isChecked false, so only the
     * newly checked option is handled.
     */
    @OnCheckedChanged({R.id.all_button, R.id.unread_button, R.id.read_button})
    void filterChanged(CompoundButton optionSelected, boolean isChecked) {
        if (isChecked) {
            int id = optionSelected.getId();
            switch (id) {
                case R.id.all_button:
                    break;
                case R.id.unread_button:
                    break;
                case R.id.read_button:
                    break;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);

        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint("Search");
        searchView.setIconifiedByDefault(true);
        // Starts collapsed, so the filter group stays visible until the search icon is tapped.
        searchView.setIconified(true);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        TextView textView = searchView.findViewById(R.id.search_src_text);
        textView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/HelveticaNeue.ttf"));
        searchView.setOnCloseListener(this);
        searchView.setOnSearchClickListener(this);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle icicle) {
        View view = inflater.inflate(R.layout.fragment_forms, container, false);
        ButterKnife.bind(this, view);

        // Vertical and not reversed, so the first section is drawn at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        formsRecyclerView.setLayoutManager(layoutManager);
        formsRecyclerView.setHasFixedSize(true);
        formsRecyclerView.addItemDecoration(new SectionDividerDecoration(ContextCompat.getDrawable(getActivity(), R.drawable.divider)));
        // No sections are added in this method; the search callback works over whatever sections
        // the adapter holds when it runs.
        formsAdapter = new SectionedRecyclerViewAdapter();
        formsRecyclerView.setAdapter(formsAdapter);
        // Kept so that it goes with the view in onDestroyView.
        progressDialog = FsUtils.createProgressDialog(getActivity(), null, getString(R.string.loading_forms));
        progressDialog.show();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView always runs before onDestroyView and sets the dialog, so it is non-null
        // here.
        progressDialog.dismiss();
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Sections that do not implement SearchFilterable keep all their rows whatever the query
        // is.
        for (Section section : formsAdapter.getSectionsMap().values()) {
            if (section instanceof SearchFilterable) {
                ((SearchFilterable) section).filter(newText);
            }
        }

        // A single full refresh is used because the filter can change row counts in several
        // sections at once, so no narrower notification would fit.
        formsAdapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem menuItem) {
        return false;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem menuItem) {
        return false;
    }

    @Override
    public boolean onClose() {
        // Returning false keeps the SearchView's default close behaviour of clearing the text and
        // collapsing.
        formsFilterGroup.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public void onClick(View v) {
        // GONE frees the group's space for the list while a search is open.
        formsFilterGroup.setVisibility(View.GONE);
    }


}
