/*
 * Shows a chart for one form field in a JavaScript-enabled WebView. The field and the form come
 * from the intent, and the field label becomes the title. The chart URL is built through the admin
 * API service from the field id, the current user's access token and an encryption password, and
 * the WebView does the fetching. An encrypted form with an empty password extra first gets a
 * dialog asking for the password. Otherwise the extra is used directly.
 */
package com.pritania.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.android.R;
import com.pritania.android.model.Field;
import com.pritania.android.model.Form;
import com.pritania.android.services.ApiClient;
import com.pritania.android.services.ApiService;
import com.pritania.android.ui.FsEditText;
import com.pritania.android.util.FsUtils;

public class ViewChartActivity extends ToolbarActivity {

  private Form chartForm;

  private Field chartField;

  /**
   * Used here only to build request URLs. No call on it is executed in this class.
   */
  private ApiService chartService;

  @BindView(R.id.chartWebview)
  WebView chartWebView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_view_chart);
    ButterKnife.bind(this);

    chartService = ApiClient.createAdminService(ApiService.class);
    setupBackToolbar(R.id.forms_toolbar);
    getSupportActionBar().setElevation(1.0F);

    chartWebView.getSettings().setJavaScriptEnabled(true);

    // Both extras are read directly for the title and the encryption check below.
    chartField = (Field) getIntent().getSerializableExtra("field");
    chartForm = (Form) getIntent().getSerializableExtra("form");
    getSupportActionBar().setTitle(chartField.getLabel());

    // If the form is encrypted, prompt the user to enter a password
    if (chartForm.isEncrypted()
        && getIntent().getStringExtra("encryptionPassword").length() == 0) {
      final View formPasswordDialog = getLayoutInflater().inflate(
          R.layout.dialog_encrypted_form, null);

      AlertDialog.Builder dialog = new AlertDialog.Builder(ViewChartActivity.this,
          R.style.DialogTheme);
      final AlertDialog encryptedFormDialog = dialog.setTitle(R.string.data_encrypted)
          .setMessage(R.string.please_enter_password_charts)
          .setView(formPasswordDialog)
          .setCancelable(true)
          .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              // Cancel closes the dialog without loading a chart, so the WebView stays empty.
              dialog.dismiss();
            }
          })
          .setPositiveButton(R.string.submit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              FsEditText formPasswordField = formPasswordDialog
                  .findViewById(R.id.formPasswordField);

              // An empty entry loads nothing. A non-empty entry is passed to loadChart as typed.
              if (formPasswordField.getText().toString().length() > 0) {
                loadChart(formPasswordField.getText().toString());
                dialog.dismiss();
              }
            }
          }).create();
      encryptedFormDialog.show();
    } else {
      String encryptionPassword = getIntent().getStringExtra("encryptionPassword");
      loadChart(encryptionPassword);
    }

  }

  /**
   * Retrofit's request() builds the call's HTTP request without sending it. Its URL carries the
   * field id, token and password as given to getFieldChart, and it is what the WebView loads.
   */
  private void loadChart(String encryptionPassword) {
    chartWebView.loadUrl(chartService.getFieldChart(chartField.getId(),
        FsUtils.getCurrentUser(ViewChartActivity.this).getAccessToken(),
        encryptionPassword).request().url().toString());
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    switch (id) {
      case android.R.id.home:
        onBackPressed();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Runs after super.onBackPressed so that the reverse slide replaces the default exit
    // animation.
    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
  }
}
