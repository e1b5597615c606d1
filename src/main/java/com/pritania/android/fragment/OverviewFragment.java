/*
 * Shows statistics for one Form taken from the host activity's intent extra "form": today's and
 * total submissions, total views, and a web page loaded in a WebView. The form is read in onCreate
 * and then used by onCreateView and the open-form button, so the starting intent must carry that
 * extra. The page URL comes from a Retrofit call that is built but never sent. The button opens
 * ViewFormActivity with the same form.
 */
package com.pritania.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritania.android.R;
import com.pritania.android.services.ApiClient;
import com.pritania.android.services.ApiService;
import com.pritania.android.activity.ViewFormActivity;
import com.pritania.android.model.Form;
import com.pritania.android.ui.FsTextView;
import com.pritania.android.util.FsUtils;

import retrofit2.Call;

public class OverviewFragment extends Fragment {
    public static final String TAG = OverviewFragment.class.getSimpleName();

    @BindView(R.id.today_submissions) FsTextView submissionsToday;

    @BindView(R.id.total_submissions) FsTextView totalSubmissions;

    @BindView(R.id.total_views) FsTextView totalViews;

    @BindView(R.id.overview_webview) WebView overviewWebview;

    private ApiService formsService;

    private Form form;

    @OnClick(R.id.open_form_button) void openFormButtonPressed() {
        Intent i = new Intent(getActivity(), ViewFormActivity.class);
        i.putExtra("form", form);
        startActivity(i);
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    public static OverviewFragment newInstance() {
        OverviewFragment fragment = new OverviewFragment();
        // A fragment that has just been constructed has no arguments, so this always creates an
        // empty Bundle.
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
        }

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setHasOptionsMenu(true);

        // Grab the Bundle Extras from intent for the Form
        form = (Form) getActivity().getIntent().getSerializableExtra("form");

        // Created once per fragment creation and used only to build the page URL in onCreateView.
        formsService = ApiClient.createAdminService(ApiService.class);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_form, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overview, container, false);

        ButterKnife.bind(this, view);

        submissionsToday.setText(String.valueOf(form.getSubmissionsToday()));

        totalSubmissions.setText(form.getSubmissions());

        totalViews.setText(form.getViews());

        // request() builds the HTTP request without executing it, and only its URL is used, so the
        // WebView does the loading itself.
        Call<?> overviewCall = formsService.getOverviewChart(String.valueOf(form.getID()), FsUtils.getCurrentUser(getActivity()).getAccessToken(), "2");

        String webViewUrl = overviewCall.request().url().toString();

        // Lets the loaded page run its scripts; it must be set before loadUrl to apply to this
        // load.
        overviewWebview.getSettings().setJavaScriptEnabled(true);

        overviewWebview.loadUrl(webViewUrl);

        return view;
    }
}
