/*
 * Shows one form's details as tabs. onCreate reads the Form from the "form" intent extra, puts its
 * name in the action bar and ties a pager backed by a MainPagerAdapter to the tab strip. The
 * password, the search text and the pager are reachable through getters and setters, so code
 * holding this activity can share them for as long as it lives.
 */
package com.pritania.android.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pritania.android.R;
import com.pritania.android.adapter.MainPagerAdapter;
import com.pritania.android.model.Form;
import com.pritania.android.ui.FsTabLayout;

/**
 * One form's screens, Overview, Submissions and Charts, as tabs over a pager. It keeps the
 * form's password and the submissions search for its fragments.
 */
public class FormDetailActivity extends ToolbarActivity {

  @BindView(R.id.container)
  ViewPager viewPager;

  @BindView(R.id.tabs)
  FsTabLayout tabLayout;

  /**
   * Empty until the server accepts a password for an encrypted form.
   */
  private String password = "";

  private String searchQuery = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before ButterKnife.bind, which fills viewPager and tabLayout from it.
    setContentView(R.layout.activity_form_detail);
    ButterKnife.bind(this);
    setupBackToolbar(R.id.forms_toolbar);
    getSupportActionBar().setElevation(0F);

    // A missing "form" extra casts to null, and the next line then throws a NullPointerException.
    Form form = (Form) getIntent().getSerializableExtra("form");
    getSupportActionBar().setTitle(form.getName());

    viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
    tabLayout.setupWithViewPager(viewPager);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's up arrow goes through onBackPressed, so it gets the same exit animation as the
    // back key.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Comes after super.onBackPressed, which finishes the activity, so this pair replaces the
    // default exit transition.
    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public String getSearchQuery() {
    return searchQuery;
  }

  public void setSearchQuery(String searchQuery) {
    this.searchQuery = searchQuery;
  }

  public ViewPager getViewPager() {
    return viewPager;
  }
}
