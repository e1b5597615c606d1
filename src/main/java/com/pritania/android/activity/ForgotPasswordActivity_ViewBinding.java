/*
 * Connects ForgotPasswordActivity to its layout. The constructor stores the email field on the
 * activity and routes the reset and back buttons to their handlers through debounced click
 * listeners. unbind undoes all of it, and may run once.
 */
package com.pritania.android.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritania.android.R;
import com.pritania.android.ui.FsEditText;

public class ForgotPasswordActivity_ViewBinding implements Unbinder
{
    private ForgotPasswordActivity target;

    /**
     * Both button views are kept so unbind can detach their listeners.
     */
    private View resetPasswordButton;

    private View goBackButton;

    public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source)
    {
        this.target = target;

        View view;
        target.emailField = Utils.findRequiredViewAsType(source, R.id.email_field, "field 'emailField'", FsEditText.class);
        view = Utils.findRequiredView(source, R.id.reset_password_button, "method 'forgotPasswordButtonPressed'");
        resetPasswordButton = view;
        // The debouncing listener drops a second click that arrives before the main thread's next
        // pass, so a double tap sends one reset request.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.forgotPasswordButtonPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.go_back_button, "method 'goBackButtonPressed'");
        goBackButton = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.goBackButtonPressed();
            }
        });
    }

    @Override
    public void unbind() {
        ForgotPasswordActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of working on nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emailField = null;

        resetPasswordButton.setOnClickListener(null);
        resetPasswordButton = null;
        goBackButton.setOnClickListener(null);
        goBackButton = null;
    }
}
