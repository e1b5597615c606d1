/*
 * Binds FormDetailActivity's pager to R.id.container and its tab layout to R.id.tabs, failing if
 * either view is missing or of another type. unbind nulls both fields and throws if called again.
 */
package com.pritania.android.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritania.android.R;
import com.pritania.android.ui.FsTabLayout;

public class FormDetailActivity_ViewBinding implements Unbinder
{
    private FormDetailActivity target;

    public FormDetailActivity_ViewBinding(FormDetailActivity target, View source)
    {
        this.target = target;

        // The description string names the field in the error raised when the view is absent.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", FsTabLayout.class);
    }

    @Override
    public void unbind() {
        FormDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
    }
}
