/*
 * Lists a form's submissions, fetched through ApiService, and lets the user open, delete and
 * search them. onCreate reads the form from the host activity's intent. onCreateView builds the
 * service and list, and loads at once only when the form is unencrypted; an encrypted form waits
 * for the password dialog raised in setUserVisibleHint. A successful load stores the password on
 * the activity, builds the SubmissionAdapter and turns on the options menu. Opening, deleting and
 * searching then reuse that password with the current user's access token as a Bearer header. The
 * host activity is cast to FormDetailActivity for password, pager and search-query state, so it
 * must be one.
 */
package com.pritania.android.fragment;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.android.R;
import com.pritania.android.activity.FormDetailActivity;
import com.pritania.android.activity.SubmissionActivity;
import com.pritania.android.adapter.ItemClickListener;
import com.pritania.android.adapter.SubmissionAdapter;
import com.pritania.android.services.ApiClient;
import com.pritania.android.services.ApiService;
import com.pritania.android.model.Form;
import com.pritania.android.model.Submission;
import com.pritania.android.model.SubmissionResponse;
import com.pritania.android.ui.FsEditText;
import com.pritania.android.ui.FsTextView;
import com.pritania.android.ui.SectionDividerDecoration;
import com.pritania.android.util.FsUtils;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubmissionsFragment extends Fragment implements SearchView.OnCloseListener, SearchView.OnQueryTextListener {
    public static final String TAG = SubmissionsFragment.class.getSimpleName();

    /**
     * The three bound views are filled by ButterKnife.bind in onCreateView and are null before it.
     */
    @BindView(R.id.submissionsRecyclerView)
    RecyclerView submissionsRecyclerView;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.submissionsEmptyText)
    FsTextView submissionsEmptyText;

    /**
     * Created only when a load returns a non-empty list; the edit and search handlers, reachable
     * only from the menu turned on at that moment, find it set.
     */
    private SubmissionAdapter adapter;
    private List<Submission> submissions;
    private ApiService service;
    private FragmentActivity activity;
    private Form form;
    private SearchView searchView;

    /**
     * Starting at creation time means a tap within the first second is ignored too: created at 0
     * ms, tapped at 600 ms, 600 < 1000, so nothing opens.
     */
    private long lastClickTime = System.currentTimeMillis();

    /**
     * Fetches the full submission by id before opening it, rather than passing the list item on;
     * the trailing "1" is sent as is. A tap while the edit action mode has selection on opens
     * nothing.
     */
    void openSubmission(final Submission submission) {
        if (!adapter.selectionMode) {
            long now = System.currentTimeMillis(); // preventing from a click spam
            // no more often than each 1000 ms
            if (now - lastClickTime >= 1000) {
                // The time is recorded before the request, so rapid taps send at most one request
                // per second however slowly the replies come.
                lastClickTime = now;
                Call<Submission> call =
                        service.getSubmission(submission.getId(), "Bearer "
                                        + FsUtils.getCurrentUser(activity).getAccessToken(),
                                ((FormDetailActivity) activity).getPassword(), "1");
                call.enqueue(new Callback<Submission>() {
                    @Override
                    public void onResponse(Call<Submission> call, final Response<Submission> response) {
                        // The response can arrive after the fragment is detached, when
                        // startActivity would fail; a refused fetch has no submission to show.
                        if (!response.isSuccessful() || !isAdded()) { return; }
                        // putExtra only accepts the body because Submission is Serializable or
                        // Parcelable; the receiving activity reads it under the key "submission".
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(activity, SubmissionActivity.class);
                                intent.putExtra("submission", response.body());
                                startActivity(intent);
                                activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<Submission> call, Throwable e) {
                        e.printStackTrace();
                    }
                });
            }
        }
    }

    /**
     * A new fragment has no arguments, so an empty Bundle is set and getArguments never returns
     * null afterwards.
     */
    public static SubmissionsFragment newInstance() {
        SubmissionsFragment fragment = new SubmissionsFragment();
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
        }
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Later methods use form without a null check, so the launching intent must carry the
        // "form" extra.
        form = (Form) activity.getIntent().getSerializableExtra("form");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        final View dialogView;

        if (isVisibleToUser && isResumed() &&
                form.isEncrypted() && ((FormDetailActivity) activity).getPassword().length() == 0) {

            dialogView = getLayoutInflater().inflate(R.layout.dialog_encrypted_form, null);
            new AlertDialog.Builder(activity, R.style.DialogTheme)
                    .setTitle(R.string.data_encrypted)
                    .setMessage(R.string.please_enter_password)
                    .setView(dialogView)
                    .setCancelable(false)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            // Cancelling moves the pager back to page 0, away from the submissions
                            // it cannot show.
                            dialog.dismiss();
                            ((FormDetailActivity) activity).getViewPager().setCurrentItem(0);
                        }
                    })
                    .setPositiveButton(R.string.submit, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            FsEditText passwordField = dialogView.findViewById(R.id.formPasswordField);
                            // An empty entry starts no load; the password is kept on the activity
                            // only once the server accepts it, inside loadSubmissions.
                            if (passwordField.getText().toString().length() > 0) {
                                loadSubmissions(passwordField.getText().toString());
                                dialog.dismiss();
                            }
                        }
                    })
                    .create()
                    .show();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.search_edit_menu, menu);
        // The search item's action view is cast to the support SearchView, so the menu must
        // declare that class for it.
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint("Search Submissions");
        searchView.setIconifiedByDefault(true);
        searchView.setOnCloseListener(this);
        searchView.setIconified(true);

        // Runs after this method returns; submit is false, so restoring the saved query only fills
        // the text and starts no search.
        searchView.post(new Runnable() {
            @Override
            public void run() {
                searchView.setQuery(((FormDetailActivity) activity).getSearchQuery(), false);
            }
        });

        SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(activity.getComponentName()));

        TextView searchText = searchView.findViewById(R.id.search_src_text);
        // The font is loaded from the assets each time the menu is created.
        searchText.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/HelveticaNeue.ttf"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        //noinspection SimplifiableIfStatement
        if (id == R.id.edit) {
            ((FormDetailActivity) activity).startSupportActionMode(new ActionMode.Callback() {

                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    adapter.selectionMode = true;
                    menu.add("Delete");
                    return true;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    // Returning false reports the action menu as unchanged.
                    return false;
                }

                @Override
                public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
                    // One delete request goes out per selected submission, and each successful
                    // reply calls deleteSelectedItems separately: with three selected it may run
                    // three times, once per reply.
                    for (final Submission submission : adapter.selectedItems) {
                        Call<ResponseBody> deleteCall = service.deleteSubmission(submission.getId(),
                                "Bearer " + FsUtils.getCurrentUser(activity).getAccessToken(), ((FormDetailActivity) activity).getPassword());
                        deleteCall.enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                // A refused delete leaves the list unchanged; only a network
                                // failure is logged, in onFailure.
                                if (!response.isSuccessful() || !isAdded()) { return; }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.deleteSelectedItems(mode);
                                    }
                                });
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable e) {
                                e.printStackTrace();
                            }
                        });
                    }
                    return true;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                    // Runs however the action mode ends, clearing whatever is still selected.
                    adapter.clearSelection();
                }
            });

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_submissions, container, false);
        ButterKnife.bind(this, view);

        // The service is created here, so every request method needs onCreateView to have run
        // first.
        service = ApiClient.createApiService(ApiService.class);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        submissionsRecyclerView.setLayoutManager(mLayoutManager);
        // Fixed size tells the list that adapter changes do not alter its own dimensions.
        submissionsRecyclerView.setHasFixedSize(true);
        submissionsRecyclerView.addItemDecoration(new SectionDividerDecoration(ContextCompat.getDrawable(activity, R.drawable.divider)));

        // An unencrypted form is loaded at once with whatever password the activity holds,
        // possibly empty.
        if (!form.isEncrypted()) {
            loadSubmissions(((FormDetailActivity) activity).getPassword());
        }

        return view;
    }

    /**
     * Fetches the form's submissions with the fixed arguments "0", "1" and "desc" and picks one of
     * four outcomes: a null list means too few permissions, an empty list shows the empty text, a
     * non-empty list builds the adapter, and any error status shows the decryption error. A
     * network failure only hides the progress bar.
     */
    public void loadSubmissions(final String password) {
        service.getSubmissions(String.valueOf(form.getID()), "Bearer " + FsUtils.getCurrentUser(activity).getAccessToken(),
                "0", "1", "desc", password).enqueue(new Callback<SubmissionResponse>() {
            @Override
            public void onResponse(Call<SubmissionResponse> call, Response<SubmissionResponse> response) {
                loadingBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    ((FormDetailActivity) activity).setPassword(password);

                    submissions = response.body().getSubmissions();
                    if (submissions == null) {
                        // A successful reply with no submission list is read as lacking permission
                        // for the form.
                        submissionsEmptyText.setText("You do not have high enough permissions for this form.");
                        submissionsEmptyText.setVisibility(View.VISIBLE);
                    } else {
                        if (submissions.size() == 0) {
                            // With no submissions no adapter is made, so the menu stays off and
                            // search and edit never appear.
                            submissionsEmptyText.setVisibility(View.VISIBLE);
                        } else {
                            adapter = new SubmissionAdapter(submissions);
                            if (activity != null && isAdded()) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The only place the menu is turned on, so search and edit
                                        // exist only beside a loaded list.
                                        setHasOptionsMenu(true);
                                        submissionsRecyclerView.setAdapter(adapter);
                                        // set the item click listener
                                        adapter.setItemClickListener(new ItemClickListener<Submission>() {
                                            @Override
                                            public void onItemClick(View view, Submission item) {
                                                openSubmission(item);
                                            }
                                        });
                                    }
                                });
                            }
                        }
                    }
                } else if (isAdded()) {
                    // Any unsuccessful status is reported as a decryption failure, unless the
                    // screen has been left. Dismissing sends the pager back to page 0.
                    new AlertDialog.Builder(activity, R.style.DialogTheme)
                            .setCancelable(false)
                            .setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ((FormDetailActivity) activity).getViewPager().setCurrentItem(0);
                                        }
                                    });
                                }
                            })
                            .setMessage("An error occurred while decrypting the submissions")
                            .create()
                            .show();
                }
            }

            @Override
            public void onFailure(Call<SubmissionResponse> call, Throwable e) {
                // A network failure leaves the list empty and shows no message beyond the log.
                loadingBar.setVisibility(View.GONE);
                e.printStackTrace();
            }
        });
    }

    @Override
    public boolean onQueryTextSubmit(final String query) {
        Call<SubmissionResponse> searchCall = service.getFilteredSubmissions(String.valueOf(form.getID()),
                "Bearer " + FsUtils.getCurrentUser(activity).getAccessToken(), "0", "1",
                query, "desc", ((FormDetailActivity) activity).getPassword());
        searchCall.enqueue(new Callback<SubmissionResponse>() {
            @Override
            public void onResponse(Call<SubmissionResponse> call, Response<SubmissionResponse> response) {
                if (response.isSuccessful()) {
                    final List<Submission> submissions = response.body().getSubmissions();
                    // The list is read before this check, but nothing touches the views once the
                    // fragment has left its activity.
                    if (!isAdded()) { return; }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.setSubmissions(submissions);
                                ((FormDetailActivity) activity).setSearchQuery(query);
                                // An empty result still replaces the list, and the toast explains
                                // the blank screen.
                                if (submissions.isEmpty()) {
                                    Toast.makeText(activity, R.string.empty, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                }
            }

            @Override
            public void onFailure(Call<SubmissionResponse> call, Throwable e) {
                e.printStackTrace();
            }
        });
        // Returning true marks the submit as handled by this listener.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves typing to SearchView's default handling, so no request is sent
        // per keystroke.
        return false;
    }

    @Override
    public boolean onClose() {
        // SearchView never submits an empty query, so the empty search goes to onQueryTextSubmit
        // directly, which reloads the unfiltered list from the server. Returning true keeps the
        // default close behaviour from running.
        searchView.post(new Runnable() {
            @Override
            public void run() {
                // Clearing the text without submitting avoids a second search beside the explicit
                // one that follows.
                searchView.setQuery("", false);
                onQueryTextSubmit("");
            }
        });
        return true;
    }
}
