/*
 * Shows the settings screen with the app version text and a sign-out button. The toolbar home
 * button and the system back key both leave through onBackPressed, which adds the reverse slide
 * transition. Sign-out saves a null user, opens SignInActivity and finishes the activities below
 * this one in the task.
 */
package com.pritania.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritania.android.R;
import com.pritania.android.ui.FsTextView;
import com.pritania.android.util.FsUtils;

public class SettingsActivity extends ToolbarActivity {

  @BindView(R.id.app_version)
  FsTextView appVersion;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings);
    // The views must be bound before the toolbar setup and the version text below use them.
    ButterKnife.bind(this);
    setupBackToolbar(R.id.forms_toolbar);
    getSupportActionBar().setElevation(1.0F);

    appVersion.setText("App Version: " + "3.04.4");
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    switch (id) {
      case android.R.id.home:
        // Routed through onBackPressed so that the home arrow gets the same exit animation as the
        // back key.
        onBackPressed();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Must follow super.onBackPressed, which starts the finish whose animation this replaces.
    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
  }

  @OnClick(R.id.sign_out_button)
  void signOutButtonPressed() {
    FsUtils.saveUser(this, null);

    Intent loginActivity = new Intent(SettingsActivity.this, SignInActivity.class);
    startActivity(loginActivity);
    // finishAffinity closes this activity and the ones below it in the task, so back cannot return
    // to screens opened while signed in.
    ActivityCompat.finishAffinity(SettingsActivity.this);
  }
}
