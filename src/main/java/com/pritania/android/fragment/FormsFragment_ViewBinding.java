/*
 * Binds FormsFragment's recycler view, radio group and all button to views of the inflated layout.
 * It also sends checked-state changes from the all, unread and read buttons to filterChanged. Each
 * button view is kept in a field, so unbind can remove its listener after the fragment's fields
 * are cleared. unbind may run only once and throws on a second call.
 */
package com.pritania.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.android.R;

public class FormsFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which both marks the binding as cleared and lets the fragment be
     * released.
     */
    private FormsFragment target;

    private View allButtonView;

    private View unreadButtonView;

    private View readButtonView;

    public FormsFragment_ViewBinding(final FormsFragment target, View source) {
        this.target = target;

        target.formsRecyclerView = Utils.findRequiredViewAsType(source, R.id.formsRecyclerView, "field 'formsRecyclerView'", RecyclerView.class);
        View view;
        // The description string is used in the exception message when the view is missing, which
        // is why it names both the field and the method.
        view = Utils.findRequiredView(source, R.id.all_button, "field 'allButton' and method 'filterChanged'");
        // castView checks that the found view really is a RadioButton before assigning it to the
        // field.
        target.allButton = Utils.castView(view, R.id.all_button, "field 'allButton'", RadioButton.class);
        allButtonView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(
                            CompoundButton button,
                            boolean isChecked
                    ) {
                        // Both check and uncheck events are forwarded; filterChanged itself
                        // ignores the unchecked ones.
                        target.filterChanged(button, isChecked);
                    }
                });
        target.formsFilterGroup = Utils.findRequiredViewAsType(source, R.id.forms_filter_group, "field 'formsFilterGroup'", RadioGroup.class);
        // unread_button has no field on the fragment, so only the listener is attached and the
        // view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.unread_button, "method 'filterChanged'");
        unreadButtonView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(
                            CompoundButton button,
                            boolean isChecked
                    ) {
                        target.filterChanged(button, isChecked);
                    }
                });
        // Same pattern as the unread button, with no field and only a listener routed to
        // filterChanged.
        view = Utils.findRequiredView(source, R.id.read_button, "method 'filterChanged'");
        readButtonView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(
                            CompoundButton button,
                            boolean isChecked
                    ) {
                        target.filterChanged(button, isChecked);
                    }
                });
    }

    @Override
    public void unbind() {
        FormsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated call hits the check above.
        this.target = null;

        target.formsRecyclerView = null;
        target.allButton = null;
        target.formsFilterGroup = null;

        ((CompoundButton) allButtonView).setOnCheckedChangeListener(null);
        allButtonView = null;
        ((CompoundButton) unreadButtonView).setOnCheckedChangeListener(null);
        unreadButtonView = null;
        ((CompoundButton) readButtonView).setOnCheckedChangeListener(null);
        readButtonView = null;
    }
}
