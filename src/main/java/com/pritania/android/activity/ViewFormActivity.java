/*
 * Loads a form's page into a WebView. The Form comes from the "form" intent extra, its name titles
 * the action bar, and its URL is loaded with JavaScript turned on.
 */
package com.pritania.android.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.android.R;
import com.pritania.android.model.Form;

/**
 * Shows the live form from its url in a WebView.
 */
public class ViewFormActivity extends ToolbarActivity {

  @BindView(R.id.formWebview)
  WebView formWebView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_view_form);
    ButterKnife.bind(this);
    setupBackToolbar(R.id.forms_toolbar);
    getSupportActionBar().setElevation(1.0F);

    Form form = (Form) getIntent().getSerializableExtra("form");
    getSupportActionBar().setTitle(form.getName());

    // JavaScript is enabled before loadUrl so the page's scripts run on the first load.
    formWebView.getSettings().setJavaScriptEnabled(true);
    formWebView.loadUrl(form.getURL());
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Once the activity finishes, this left-to-right pair replaces the default exit transition.
    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
  }
}
