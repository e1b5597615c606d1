/*
 * Shows the dashboard: today's date, today's view and submission counts, and two form sections,
 * most viewed and recently submitted, in a sectioned RecyclerView. onCreate starts the first
 * request under a progress dialog, and onCreateView creates the empty sectionAdapter that the
 * response later fills. The response handler uses the bound views and sectionAdapter, so it relies
 * on the view having been created by the time the request completes. Pull-to-refresh repeats the
 * request and replaces both sections. Tapping a form in either section opens FormDetailActivity
 * with it as the "form" extra. This class uses the framework android.app.Fragment.
 */
package com.pritania.android.fragment;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.android.R;
import com.pritania.android.activity.FormDetailActivity;
import com.pritania.android.adapter.FormSectionAdapter;
import com.pritania.android.adapter.ItemClickListener;
import com.pritania.android.services.ApiClient;
import com.pritania.android.services.ApiService;
import com.pritania.android.model.DashboardResponse;
import com.pritania.android.model.Form;
import com.pritania.android.ui.FsTextView;
import com.pritania.android.ui.SectionDividerDecoration;
import com.pritania.android.util.FsUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardFragment extends Fragment {

    private final String TAG = DashboardFragment.class.getSimpleName();
    private ApiService apiService;
    /**
     * Captured in onCreate. onCreateView and every callback use it for intents, UI-thread posting
     * and the current-user lookup.
     */
    private Activity activity;

    /**
     * Created in onCreateView and filled by both the first-load and refresh callbacks.
     */
    private SectionedRecyclerViewAdapter sectionAdapter;

    @BindView(R.id.dateLabel)
    FsTextView dateLabel;

    @BindView(R.id.add_header)
    RecyclerView sectionHeader;

    @BindView(R.id.todaysViews)
    FsTextView todaysViews;

    @BindView(R.id.todaysSubmissions)
    FsTextView todaysSubmissions;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    public DashboardFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called and add the action menu.
        setHasOptionsMenu(true);
        apiService = ApiClient.createApiService(ApiService.class);

        activity = getActivity();

        // The dialog is dismissed by onFailure, and by onResponse only when the fragment is still
        // added.
        final ProgressDialog progressDialog = FsUtils.createProgressDialog(activity, null, getString(R.string.loading_dashboard));
        progressDialog.show();
        // The request starts in onCreate, before onCreateView has bound any views. Only the
        // response handler touches them.
        apiService.getDashboard("Bearer " + FsUtils.getCurrentUser(activity).getAccessToken()).enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, final Response<DashboardResponse> response) {
                // If the fragment is no longer attached when the response arrives, the whole
                // response is ignored, dialog included.
                if (isAdded()) {
                    progressDialog.dismiss();
                    if (response.isSuccessful() && response.body() != null) {
                        final DashboardResponse dashboard = response.body();
                        if (activity != null) {
                            // runOnUiThread runs the block at once when the caller is already on
                            // the UI thread, and posts it otherwise.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (dashboard != null) {
                                        // String.valueOf keeps a numeric count from reaching the
                                        // setText(int) overload, which treats its argument as a
                                        // string resource ID.
                                        todaysViews.setText(String.valueOf(dashboard.getTodaysViews()));
                                        todaysSubmissions.setText(String.valueOf(dashboard.getTodaysSubmissions()));
                                    }

                                    // The section gets its title from string resources, the
                                    // top-viewed forms from the response, and the blue rounded
                                    // background drawable.
                                    final FormSectionAdapter mostViewed = new FormSectionAdapter(getString(R.string.most_views), dashboard.getTopViewed(), R.drawable.rounded_text_background_blue, false);
                                    mostViewed.setItemClickListener(new ItemClickListener<Form>() {
                                        @Override
                                        public void onItemClick(View v, Form item) {
                                            Intent intent = new Intent(activity, FormDetailActivity.class);
                                            intent.putExtra("form", item);
                                            activity.startActivity(intent);
                                            activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                                        }
                                    });

                                    // A section with no forms is switched to the library's EMPTY
                                    // state instead of being left with no rows.
                                    if (mostViewed.getContentItemsTotal() == 0)  {
                                        mostViewed.setState(Section.State.EMPTY);
                                    }

                                    // Same setup as the first section, but with the top-submitted
                                    // forms and the green background.
                                    final FormSectionAdapter recentlySubmitted = new FormSectionAdapter(getString(R.string.recent_submissions), dashboard.getTopSubmitted(), R.drawable.rounded_text_background_green, false);
                                    recentlySubmitted.setItemClickListener(new ItemClickListener<Form>() {
                                        @Override
                                        public void onItemClick(View v, Form item) {
                                            Intent intent = new Intent(activity, FormDetailActivity.class);
                                            intent.putExtra("form", item);
                                            activity.startActivity(intent);
                                            activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                                        }
                                    });

                                    if (recentlySubmitted.getContentItemsTotal() == 0)  {
                                        recentlySubmitted.setState(Section.State.EMPTY);
                                    }

                                    // The first load only appends sections; the refresh path
                                    // clears them first with removeAllSections().
                                    sectionAdapter.addSection(mostViewed);
                                    sectionAdapter.addSection(recentlySubmitted);
                                    // One full refresh after both sections are added makes the
                                    // RecyclerView redraw with them.
                                    sectionAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dashboard, container, false);
        ButterKnife.bind(this, v);

        // Uses the activity cached in onCreate, which runs before onCreateView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        sectionHeader.setLayoutManager(layoutManager);
        sectionHeader.setHasFixedSize(true);

        sectionHeader.addItemDecoration(new SectionDividerDecoration(ContextCompat.getDrawable(activity, R.drawable.divider)));
        // Formats today as full weekday name, full month name and day without a leading zero. The
        // format is fixed to US English whatever the device locale.
        dateLabel.setText(new SimpleDateFormat("EEEE, MMMM d", Locale.US).format(new Date()));

        // Starts empty. The first-load callback adds sections once the dashboard response arrives.
        sectionAdapter = new SectionedRecyclerViewAdapter();

        sectionHeader.setAdapter(sectionAdapter);

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorBlue));

        // Each pull re-runs the dashboard request and rebuilds the counts and both sections from
        // the new response.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The token is read again at refresh time, so it reflects whichever user is
                // current then.
                apiService.getDashboard("Bearer " + FsUtils.getCurrentUser(activity).getAccessToken()).enqueue(new Callback<DashboardResponse>() {
                    @Override
                    public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
                        if (isAdded()) {
                            // The spinner is stopped only while attached, and before the result is
                            // checked, so it also stops on an unsuccessful response.
                            mSwipeRefreshLayout.setRefreshing(false);
                            if (response.isSuccessful() && response.body() != null) {
                                final DashboardResponse dashboard = response.body();

                                // Unlike the first load, activity is not null-checked here.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The body was checked non-null above, so the counts can
                                        // be set directly.
                                        todaysViews.setText(String.valueOf(dashboard.getTodaysViews()));
                                        todaysSubmissions.setText(String.valueOf(dashboard.getTodaysSubmissions()));

                                        final FormSectionAdapter mostViews = new FormSectionAdapter(getString(R.string.most_views), dashboard.getTopViewed(), R.drawable.rounded_text_background_blue, false);
                                        mostViews.setItemClickListener(new ItemClickListener<Form>() {
                                            @Override
                                            public void onItemClick(View v, Form item) {
                                                Intent intent = new Intent(activity, FormDetailActivity.class);
                                                intent.putExtra("form", item);
                                                activity.startActivity(intent);
                                                activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                                            }
                                        });

                                        if (mostViews.getContentItemsTotal() == 0)  {
                                            mostViews.setState(Section.State.EMPTY);
                                        }

                                        final FormSectionAdapter recentlySubmitted = new FormSectionAdapter(getString(R.string.recent_submissions), dashboard.getTopSubmitted(), R.drawable.rounded_text_background_green, false);
                                        recentlySubmitted.setItemClickListener(new ItemClickListener<Form>() {
                                            @Override
                                            public void onItemClick(View v, Form item) {
                                                Intent intent = new Intent(activity, FormDetailActivity.class);
                                                intent.putExtra("form", item);
                                                activity.startActivity(intent);
                                                activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                                            }
                                        });

                                        if (recentlySubmitted.getContentItemsTotal() == 0)  {
                                            recentlySubmitted.setState(Section.State.EMPTY);
                                        }

                                        // Clearing first makes each refresh replace the two
                                        // sections. Without it, every pull would add two more.
                                        sectionAdapter.removeAllSections();
                                        sectionAdapter.addSection(mostViews);
                                        sectionAdapter.addSection(recentlySubmitted);
                                        sectionAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<DashboardResponse> call, Throwable t) {
                        // On failure only the spinner stops; the counts and sections already shown
                        // stay as they are.
                        if (isAdded()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        t.printStackTrace();
                    }
                });
            }
        });

        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the R.menu.action items to the options menu.
        inflater.inflate(R.menu.action, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
}
