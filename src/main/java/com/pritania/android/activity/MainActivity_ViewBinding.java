/*
 * Binds MainActivity for Butter Knife. The constructor fills the toolbar field and gives the
 * dashboard and forms buttons checked-change listeners that both call navigationItemSelected with
 * the button and its new state. The two buttons are kept in this binder so that unbind can detach
 * their listeners. unbind also clears the toolbar field, and it throws if it runs a second time.
 */
package com.pritania.android.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.android.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View dashboardButtonView;

  private View formsButtonView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if main_toolbar is missing or is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.dashboard_button, "method 'navigationItemSelected'");
    dashboardButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Both listeners pass the actual button, so the switch on its id in navigationItemSelected
        // decides which fragment to show.
        target.navigationItemSelected(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.forms_button, "method 'navigationItemSelected'");
    formsButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.navigationItemSelected(button, isChecked);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    ((CompoundButton) dashboardButtonView).setOnCheckedChangeListener(null);
    // The listener is removed through this binder's reference, because the activity keeps no field
    // for this button.
    dashboardButtonView = null;
    ((CompoundButton) formsButtonView).setOnCheckedChangeListener(null);
    formsButtonView = null;
  }
}
