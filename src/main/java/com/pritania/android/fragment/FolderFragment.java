/*
 * Loads the current user's forms with one Retrofit request started in onCreateView and lists the
 * folder names of the response in a RecyclerView. A progress dialog covers the request and is
 * dismissed when it answers, fails, or when the fragment is destroyed. Tapping a row opens
 * FormsListActivity with a Folder that holds that folder's forms. The search view filters the
 * listed rows, shows or hides the empty-result text, and toggles the activity's logo. mainActivity
 * is set in onCreate, which runs before any of the menu, view or search callbacks that use it.
 */
package com.pritania.android.fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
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
import android.widget.Filter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.android.R;
import com.pritania.android.activity.FormsListActivity;
import com.pritania.android.activity.MainActivity;
import com.pritania.android.adapter.FolderAdapter;
import com.pritania.android.adapter.ItemClickListener;
import com.pritania.android.services.ApiClient;
import com.pritania.android.services.ApiService;
import com.pritania.android.model.Folder;
import com.pritania.android.model.Form;
import com.pritania.android.model.FormsResponse;
import com.pritania.android.ui.FsTextView;
import com.pritania.android.ui.SectionDividerDecoration;
import com.pritania.android.util.FsApp;
import com.pritania.android.util.FsUtils;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance acts as the SearchView's query listener, close listener and search-click listener,
 * so all search state lives in this fragment.
 */
public class FolderFragment extends Fragment implements SearchView.OnQueryTextListener, SearchView.OnCloseListener, View.OnClickListener {
    private final String TAG = FolderFragment.class.getSimpleName();

    /**
     * Stays null until the first successful response arrives, which is why the query callback
     * checks it before filtering.
     */
    private FolderAdapter folderAdapter;
    /**
     * Cast once in onCreate; a host activity of another type would fail there with a
     * ClassCastException.
     */
    private MainActivity mainActivity;
    /**
     * Created in onCreateView and shared by the request callbacks and onDestroy, whichever
     * dismisses it first.
     */
    private ProgressDialog progressDialog;

    @BindView(R.id.folderRecyclerView)
    RecyclerView folderRecyclerView;

    @BindView(R.id.your_folders) FsTextView yourFolders;

