/*
 * Shows the chartable fields of the form held by the host activity. onCreate reads the form from
 * the activity's intent. onCreateView binds the views, sets up the list and asks the API for the
 * form's fields using the current user's bearer token. Only fields of type checkbox, radio, select
 * or matrix are kept and handed to a ChartAdapter. Tapping one opens ViewChartActivity with the
 * field, the form and the host's password. If no field qualifies, or the call fails, an
 * empty-state text is shown instead.
 */
package com.pritania.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.android.R;
import com.pritania.android.activity.FormDetailActivity;
import com.pritania.android.activity.ViewChartActivity;
import com.pritania.android.adapter.ChartAdapter;
import com.pritania.android.adapter.ItemClickListener;
import com.pritania.android.services.ApiClient;
import com.pritania.android.services.ApiService;
import com.pritania.android.model.Field;
import com.pritania.android.model.Form;
import com.pritania.android.ui.FsTextView;
import com.pritania.android.ui.SectionDividerDecoration;
import com.pritania.android.util.FsUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChartsFragment extends Fragment {

    public static final String TAG = ChartsFragment.class.getSimpleName();

    private ApiService apiService;
    private ChartAdapter adapter;
    /**
     * Set in onCreate from the host intent's "form" extra. onCreateView calls form.getID(), so the
     * host must put a Serializable Form there.
     */
    private Form form;
    /**
     * Cached in onCreate. It is used for the user lookup, UI-thread posting and starting the chart
     * screen.
     */
    private FragmentActivity activity;

    @BindView(R.id.chartsRecyclerView)
    RecyclerView chartsRecyclerView;

    @BindView(R.id.chartsEmptyText)
    FsTextView chartsEmptyText;

    public static ChartsFragment newInstance() {
        ChartsFragment fragment = new ChartsFragment();

        // A freshly built fragment has no arguments, so an empty Bundle is created and passed to
        // setArguments.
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
        // The form comes from the activity intent, not from the fragment arguments built in
        // newInstance.
        form = (Form) getActivity().getIntent().getSerializableExtra("form");
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_charts, container, false);
        ButterKnife.bind(this, v);

        // The service is built in onCreateView, before the fields request below uses it.
        apiService = ApiClient.createApiService(ApiService.class);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        chartsRecyclerView.setLayoutManager(layoutManager);
        chartsRecyclerView.setHasFixedSize(true);

        chartsRecyclerView.addItemDecoration(new SectionDividerDecoration(ContextCompat.getDrawable(getActivity(), R.drawable.divider)));


        // The header value is "Bearer " followed by the access token of the user returned by
        // FsUtils.getCurrentUser.
        String token = "Bearer " + FsUtils.getCurrentUser(activity).getAccessToken();
        apiService.getFormFields(String.valueOf(form.getID()), token).enqueue(new Callback<List<Field>>() {
            @Override
            public void onResponse(Call<List<Field>> call, Response<List<Field>> response) {
                // A non-successful HTTP response leaves the list empty and the empty text hidden.
                if (response.isSuccessful()) {
                    final List<Field> filtered = new ArrayList<>();
                    List<Field> results = response.body();
                    if (results != null) {
                        for (Field f : results) {
                            // Only choice-style fields can be charted. For example, fields typed
                            // text, radio and matrix give a filtered list of two. A null type
                            // throws here, because equals is called on it.
                            if (f.getType().equals("checkbox") || f.getType().equals("radio") || f.getType().equals("select") || f.getType().equals("matrix")) {
                                filtered.add(f);
                            }
                        }

                        // When no field qualifies, no adapter is attached and only the empty text
                        // is shown.
                        if (filtered.isEmpty()) {
                            chartsEmptyText.setVisibility(View.VISIBLE);
                        } else {
                            adapter = new ChartAdapter(filtered);
                            // The adapter is attached only while isAdded() holds, and that happens on
                            // the UI thread.
                            if (isAdded()) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        chartsRecyclerView.setAdapter(adapter);
                                        // The click listener is set after the adapter is attached,
                                        // in the same UI-thread block.
                                        adapter.setItemClickListener(new ItemClickListener<Field>() {
                                            @Override
                                            public void onItemClick(View v, Field item) {

                                                Intent intent = new Intent(activity, ViewChartActivity.class);
                                                intent.putExtra("field", item);
                                                intent.putExtra("form", form);
                                                // The cast needs the host activity to be a
                                                // FormDetailActivity, or it throws
                                                // ClassCastException.
                                                intent.putExtra("encryptionPassword", ((FormDetailActivity) activity).getPassword());
                                                startActivity(intent);
                                                // overridePendingTransition is called right after
                                                // startActivity, so the enter and exit animations
                                                // apply to this transition.
                                                activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                                            }
                                        });
                                    }
                                });

                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Field>> call, Throwable t) {
                // Any failure, including a network error, shows this permissions message. The
                // cause goes only to the stack trace.
                chartsEmptyText.setText("You do not have high enough permissions for this form.");
                chartsEmptyText.setVisibility(View.VISIBLE);
                t.printStackTrace();
            }
        });

        return v;
    }
}
