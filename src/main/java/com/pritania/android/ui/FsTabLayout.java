/*
 * A TabLayout that sets the HelveticaNeue font from assets on every text view inside each tab as
 * the tab is added. The constructors add nothing beyond the superclass.
 */
package com.pritania.android.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FsTabLayout extends TabLayout {

    public FsTabLayout(Context context) {
        super(context);
    }

    public FsTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FsTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);

        // Relies on TabLayout holding its tab strip as child 0, with one view per tab at that
        // tab's position inside it.
        ViewGroup tabGroup = (ViewGroup) ((ViewGroup)getChildAt(0)).getChildAt(position);
        int tabChildrenCount = tabGroup.getChildCount();
        for (int counter = 0; counter < tabChildrenCount; counter++) {
            View tabView = tabGroup.getChildAt(counter);
            if (tabView instanceof TextView) {
                // The font is loaded anew for each text view, with no exception handling here, so
                // a load failure propagates out of addTab instead of being logged as in the other
                // Fs views.
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/HelveticaNeue.ttf");
                ((TextView) tabView).setTypeface(typeface);
            }

        }
    }
}
