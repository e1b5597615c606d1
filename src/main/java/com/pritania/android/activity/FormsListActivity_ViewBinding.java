/*
 * Binds FormsListActivity's views and filter listeners for Butter Knife. The constructor looks up
 * each required view in the source hierarchy and stores it into the activity's fields. It also
 * attaches a checked-change listener to each of three radio buttons, and every listener forwards
 * to filterChanged. The views that carry listeners are also kept in this binder's own fields so
 * that unbind can detach them later. unbind clears the activity's fields and the listeners, and it
 * throws if it runs a second time.
 */
package com.pritania.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.android.R;
import com.pritania.android.ui.FsTextView;

public class FormsListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private FormsListActivity target;

  private View allButtonView;

  private View unreadButtonView;

  private View readButtonView;

  public FormsListActivity_ViewBinding(final FormsListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // missing any of these views fails here at bind time rather than later.
    target.formsRecyclerView = Utils.findRequiredViewAsType(source, R.id.formsRecyclerView, "field 'formsRecyclerView'", RecyclerView.class);
    target.formsFilterGroup = Utils.findRequiredViewAsType(source, R.id.forms_filter_group, "field 'formsFilterGroup'", RadioGroup.class);
    // One lookup serves both the field and the listener. The description string names both, so the
    // error for a missing view says which bindings needed it.
    view = Utils.findRequiredView(source, R.id.all_button, "field 'allButton' and method 'filterChanged'");
    target.allButton = Utils.castView(view, R.id.all_button, "field 'allButton'", RadioButton.class);
    allButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.filterChanged(button, isChecked);
      }
    });
    target.formsEmptyText = Utils.findRequiredViewAsType(source, R.id.formsEmptyText, "field 'formsEmptyText'", FsTextView.class);
    // The unread and read buttons get only a listener, not an activity field. All three buttons
    // route to the same filterChanged with the button that changed, so the activity must tell them
    // apart by that button.
    view = Utils.findRequiredView(source, R.id.unread_button, "method 'filterChanged'");
    unreadButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.filterChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_button, "method 'filterChanged'");
    readButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.filterChanged(button, isChecked);
      }
    });
  }

  @Override
  public void unbind() {
    FormsListActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are released first. Listener removal below goes through this
    // binder's own view references, so it still works after these fields are null.
    target.formsRecyclerView = null;
    target.formsFilterGroup = null;
    target.allButton = null;
    target.formsEmptyText = null;

    ((CompoundButton) allButtonView).setOnCheckedChangeListener(null);
    allButtonView = null;
    ((CompoundButton) unreadButtonView).setOnCheckedChangeListener(null);
    unreadButtonView = null;
    ((CompoundButton) readButtonView).setOnCheckedChangeListener(null);
    readButtonView = null;
  }
}