    @BindView(R.id.foldersEmptyText) FsTextView folderEmptyText;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);

        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint("Search For a Folder");
        searchView.setIconifiedByDefault(true);
        // Starts the search field collapsed to its icon, so the logo stays visible until the user
        // opens it.
        searchView.setIconified(true);
        SearchManager searchManager = (SearchManager) mainActivity.getSystemService(Context.SEARCH_SERVICE);
        // Takes the searchable configuration from the host activity's component, so the activity
        // must declare one for this to return non-null info.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(mainActivity.getComponentName()));
        searchView.setOnSearchClickListener(this);
        searchView.setOnCloseListener(this);
        TextView textView = searchView.findViewById(R.id.search_src_text);
        textView.setTypeface(Typeface.createFromAsset(mainActivity.getAssets(), "fonts/HelveticaNeue.ttf"));

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setHasOptionsMenu(true);
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog's window from outliving the fragment when it is
        // destroyed while the request is still pending.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle icicle) {
        View view = inflater.inflate(R.layout.fragment_folders, container, false);
        ButterKnife.bind(this, view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mainActivity);
        folderRecyclerView.setLayoutManager(layoutManager);
        // The list's size does not depend on its contents, so RecyclerView can skip relayout when
        // the adapter's items change.
        folderRecyclerView.setHasFixedSize(true);
        folderRecyclerView.addItemDecoration(new SectionDividerDecoration(ContextCompat.getDrawable(mainActivity, R.drawable.divider)));

        progressDialog = FsUtils.createProgressDialog(mainActivity, null, getString(R.string.loading_forms));
        progressDialog.show();

        ApiService apiService = ApiClient.createApiService(ApiService.class);
        // The access token is sent as a Bearer credential, so getCurrentUser must return a user
        // for this line not to throw.
        Call<FormsResponse> formsResponseCall = apiService.getForms("Bearer " + FsUtils.getCurrentUser(mainActivity).getAccessToken());

        formsResponseCall.enqueue(new Callback<FormsResponse>() {
            @Override
            public void onResponse(Call<FormsResponse> call, Response<FormsResponse> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response.isSuccessful()) {
                    final List<String> folderList;
                    // Keys are folder names and values are their forms; the map is kept in a final
                    // local so the click listener below can read it later.
                    final LinkedTreeMap<String, List<Form>> folders = response.body().getFolders();

                    // Keys come from a map key set, so each folder name appears once; the sort is
                    // String's natural, case-sensitive order, putting upper-case names before
                    // lower-case ones.
                    folderList = new ArrayList<>(folders.keySet());
                    Collections.sort(folderList);

                    // For keys {b, none, a}: sorting gives [a, b, none]; the inserts give [All
                    // Forms, Uncategorized, a, b, none]; lastIndexOf now finds none at 4, so the
                    // list becomes [All Forms, Uncategorized, a, b]. The first index found is
                    // stale after the inserts, so it is searched for again rather than reused.
                    int noFolderIndex = folderList.indexOf("none");
                    if (noFolderIndex != -1) {
                        folderList.add(0, "All Forms");
                        folderList.add(1, "Uncategorized");
                        folderList.remove(folderList.lastIndexOf("none"));
                    } else {
                        folderList.add(0, "All Forms");
                    }

                    // Adapter and view changes are posted to the main thread, where Android
                    // requires views to be touched.
                    mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            yourFolders.setVisibility(View.VISIBLE);
                            folderAdapter = new FolderAdapter(folderList);
                            folderRecyclerView.setAdapter(folderAdapter);
                            folderAdapter.setItemClickListener(new ItemClickListener<String>() {
                                @Override
                                public void onItemClick(View child, String result) {
                                    Intent i = new Intent(mainActivity, FormsListActivity.class);
                                    Folder folder = new Folder();
                                    // Uncategorized is mapped back to the none key, while All
                                    // Forms is not a key, so that row gets null from the map and
                                    // relies on the flag below.
                                    folder.setFormsInFolder(result.equals("Uncategorized") ? folders.get("none") : folders.get(result));
                                    folder.setName(result);
                                    i.putExtra("folder", folder);
                                    // For All Forms the whole folder map is put on the application
                                    // object instead of in the intent.
                                    if (result.equals("All Forms")) {
                                        i.putExtra("allForms", true);
                                        ((FsApp) mainActivity.getApplication()).setFolders(folders);
                                    }
                                    startActivity(i);
                                    // Must come straight after startActivity to replace the
                                    // default transition with these animations.
                                    mainActivity.overridePendingTransition(R.anim.enter, R.anim.exit);
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<FormsResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
        return view;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets the SearchView run its default submit action with the searchable
        // info set above.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The adapter only exists once the folders have been loaded
        if (folderAdapter != null && folderAdapter.getFilter() != null) {
            folderAdapter.getFilter().filter(newText.toLowerCase(), new Filter.FilterListener() {
                @Override
                public void onFilterComplete(int count) {
                    // Called once the filter has published its result, so the count is this
                    // query's.
                    if(count != 0) {
                        folderEmptyText.setVisibility(View.GONE);
                    } else {
                        folderEmptyText.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        // Returning true marks the text change as handled by this fragment.
        return true;
    }

    @Override
    public boolean onClose() {
        // Shows the logo again that onClick hid and clears any empty-result text; returning false
        // lets the SearchView clear its text and collapse.
        mainActivity.findViewById(R.id.pritania_logo).setVisibility(View.VISIBLE);
        folderEmptyText.setVisibility(View.GONE);
        return false;
    }

    @Override
    public void onClick(View v) {
        // Called when the search icon expands the field; INVISIBLE rather than GONE keeps the
        // logo's space so the toolbar layout does not shift.
        mainActivity.findViewById(R.id.pritania_logo).setVisibility(View.INVISIBLE);
    }
}
