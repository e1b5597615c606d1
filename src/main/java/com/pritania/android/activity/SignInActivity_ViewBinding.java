/*
 * Binds SignInActivity for Butter Knife. It fills the email, password and Google button fields and
 * attaches debouncing click listeners that call the four button handlers. The Google button is
 * both a field and a click source, so one lookup serves both. Each clickable view is held in this
 * binder so that unbind can remove its listener after the activity fields are cleared. A second
 * unbind throws.
 */
package com.pritania.android.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.android.R;
import com.pritania.android.ui.FsEditText;
import com.google.android.gms.common.SignInButton;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  private View googleSignInButtonView;

  private View signInButtonView;

  private View forgotPasswordButtonView;

  private View startFreeTrialButtonView;

  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // Both fields must exist as FsEditText in the layout, or binding throws here.
    target.emailField = Utils.findRequiredViewAsType(source, R.id.email_field, "field 'emailField'", FsEditText.class);
    target.passwordField = Utils.findRequiredViewAsType(source, R.id.password_field, "field 'passwordField'", FsEditText.class);
    // castView then checks that the same view is a SignInButton. The description names the field
    // and the method, so an error points at both uses.
    view = Utils.findRequiredView(source, R.id.sign_in_google_button, "field 'mGoogleSignInButton' and method 'googleSignInButtonPressed'");
    target.mGoogleSignInButton = Utils.castView(view, R.id.sign_in_google_button, "field 'mGoogleSignInButton'", SignInButton.class);
    googleSignInButtonView = view;
    // Debouncing keeps a fast double tap from launching the Google sign-in intent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.googleSignInButtonPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_button, "method 'signInButtonPressed'");
    signInButtonView = view;
    // Debouncing here keeps one double tap from enqueuing two password token requests and showing
    // two progress dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signInButtonPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password_button, "method 'forgotPasswordButtonPressed'");
    forgotPasswordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgotPasswordButtonPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.start_free_trial_button, "method 'startFreeTrialButtonPressed'");
    startFreeTrialButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startFreeTrialButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailField = null;
    target.passwordField = null;
    target.mGoogleSignInButton = null;

    // Listeners are removed through the binder's own view references, because the activity's
    // fields are already null at this point.
    googleSignInButtonView.setOnClickListener(null);
    googleSignInButtonView = null;
    signInButtonView.setOnClickListener(null);
    signInButtonView = null;
    forgotPasswordButtonView.setOnClickListener(null);
    forgotPasswordButtonView = null;
    startFreeTrialButtonView.setOnClickListener(null);
    startFreeTrialButtonView = null;
  }
}
