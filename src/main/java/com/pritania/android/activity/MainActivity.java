/*
 * Hosts the main screen: a toolbar and a container that shows either the dashboard fragment or the
 * folder fragment. Startup shows the dashboard. The two navigation radio buttons, wired through
 * Butter Knife, call showFragment with a tag string. The settings menu item opens SettingsActivity
 * with a custom transition.
 */
package com.pritania.android.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.pritania.android.R;
import com.pritania.android.fragment.DashboardFragment;
import com.pritania.android.fragment.FolderFragment;

public class MainActivity extends ToolbarActivity {

  @BindView(R.id.main_toolbar)
  Toolbar toolbar;

  private String currentFragmentTag;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The theme is set before super.onCreate so that the window is created with it.
    setTheme(R.style.MainTheme);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    // bind fills the toolbar field and wires the navigation listeners, so it has to come before
    // setupToolbar and before any use of the bound views.
    ButterKnife.bind(this);
    setupToolbar(null);
    showFragment("fragmentDashboard");
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Only the settings item is handled here. Every other id falls through to ToolbarActivity.
    switch(item.getItemId()) {
      case R.id.settings:
        Intent settingsScreen = new Intent(MainActivity.this, SettingsActivity.class);
        startActivity(settingsScreen);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @OnCheckedChanged({R.id.dashboard_button, R.id.forms_button})
  void navigationItemSelected(CompoundButton button, boolean isChecked) {
    // A radio group change fires for both the newly checked and the unchecked button, so acting
    // only when isChecked is true gives one fragment switch per tap.
    if (isChecked) {
      switch (button.getId()) {
        case R.id.dashboard_button:
          showFragment("fragmentDashboard");
          break;
        case R.id.forms_button:
          showFragment("fragmentForms");
          break;
      }
    }
  }

  /**
   * Each call commits a replace into fragmentContainer. Looking up the tag first reuses a fragment
   * the manager still holds instead of building a new one. For example, switching back to forms
   * after the dashboard reuses the FolderFragment if the manager kept it under 'fragmentForms'.
   */
  public void showFragment(String fragmentTag) {
    // Stored as the last requested tag before the fragment is chosen.
    currentFragmentTag = fragmentTag;

    Fragment newFragment = null;
    switch (fragmentTag) {
      case "fragmentDashboard":
        newFragment = getFragmentManager().findFragmentByTag(fragmentTag);

        if (newFragment == null) {
          newFragment = new DashboardFragment();
        }

        break;
      case "fragmentForms":
        newFragment = getFragmentManager().findFragmentByTag(fragmentTag);

        if (newFragment == null) {
          newFragment = new FolderFragment();
        }

        break;
    }

    final FragmentTransaction transaction = getFragmentManager().beginTransaction();
    // Passing the tag to replace is what lets findFragmentByTag above find this fragment on a
    // later call.
    transaction.replace(R.id.fragmentContainer, newFragment, fragmentTag);
    // attach covers a reused fragment that had been detached. For a newly created fragment,
    // replace has already added it.
    transaction.attach(newFragment);
    transaction.commit();
  }


}
