/*
 * Binds SettingsActivity for Butter Knife. It fills the app version field and makes a tap on the
 * sign-out button call signOutButtonPressed through a debouncing click listener. unbind clears the
 * field, removes the click listener and throws if it is called twice.
 */
package com.pritania.android.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.android.R;
import com.pritania.android.ui.FsTextView;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View signOutButtonView;

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", FsTextView.class);
    view = Utils.findRequiredView(source, R.id.sign_out_button, "method 'signOutButtonPressed'");
    signOutButtonView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable step it posts to the main
    // thread has run, so a rapid double tap fires doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signOutButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appVersion = null;

    signOutButtonView.setOnClickListener(null);
    signOutButtonView = null;
  }
}
